/*
 * Builds a Provider from its config model by name: only "pangolin" and "baidu" are recognised, and
 * any other name is logged and gives null, which AdHub.reload skips.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.baidu.BaiduProvider
import com.elririx.lib.ad.models.ProviderModel
import com.elririx.lib.ad.pangolin.PangolinProvider
import com.orhanobut.logger.Logger

object AdProviderFactory {
    fun create(ctx: Context, model: ProviderModel): Provider? {
        val provider = when (model.name) {
            "pangolin" -> PangolinProvider(ctx, model)
            "baidu" -> BaiduProvider(ctx, model)
            else -> null
        }
        if (provider == null) {
            Logger.t("lib_ad").w("Provider not found for name ${model.name}")
            return null
        }
        return provider
    }
}
