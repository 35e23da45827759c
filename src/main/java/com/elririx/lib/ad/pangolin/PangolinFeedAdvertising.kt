/*
 * Wraps one loaded express feed ad as an Advertising of style STYLE_AD_VIEW. The ad's click and
 * show callbacks are forwarded to the base class's onClick and onImpression. The SDK's own view is
 * handed out, and every text and image accessor returns null.
 */
package com.elririx.lib.ad.pangolin

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.lib.ad.Advertising
import com.orhanobut.logger.Logger

internal class PangolinFeedAdvertising(
    source: PangolinFeedAdvertisingSource,
    private val adData: TTNativeExpressAd
) : Advertising(source) {

    init {
        // The listener is attached in the constructor, so callbacks from the later render reach
        // this wrapper. A null view skips onClick or onImpression, and render success or failure
        // is only logged.
        adData.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                view?.let { onClick(it) }
            }

            override fun onAdShow(view: View?, type: Int) {
                view?.let { onImpression(it) }
            }

            override fun onRenderFail(view: View?, reason: String?, code: Int) {
                Logger.t("lib_ad").d("Pangolin TTNativeExpressAd render failed! reason: $reason code: $code")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Logger.t("lib_ad").d("Pangolin TTNativeExpressAd render success")
            }

        })
    }

    override fun style(): String {
        return STYLE_AD_VIEW
    }

    override fun title(): String? = null

    override fun text(): String? = null

    /**
     * Returns the same SDK view on every call, and ctx is not used.
     */
    override fun view(ctx: Context): View = adData.expressAdView

    override fun image(): String? = null

    override fun imageList(): List<String>? = null

    override fun brand(): String? = null
}
