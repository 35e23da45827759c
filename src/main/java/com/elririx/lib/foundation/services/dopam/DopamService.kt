/*
 * Retrofit API with two POST calls returning RxJava Observables, one for DNS data and one for
 * logs; the companion lazily builds a single shared Gson-based implementation.
 */
package com.elririx.lib.foundation.services.dopam

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DopamService {

    /**
     * Relative path, resolved against baseUrl.
     */
    @POST("get_dns")
    fun getDns(@Body getDnsRequestEntity: GetDnsRequestEntity): Observable<GetDnsResponseEntity>

    @POST
    fun sendLogs(@Url url: String, @Body logList: LogListRequestEntity): Observable<ResponseBody>

    companion object {
        // Read once on first access; later changes to the system property have no effect.
        val baseUrl by lazy { System.getProperty("dopam.base.url", "https://api.example/log/") }

        fun create(): DopamService = instance

        // Built on the first create() call; every later call returns this same object.
        private val instance by lazy {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(DopamService::class.java)
        }
    }
}
