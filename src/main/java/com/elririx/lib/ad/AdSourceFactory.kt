/*
 * Builds a Source from its config model in two steps, first by ad type and then by the provider's
 * name.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.baidu.BaiduFeedAdvertisingSource
import com.elririx.lib.ad.models.SourceModel
import com.elririx.lib.ad.pangolin.PangolinFeedAdvertisingSource
import com.orhanobut.logger.Logger

object AdSourceFactory {
    fun create(ctx: Context, provider: Provider, model: SourceModel): Source? {
        val source = when (model.type) {
            // Only feed sources are built here. Float, splash and banner sources pass AdHub's type
            // check but come out null and are dropped.
            Advertising.TYPE_FEED -> createFeedSource(ctx, provider, model)
            else        -> null
        }
        if (source == null) {
            Logger.t("lib_ad").w("Source not found with type ${model.type}")
            return null
        }
        return source
    }

    private fun createFeedSource(ctx: Context, provider: Provider, model: SourceModel) : Source? {
        // Picks the feed implementation that matches the provider; an unmatched name is logged and
        // gives null.
        val source = when (provider.model.name) {
            "pangolin" -> PangolinFeedAdvertisingSource(ctx, provider, model)
            "baidu"     -> BaiduFeedAdvertisingSource(ctx, provider, model)
            else         -> null
        }
        if (source == null) {
            Logger.t("lib_ad").w("Source not found with type ${model.type} of provider ${provider.model.name}")
            return null
        }
        return source
    }
}
