/*
 * Keeps one current position in memory and in preferences as JSON, and finds a fresh one by trying
 * the device first and an IP lookup second. The cached entry is loaded when the object is first
 * used, and value falls back to the fixed default while nothing is cached. Each located result is
 * cached and saved before it is emitted. Only the first item is emitted, and if no source yields
 * one the error is logged and passed on.
 */
package com.elririx.lib.foundation

import com.elririx.lib.foundation.components.rxlbs.RxLocation
import com.elririx.lib.foundation.services.baidu.BaiduIpLocationService
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 定位相关功能
 */
object Location {

    private const val PREFS_KEY = "foundation.location"

    /**
     * 当前定位
     * */
    data class Entity(
        val latitude: Double,
        val longitude: Double,
        val country: String,
        val province: String,
        val city: String,
        val district: String
    )

    /**
     * 定位失败时，使用此位置
     * 北京朝阳区 39.9,116.3
     * */
    private val defaultLocation =
        Entity(39.900000, 116.300000, "中国", "北京市", "北京市", "朝阳区")

    /**
     * Null until the prefs load or a locate succeeds. It is written from io threads inside the map
     * steps and read by value.
     */
    private var entity: Entity? = null

    val value: Entity
        get() {
            return entity ?: defaultLocation
        }

    init {
        loadFromPrefs()
    }

    /**
     * Uses data class equality, so a real result with the same six fields also counts as the
     * default.
     */
    fun isDefault(value: Entity): Boolean {
        return value == defaultLocation
    }

    /**
     * 执行定位
     * */
    fun locateAsObservable(option: Foundation.Settings.LocationOption): Observable<Entity> {

        // Throws at call time, before any Observable exists, if either key is missing.
        val ipLocationAk = requireNotNull(option.ipLocationAk)
        val ipLocationSk = requireNotNull(option.ipLocationSk)

        val rxLocation = RxLocation(Foundation.context)

        // lastKnown is subscribed before locate, so a cached device fix is emitted first and,
        // because of firstOrError below, wins. locate only runs if lastKnown completes without an
        // item.
        val systemLocation = Observable.concat(
            rxLocation.lastKnown(), rxLocation.locate()
        ).subscribeOn(Schedulers.io()).map {
            Entity(
                it.latitude,
                it.longitude,
                it.country,
                it.province,
                it.city,
                it.district
            )
        }.map {
            // The cache and prefs are updated here, before the item reaches the subscriber.
            entity = it
            writeToPrefs(it)
            it
        }

        // Subscribed only after systemLocation completes without emitting an item.
        val ipLocation = BaiduIpLocationService.create().call(
            ak = ipLocationAk,
            params = BaiduIpLocationService.Utils.makeRequestParams(
                ipLocationAk, ipLocationSk
            )
        ).subscribeOn(Schedulers.io()).map {
            // A null or non-zero status is a failure. Throwing inside map turns it into onError.
            if (it.status == null || it.status != 0) {
                throw IllegalStateException("IP定位失败: ${it.status}")
            }
            if (it.content == null) {
                throw IllegalStateException("IP定位失败: 无效的内容")
            }
            it.content!!
        }.map { payload ->
            Entity(
                payload.point!!.y.toDouble(),
                payload.point!!.x.toDouble(),
                "",
                payload.address_detail!!.province,
                payload.address_detail!!.city,
                payload.address_detail!!.district
            )
        }.map {
            entity = it
            writeToPrefs(it)
            it
        }

        /**
         * 先如果有最后定位，先返回最后定位
         * 再执行系统定位
         * 如果系统定位失败，再使用IP定位
         * 如果IP定位失败再说
         */
        return Observable.concat(
            systemLocation, ipLocation
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .firstOrError()
            .doOnError {
                // Only logs. The error still reaches the subscriber through toObservable.
                Logger.t("lib_foundation").w("所有的定位方式都失败了")
            }
            .toObservable()

    }

    internal fun writeToPrefs(value: Entity) {
        try {
            // A failure here is logged and swallowed, and the in-memory entity has already been
            // set.
            Foundation.preferences.put(PREFS_KEY,
                JsonUtils.serialize(value))
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "无法序列化定位信息")
        }
    }

    private fun loadFromPrefs() {
        val result = try {
            val content: String? =
                Foundation.preferences.getString(PREFS_KEY, null)
            if (content.isNullOrEmpty()) {
                Logger.t("lib_foundation").d("当前没有保存的定位信息")
                // Returns from the whole function, so entity is not touched.
                return
            } else {
                Logger.t("lib_foundation").v("加载到缓冲的定位信息: $content")
                JsonUtils.parse(content, Entity::class.java)
            }
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "无法从Prefs中反序列化定位信息")
            // A parse failure leaves entity null, so value gives the default.
            null
        }

        entity = result
    }

}
