/*
 * Builds ad providers and sources from the remote config entry ad_hub_configs and hands out one ad
 * at a time by type and position. Building happens when the object is first used and again on each
 * RemoteConfig.ReloadEvent, and each rebuild wipes both maps first. Callers use consume to get one
 * ad chosen by weight, or preload to start every source loading. On the main thread it also turns
 * ad impression, click, source error and source load events into "ad" tracking events.
 */
package com.elririx.lib.ad

import android.content.Context
import com.elririx.lib.ad.models.HubModel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.orhanobut.logger.Logger
import java.util.Locale
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AdHub {
    /**
     * Keyed by provider name from the config; a later provider with the same name replaces the
     * earlier one.
     */
    private val providers: MutableMap<String, Provider> = mutableMapOf()

    /**
     * Maps type to position to sources. The type keys come from Advertising.TYPES and are never
     * removed, so reload drops any source whose type is not one of them.
     */
    private val sources = Advertising.TYPES.associateWith { mutableMapOf<String, MutableList<Source>>() }

    const val POS_NEWS_LIST = "news_list"

    var defaultNumPerRequest = 0
    var defaultLoadMoreFactor = 0

    /**
     * Returns null when the position has no sources or when every source's consume returns null.
     */
    private fun consume(
        ctx: Context,
        position: String,
        container: Map<String, List<Source>>
    ): Advertising? {
        val list = container[position]
        if (list.isNullOrEmpty()) {
            Logger.t("lib_ad").d("广告位${position}无提供商或符合的广告源")
            return null
        }

        // Pick a source at random, weighted by its configured weight
        var totalWeight = 0.0
        list.forEach {
            totalWeight += it.model.weight
        }
        // Example: weights 1 and 3 give a total of 4, so a dice in [0,1) picks the first and one in
        // [1,4) picks the second. With a total of zero no range holds the dice, so the in-order
        // scan below runs.
        val dice = Random.nextDouble() * totalWeight
        var tempW = 0.0
        list.forEach {
            // The range is half-open, so each dice value falls in at most one source's band; a
            // weight-zero source has an empty band and is reached only by the fallback scan.
            val inTheWeightRange = dice >= tempW && dice < tempW + it.model.weight
            if (inTheWeightRange) {
                // If the picked source has nothing to give, the scan goes on, but no later band
                // can hold the dice, so control falls through to the fallback.
                it.consume()?.apply {
                    return this
                }
            }
            tempW += it.model.weight
        }

        Logger.t("lib_ad").d("广告位 $position 按照规则内无广告可用，尝试返回第一个可用的广告")
        list.forEach {
            it.consume()?.apply {
                return this
            }
        }

        Logger.t("lib_ad").d("广告位 $position 无广告返回")
        return null
    }

    /**
     * An unknown type gives null without logging.
     */
    fun consume(ctx: Context, type: String, pos: String): Advertising? {
        sources[type]?.apply {
            return consume(ctx, pos, this)
        }
        return null
    }

    /**
     * Keeps the type keys of sources and empties only the position maps under them.
     */
    private fun reset() {
        providers.clear()
        sources.forEach {
            it.value.clear()
        }
    }

    /**
     * Because reset runs first, a missing ad_hub_configs leaves the hub empty rather than keeping
     * the old setup. Providers must be built before sources, since each source looks up its
     * provider by name. Sources for one position are appended in config order.
     */
    private fun reload() {
        reset()
        val hub = RemoteConfig.parse("ad_hub_configs", HubModel::class.java)
        if (hub == null) {
            Logger.t("lib_ad").d("在配置中未发现 ad_hub_configs 字段")
            return
        }

        hub.providers.forEach {
            AdProviderFactory.create(Foundation.context, it)?.apply {
                providers[it.name] = this
            }
        }
        hub.sources.forEach {
            val provider = providers[it.provider]
            if (provider == null) {
                Logger.t("lib_ad")
                        .w("No adverting provider for source ${it.provider}-${it.posId}-${it.position}")
                return@forEach
            }
            val typedSources = sources[it.type]
            if (typedSources == null) {
                Logger.t("lib_ad")
                        .w("Unknown adverting type ${it.type} " +
                                " of source ${it.provider}-${it.posId}-${it.position}")
                return@forEach
            }
            AdSourceFactory.create(Foundation.context, provider, it)?.apply {
                typedSources.getOrPut(it.position) {
                    arrayListOf()
                }.add(this)
                Logger.t("lib_ad")
                        .d("Add adverting source ${it.provider}-${it.posId}-${it.position} weight:${it.weight}")
            }
        }
    }

    /**
     * Each config reload discards every provider and source built before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: RemoteConfig.ReloadEvent) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdExposure(evt: Advertising.ImpressionEvent) {
        Logger.d("on ImpressionEvent received")
        // The provider name is upper-cased with the device default locale. The handlers below
        // build the same event, with a different eventName and extra field.
        EventTracking.EventBuilder("ad")
                .addParam("provider", evt.ad.source.provider.model.name.toUpperCase(Locale.getDefault()))
                .addParam("position", evt.ad.source.model.position)
                .addParam("posId", evt.ad.source.model.posId)
                .addParam("eventName", "exposure")
                .addParam("title", evt.ad.title(), true)
                .send(Foundation.context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdClick(evt: Advertising.ClickEvent) {
        Logger.d("on ClickEvent received")
        EventTracking.EventBuilder("ad")
                .addParam("provider", evt.ad.source.provider.model.name.toUpperCase(Locale.getDefault()))
                .addParam("position", evt.ad.source.model.position)
                .addParam("posId", evt.ad.source.model.posId)
                .addParam("eventName", "clicked")
                .addParam("title", evt.ad.title(), true)
                .send(Foundation.context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSourceError(evt: Source.ErrorEvent) {
        Logger.d("on onAdSourceError (${evt.message}) received")
        EventTracking.EventBuilder("ad")
                .addParam("provider", evt.source.provider.model.name.toUpperCase(Locale.getDefault()))
                .addParam("position", evt.source.model.position)
                .addParam("posId", evt.source.model.posId)
                .addParam("eventName", "error")
                .addParam("content", evt.message)
                .send(Foundation.context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSourceLoad(evt: Source.LoadEvent) {
        Logger.d("on onAdSourceLoad (${evt.count}) of advertising loaded")
        EventTracking.EventBuilder("ad")
                .addParam("provider", evt.source.provider.model.name.toUpperCase(Locale.getDefault()))
                .addParam("position", evt.source.model.position)
                .addParam("posId", evt.source.model.posId)
                .addParam("eventName", "loaded")
                .addParam("loadedCount", evt.count)
                .send(Foundation.context)
    }

    /**
     * This block sits after the property declarations, so providers and sources already exist when
     * reload runs. The defaults are set only after reload and registration.
     */
    init {
        reload()
        EventBus.getDefault().register(this)
        defaultNumPerRequest = 5
        defaultLoadMoreFactor = 3
    }

    fun preload() {
        // With no providers, reload added no sources either.
        if (providers.isEmpty()) {
            Logger.t("lib_ad").w("无广告提供商")
            return
        }
        // Calls load on every source of every type and position.
        sources.forEach {
            it.value.forEach {
                it.value.forEach {
                    it.load()
                }
            }
        }
    }
}
