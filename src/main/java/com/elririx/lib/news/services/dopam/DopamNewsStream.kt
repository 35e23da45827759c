/*
 * Fetches news for a category and keyword as an RxJava stream. It resolves a server URL, posts a
 * request that carries the last fetch time for the keyword, and stores each returned item. It
 * records the new fetch time, then emits the response as one list. Any error in the chain is
 * reported to DopamServerList before it reaches the subscriber.
 */
package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.elririx.lib.news.box.NewsContentEntity
import com.elririx.lib.news.models.NewsContentModel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object DopamNewsStream {
    private const val STREAM_ENDPOINT = "/stream_app"
    var outputLog = !Channel.isRelease
    /**
     * Maps each keyword to the time in seconds of its last stored item. It is concurrent because
     * the io-scheduler callbacks write it.
     */
    private val eachChannelFetchedTime = ConcurrentHashMap<String, Long>()

    internal fun isNewsIdExists(newsId: String) = NewsContentEntity.exists(newsId)
    /**
     * If the keyword has never been fetched, this uses the current time. For example, 5000 ms
     * becomes 5 s.
     */
    private fun currentTime(keyword: String) = eachChannelFetchedTime[keyword] ?: System.currentTimeMillis() / 1000

    fun history(keyword: String, count: Long = 7) = NewsContentEntity.history(keyword, count)

    class EmptyContentError(msg: String) : IOException(msg)

    fun streamAsObservable(categoryName: String, keyword: String): Observable<List<NewsContentModel>> {
        return DopamServerList
            .getUrlAsObservable()
            .map { it + STREAM_ENDPOINT }
            .flatMap { url ->
                DopamNewsServices
                    .create()
                    .stream(
                        url,
                        DopamStreamRequestEntity(
                            currentTime(keyword).toString(),
                            categoryName,
                            keyword
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle<List<NewsContentModel>> { newsList ->
                        Observable.fromIterable(newsList)
                            .doOnNext {
                                // insert Entity
                                NewsContentEntity.add(it, keyword)
                                // This is updated per item, so an empty response leaves the
                                // previous time in place for the next request.
                                eachChannelFetchedTime[keyword] = System.currentTimeMillis() / 1000
                                if (outputLog) {
                                    it.outputLog()
                                }
                            }
                            .toList()
                    }
            }
            .doOnError {
                // This runs as a side effect only; the error still propagates downstream.
                DopamServerList.reportError()
            }
    }
}
