/*
 * Feeds Baidu native ads into the ad library. load asks the Baidu SDK for a batch, keeps the
 * responses in a first-in-first-out cache, and posts a LoadEvent or an ErrorEvent on EventBus.
 * consume takes the oldest cached ad, wraps it as BaiduFeedAdvertising and calls load again. The
 * loading flag lets only one request run at a time, and a successful load chains another, so the
 * cache refills until it passes loadMoreFactor or a request fails.
 */
package com.elririx.lib.ad.baidu

import android.content.Context
import android.view.View
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.elririx.lib.ad.Advertising
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.Source
import com.elririx.lib.ad.models.SourceModel
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

/** Image ads, drawn by the list's own ad layouts. */
internal class BaiduFeedAdvertisingSource(ctx: Context, provider: Provider, model: SourceModel) :
    Source(ctx, provider, model) {

    /**
     * Built once per source from the provider's app id and this position's posId.
     */
    private val manager = BaiduNativeManager(provider.model.appId, model.posId)
    private val cachedAds = mutableListOf<NativeResponse>()
    private var loading = false

    /** Loads while the cache holds no more than loadMoreFactor ads. */
    override fun load() {
        // With loadMoreFactor 3, for example, a cache of 3 still loads and a cache of 4 returns.
        if (loading || cachedAds.size > provider.model.loadMoreFactor) return
        loading = true
        manager.loadFeedAd(object : BaiduNativeManager.FeedAdListener {
            override fun onNativeLoad(ads: List<NativeResponse>) {
                loading = false
                cachedAds.addAll(ads)
                Logger.t("lib_ad").d("广告位 ${model.position}@${provider.model.name} 请求到 ${ads.size} 条广告")
                EventBus.getDefault().post(LoadEvent(this@BaiduFeedAdvertisingSource, ads.size))
                // Chains the next request; the guard above ends the chain once the cache is large
                // enough.
                load()
            }

            override fun onNativeFail(code: Int, message: String) {
                // Nothing retries here; the next consume or load call starts a new request.
                loading = false
                EventBus.getDefault().post(ErrorEvent(this@BaiduFeedAdvertisingSource, "code: $code reason: $message"))
            }
        })
    }

    /**
     * load runs even when the cache is empty and null is returned, so a miss also starts a
     * request.
     */
    override fun consume(): Advertising? =
        cachedAds.removeFirstOrNull()?.let { BaiduFeedAdvertising(this, it) }.also { load() }

    override fun clear() = cachedAds.clear()
}

private class BaiduFeedAdvertising(source: Source, private val ad: NativeResponse) : Advertising(source) {
    override fun style() = when {
        // Three or more pictures take priority over a single large image, and an ad with neither
        // gets the small style.
        ad.multiPicUrls.size >= 3 -> STYLE_THREE
        ad.imageUrl != null -> STYLE_LARGE
        else -> STYLE_SMALL
    }

    override fun title() = ad.title
    override fun text() = ad.desc
    override fun brand() = ad.brandName
    /**
     * Falls back to the icon when there is no large image.
     */
    override fun image() = ad.imageUrl ?: ad.iconUrl
    /**
     * An empty list becomes null, so DopamItemModel.images can fall back to image().
     */
    override fun imageList() = ad.multiPicUrls.ifEmpty { null }

    /** Never shown: the list draws these ads from the fields above. */
    override fun view(ctx: Context) = View(ctx)
}
