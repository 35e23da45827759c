// Stand-in for the Dopam service (get_dns, stream_app, applogs_v2), not the real one: a local JDK HttpServer
// serving its own host, the news items of dopam_news.json beside this file, and storing the posted logs.
// It also stands in for Baidu's IP location (location/ip), answering from ip_locations.json by the caller's address.
package stubs

import com.elririx.feedvideo.BuildConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object DopamServer {
    private val gson = Gson()
    private var server: HttpServer? = null
    lateinit var url: String
    val ticketKey = UUID.randomUUID().toString()

    /** Bodies posted to applogs_v2, oldest first. */
    val logs = CopyOnWriteArrayList<JsonObject>()

    /** Items per content_channel keyword. */
    private val news by lazy { data("dopam_news.json") }

    /** Baidu's IP location answer per caller address. */
    val ipLocations by lazy { data("ip_locations.json") }

    private fun data(name: String) = JsonParser.parseString(File(System.getProperty("basedir", "."), "stubs/server/$name").readText()).asJsonObject

    /**
     * Starts once on 127.0.0.1 and points DopamService.baseUrl here: on the port of a dopam.base.url set beforehand
     * (so code that read it first agrees), else on a free one.
     */
    @Synchronized
    fun start(): String {
        val port = System.getProperty("dopam.base.url")?.let { URI(it).port } ?: 0
        if (server == null) server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            url = "http://127.0.0.1:${address.port}"
            val host = listOf(mapOf("host" to url))
            createContext("/get_dns") {
                it.answer(200, mapOf("data" to mapOf("frontier_list" to host, "applog_list" to host, "token_info" to
                    mapOf("ticket_key" to ticketKey, "authorization" to UUID.randomUUID().toString()))))
            }
            createContext("/stream_app") { it.body().let { r -> if (signed(r)) it.answer(200, page(r)) else it.answer(403, "bad ticket") } }
            createContext("/applogs_v2") { logs += it.body(); it.answer(200, mapOf("message" to "success")) }
            createContext("/location/ip") { it.answer(200, ipLocation(it)) }
            start()
        }
        System.setProperty("dopam.base.url", "$url/")
        return url
    }

    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString ?: "null"

    /** The ticket as DopamStreamRequestEntity signs it. */
    private fun signed(r: JsonObject) = hash("SHA-1",
        (listOf(ticketKey) + listOf("timestamp", "uuid", "appid", "device_type", "clientversion", "content_channel",
            "app_channel", "count").map { r.text(it) }).joinToString("|")
    ) == r.text("ticket")

    private fun hash(algorithm: String, s: String) =
        MessageDigest.getInstance(algorithm).digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The newsIds served per device (openudid) and content_channel. */
    private val served = HashMap<String, MutableSet<String>>()

    /** As a feed server: the channel's items not served to this device yet, newest first, at most count. */
    private fun page(r: JsonObject): List<JsonObject> {
        val sent = served.getOrPut(r.text("openudid") + "|" + r.text("content_channel")) { HashSet() }
        return (news.getAsJsonArray(r.text("content_channel")) ?: emptyList())
            .map { it.asJsonObject }
            .filter { it["newsId"].asString !in sent }
            .sortedByDescending { it["publishTime"].asLong }
            .take(r["count"].asInt)
            .onEach { sent += it["newsId"].asString }
    }

    /** The app's ak, its sn (signed with the app's sk as makeRequestParams signs), then the entry of the caller's address. */
    private fun ipLocation(e: HttpExchange): Any {
        val query = e.requestURI.rawQuery.substringBefore("&sn=")
        val sn = hash("MD5", URLEncoder.encode("/location/ip?$query${BuildConfig.BAIDU_LOCATION_IP_SK}", "UTF-8"))
        return when {
            !query.startsWith("ak=${BuildConfig.BAIDU_LOCATION_IP_AK}&") -> mapOf("status" to 200, "message" to "APP不存在，AK有误")
            e.requestURI.rawQuery != "$query&sn=$sn" -> mapOf("status" to 211, "message" to "APP SN校验失败")
            else -> ipLocations[e.remoteAddress.address.hostAddress] ?: mapOf("status" to 1, "message" to "定位失败")
        }
    }

    private fun HttpExchange.body() = requestBody.reader().use { JsonParser.parseReader(it).asJsonObject }

    private fun HttpExchange.answer(code: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}
