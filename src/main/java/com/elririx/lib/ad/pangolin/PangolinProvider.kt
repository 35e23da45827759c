/*
 * Starts the Pangolin SDK with the provider's app id as soon as it is constructed. initialized
 * becomes true only when the SDK reports success; a failure is only logged.
 */
package com.elririx.lib.ad.pangolin

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.models.ProviderModel
import com.orhanobut.logger.Logger

class PangolinProvider(ctx: Context, model: ProviderModel) : Provider(model) {
    /**
     * Set from the SDK callback, which may run after construction has returned.
     */
    var initialized = false
        private set

    init {
        TTAdSdk.init(ctx, model.appId, object : TTAdSdk.InitCallback {
            override fun success() {
                initialized = true
            }

            override fun fail(code: Int, msg: String) {
                Logger.t("lib_ad").w("穿山甲初始化失败: $code $msg")
            }
        })
    }
}
