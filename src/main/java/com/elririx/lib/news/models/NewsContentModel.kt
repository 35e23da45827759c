/*
 * A news item that travels as JSON. toJson and fromJson go through the shared Gson, and outputLog
 * prints that JSON to the lib_news log. fromJson returns null instead of throwing on a parse
 * error.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.utils.JsonUtils
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger

/** A news item as the server sends it; publishTime in epoch seconds; metadata holds the extras. */
class NewsContentModel(
    val newsId: String?,
    val provider: NewsProviderModel.NewsProvider?,
    val title: String?,
    val url: String?,
    val source: String?,
    val publishTime: Long?,
    val images: List<String>?,
    val metadata: Map<String, Any?>?
) {
    /**
     * transient keeps databaseId out of the JSON, so after a round trip it comes back as 0.
     */
    @Transient
    var databaseId: Long = 0

    fun toJson(): String? = JsonUtils.serialize(this)

    fun outputLog() = Logger.t("lib_news").json(toJson())

    companion object {
        fun fromJson(json: String): NewsContentModel? = try {
            JsonUtils.parse(json, NewsContentModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
