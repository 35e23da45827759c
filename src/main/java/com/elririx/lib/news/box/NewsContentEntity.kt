/*
 * An ObjectBox entity that stores each fetched news item as serialized JSON, tagged with the
 * search keyword it was fetched for and its provider. The companion object writes items in a
 * background transaction, checks whether a news id has been seen, and reads back the newest items
 * for a keyword. ProviderConverter stores the provider as a string column.
 */
package com.elririx.lib.news.box

import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.lib.news.utils.ObjectBoxUtils
import com.orhanobut.logger.Logger

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter

@Entity
data class NewsContentEntity(
    @Id
    var id: Long = 0,
    var newsId: String? = null,
    var keyword: String? = null,
    var data: String? = null,
    var clicked: Boolean = false,
    @Convert(converter = ProviderConverter::class, dbType = String::class)
    var provider: NewsProviderModel.NewsProvider? = null,
    val timestamp: Long = System.currentTimeMillis() // 以 millisecond 为单位
) {
    companion object {
        private val box by lazy { ObjectBoxUtils.boxFor<NewsContentEntity>() }

        fun add(newsContent: NewsContentModel, keyword: String) {
            try {
                // The write runs asynchronously with no completion callback, so add returns before
                // the row exists and the catch only sees errors thrown while submitting the
                // transaction.
                ObjectBoxUtils.boxStore.runInTxAsync({
                    val json = newsContent.toJson()
                    // Items whose serialization is null or empty are logged and not stored.
                    if (json.isNullOrEmpty()) {
                        Logger.t("lib_foundation").w("Serialize NewsContent fail")
                        return@runInTxAsync
                    }
                    val entity = NewsContentEntity(
                        newsId = newsContent.newsId,
                        keyword = keyword,
                        data = json,
                        provider = newsContent.provider
                    )
                    box.put(entity)
                }, null)
            } catch (e: Throwable) {
                Logger.t("lib_foundation").w("Can not put into database")
            }
        }

        fun exists(newsId: String): Boolean {
            // This matches a row with this news id under any keyword.
            return box.query().equal(NewsContentEntity_.newsId, newsId).build().findFirst() != null
        }

        fun history(keyword: String, count: Long = 7): List<NewsContentModel> {
            // Newest first: rows with equal timestamps fall back to the higher id, and find(0,
            // count) takes at most count rows from offset 0.
            return box.query()
                .equal(NewsContentEntity_.keyword, keyword)
                .orderDesc(NewsContentEntity_.timestamp)
                .orderDesc(NewsContentEntity_.id)
                .build()
                .find(0, count)
                .map {
                    // Throws IllegalStateException when a row has null data; rows written by add
                    // always have data.
                    checkNotNull(it.data)
                    // Rows whose JSON fails to parse become null and are dropped below, so the
                    // result can hold fewer than count items.
                    NewsContentModel.fromJson(it.data!!)?.apply {
                        databaseId = it.id
                    }
                }
                .mapNotNull { it }
        }
    }

    class ProviderConverter : PropertyConverter<NewsProviderModel.NewsProvider, String> {
        override fun convertToDatabaseValue(entityProperty: NewsProviderModel.NewsProvider?): String? {
            return entityProperty?.toString()
        }

        /**
         * A null column value maps to BAIDU; an unknown name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun convertToEntityProperty(databaseValue: String?): NewsProviderModel.NewsProvider {
            return databaseValue?.let {
                NewsProviderModel.NewsProvider.valueOf(it)
            } ?: NewsProviderModel.NewsProvider.BAIDU
        }
    }
}
