/*
 * A Retrofit interface that posts a Dopam stream request to a full url and returns a page of news
 * items. create hands out a wrapper around the lazily built Retrofit service. The wrapper turns an
 * empty page into an EmptyContentError, so callers see the end of the stream as an error rather
 * than as an empty list.
 */
package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.services.dopam.DopamService
import com.elririx.lib.news.models.NewsContentModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DopamNewsServices {

    @POST
    fun stream(@Url url: String, @Body body: DopamStreamRequestEntity): Observable<List<NewsContentModel>>

    companion object {
        private val service by lazy {
            // An absolute @Url on stream replaces this base url on each call.
            Retrofit.Builder().baseUrl(DopamService.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(DopamNewsServices::class.java)
        }

        /** The service, where an empty page ends the stream with EmptyContentError. */
        private val instance = object : DopamNewsServices {
            // service is built on the first stream call, not when instance is created.
            override fun stream(url: String, body: DopamStreamRequestEntity) = service.stream(url, body).map {
                // A reply of [], for example, ends the observable with this error instead of
                // emitting the empty list.
                if (it.isEmpty()) throw DopamNewsStream.EmptyContentError("$url: 没有更多内容")
                it
            }
        }

        fun create(): DopamNewsServices = instance
    }
}
