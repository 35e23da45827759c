// Stand-in for the Dopam service (get_dns, stream_app, applogs_v2), not the real one: a local JDK HttpServer
// serving its own host, the news items of dopam_news.json beside this file, and storing the posted logs.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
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
    private val news by lazy {
        JsonParser.parseString(File(System.getProperty("basedir", "."), "stubs/server/dopam_news.json").readText()).asJsonObject
    }

    /**
     * Starts once on 127.0.0.1 and points DopamService.baseUrl here: on the port of a dopam.base.url set beforehand
     * (so code that read it first agrees), else on the port given, else a free one.
     */
    @Synchronized
    fun start(port: Int = System.getProperty("dopam.base.url")?.let { URI(it).port } ?: 0): String {
        if (server == null) server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            url = "http://127.0.0.1:${address.port}"
            val host = listOf(mapOf("host" to url))
            createContext("/get_dns") {
                it.answer(200, mapOf("data" to mapOf("frontier_list" to host, "applog_list" to host, "token_info" to
                    mapOf("ticket_key" to ticketKey, "authorization" to UUID.randomUUID().toString()))))
            }
            createContext("/stream_app") { it.body().let { r -> if (signed(r)) it.answer(200, page(r)) else it.answer(403, "bad ticket") } }
            createContext("/applogs_v2") { logs += it.body(); it.answer(200, mapOf("message" to "success")) }
            start()
        }
        System.setProperty("dopam.base.url", "$url/")
        return url
    }

    private fun JsonObject.text(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString ?: "null"

    /** The ticket as DopamStreamRequestEntity signs it. */
    private fun signed(r: JsonObject) = MessageDigest.getInstance("SHA-1").digest(
        (listOf(ticketKey) + listOf("timestamp", "uuid", "appid", "device_type", "clientversion", "content_channel",
            "app_channel", "count").map { r.text(it) }).joinToString("|").toByteArray()
    ).joinToString("") { "%02x".format(it) } == r.text("ticket")

    /** The channel's items older than min_behot_time, newest first, at most count. */
    private fun page(r: JsonObject) = (news.getAsJsonArray(r.text("content_channel")) ?: emptyList())
        .map { it.asJsonObject }
        .filter { it["publishTime"].asLong < r["min_behot_time"].asLong }
        .sortedByDescending { it["publishTime"].asLong }
        .take(r["count"].asInt)

    private fun HttpExchange.body() = requestBody.reader().use { JsonParser.parseReader(it).asJsonObject }

    private fun HttpExchange.answer(code: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}

/** Runs the stand-in on its own: optional port argument. */
fun main(args: Array<String>) = println(DopamServer.start(args.firstOrNull()?.toInt() ?: 0))
