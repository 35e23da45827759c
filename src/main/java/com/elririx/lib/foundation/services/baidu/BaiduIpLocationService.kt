package com.elririx.lib.foundation.services.baidu

import com.elririx.lib.foundation.extension.digest
import io.reactivex.rxjava3.core.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.net.URLEncoder

/** Baidu's IP location API: where the caller's address is. */
interface BaiduIpLocationService {

    /** ak goes first, then params in their order, which is the order makeRequestParams signed. */
    @GET(PATH)
    fun call(@Query("ak") ak: String, @QueryMap params: Map<String, String>): Observable<Response>

    class Response(val status: Int?, var content: Content?)
    class Content(val point: Point?, val address_detail: AddressDetail?)
    class Point(val x: String, val y: String)
    class AddressDetail(val province: String, val city: String, val district: String)

    object Utils {
        /**
         * coor=bd09ll asks for degrees; sn is Baidu's signature: MD5 of the url-encoded
         * path and query (as sent, ak first) followed by sk.
         */
        fun makeRequestParams(ak: String, sk: String): Map<String, String> {
            val params = linkedMapOf("coor" to "bd09ll")
            val query = "/$PATH?ak=${encode(ak)}" + params.entries.joinToString("") { "&${it.key}=${encode(it.value)}" }
            params["sn"] = encode(query + sk).digest("MD5")
            return params
        }

        private fun encode(s: String) = URLEncoder.encode(s, "UTF-8")
    }

    companion object {
        const val PATH = "location/ip"
        val baseUrl: String by lazy { System.getProperty("baidu.location.base.url", "https://api.map.baidu.com/") }

        fun create(): BaiduIpLocationService = instance

        private val instance by lazy {
            Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(BaiduIpLocationService::class.java)
        }
    }
}
