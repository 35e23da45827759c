// Stand-in for Pangolin's ad SDK (not served): only the members lib.ad calls. A load answers later on
// the main looper with one express ad, a plain labelled view (TTNativeExpressAd.kt).
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

object TTAdSdk {
    interface InitCallback {
        fun success()
        fun fail(code: Int, msg: String)
    }

    /** Fails only without an app id. */
    fun init(context: Context, appId: String, callback: InitCallback) =
        if (appId.isBlank()) callback.fail(4000, "appId 为空") else callback.success()

    fun getAdManager() = TTAdManager
}

object TTAdManager {
    fun createAdNative(context: Context) = TTAdNative(context)
}

class TTAdNative internal constructor(private val context: Context) {
    interface NativeExpressAdListener {
        fun onError(code: Int, msg: String?)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    }

    fun loadNativeExpressAd(slot: AdSlot, listener: NativeExpressAdListener) {
        Handler(Looper.getMainLooper()).post {
            if (slot.codeId.isNullOrBlank()) listener.onError(40004, "代码位 id 为空")
            else listener.onNativeExpressAdLoad(mutableListOf(TTNativeExpressAd(context, slot)))
        }
    }
}

/** Deep links and the ad count are taken and ignored: every load answers one ad. */
class AdSlot private constructor(val codeId: String?, val width: Float, val height: Float) {
    class Builder {
        private var codeId: String? = null
        private var width = 0f
        private var height = 0f

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        fun setSupportDeepLink(support: Boolean) = this
        fun setAdCount(count: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = apply { this.width = width; this.height = height }
        fun build() = AdSlot(codeId, width, height)
    }
}
