/*
 * Keeps a buffer of express feed ads for one ad position, fetched through the Pangolin SDK. load
 * starts a request only while the buffer holds no more than the provider's loadMoreFactor and none
 * is in flight. Each success renders the cached ads, posts a LoadEvent and calls load again, so
 * the buffer tops itself up. consume hands out the oldest ad and triggers another load, and a
 * failed request posts an ErrorEvent.
 */
package com.elririx.lib.ad.pangolin

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.Source
import com.elririx.lib.ad.models.SourceModel
import com.elririx.lib.foundation.utils.SystemUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

internal class PangolinFeedAdvertisingSource(
    ctx: Context,
    provider: Provider,
    model: SourceModel
) : Source(ctx, provider, model) {

    private val displayMetrics = ctx.resources.displayMetrics

    /**
     * Built once, on first use: asks for one ad with deep links allowed, accepted width being the
     * screen width in dp minus 24 and height 0.
     */
    private val adSlot by lazy {
        AdSlot.Builder()
            .setCodeId(model.posId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(
                SystemUtils.px2dp(SystemUtils.screenSizeWith.x) - 12 - 12,
                0f
            )
            .build()
    }

    private var adNative: TTAdNative? = null

    /**
     * Returns null until the provider reports initialized, so a load before then does nothing.
     * After that, the one created TTAdNative is reused.
     */
    private fun getOrCreateAdNative(): TTAdNative? {
        if (adNative == null) {
            return if ((provider as PangolinProvider).initialized) {
                adNative = TTAdSdk.getAdManager().createAdNative(ctx)
                adNative
            } else {
                null
            }
        }
        return adNative
    }

    private var loading = false

    private val cachedAds = mutableListOf<TTNativeExpressAd>()

    override fun load() {
        // With loadMoreFactor 2, buffer sizes 0, 1 and 2 start a request and size 3 does not.
        if (cachedAds.size <= provider.model.loadMoreFactor) {
            if (loading) return
            doLoad()
        }
    }

    private fun doLoad() {
        getOrCreateAdNative()?.apply {
            // Set before the request so repeated load calls do nothing until one of the callbacks
            // clears it.
            loading = true
            loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, msg: String?) {
                    loading = false
                    Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求失败! 原因: $code$msg")
                    EventBus.getDefault().post(ErrorEvent(this@PangolinFeedAdvertisingSource, "code: $code reason: $msg"))
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    loading = false
                    ads?.let { cachedAds.addAll(it) }
                    // Renders every cached ad, including ones kept from earlier responses.
                    cachedAds.forEach {
                        it.render()
                    }
                    Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求到 ${ads?.size} 条广告")
                    EventBus.getDefault().post(LoadEvent(this@PangolinFeedAdvertisingSource, ads?.size ?: 0))
                    // Re-enters load, so requests continue until the buffer exceeds
                    // loadMoreFactor.
                    load()
                }
            })
        }
    }

    override fun consume(): Advertising? {
        if (cachedAds.isEmpty()) {
            Logger.t("lib_ad").d("广告位${model.position}@${provider.model.name}无已缓冲的广告")
            // An empty buffer returns null at once, but still starts a refill for later calls.
            load()
            return null
        } else {
            Logger.t("lib_ad").d("从广告位${model.position}@${provider.model.name}获取广告,剩余缓冲广告数量:${cachedAds.size - 1}")
        }
        // Takes from the front of the list, so ads go out oldest first.
        return PangolinFeedAdvertising(this, cachedAds.removeAt(0)).also {
            load()
        }
    }

    override fun clear() {
        cachedAds.clear()
    }
}
