/*
 * Hands out dopam server hosts, caching one DNS response and refreshing it when it is missing or
 * older than 25 minutes. Each getter concatenates a local source, which emits the head of the
 * cached list, with a remote getDns call. Only the first host emitted is kept, so the network is
 * used only when the cache is empty or expired. Both remote paths overwrite the same shared
 * fields, including ticketKey and authorization. Callers drop a failing host with the matching
 * report method, so the next call yields the following host.
 */
package com.elririx.lib.foundation.services.dopam

import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @description 获取并保存dopam服务器
 */
object DopamServerList {
    //请求时间
    private var requestTime = 0L
    //失效时间(毫秒),25分钟
    private const val EXPIRATION_TIME = 25 * 60 * 1000L

    /**
     * Null until the first successful getDns; checkExpirationTime treats null as needing a
     * refresh.
     */
    private var getDnsResponseEntity: GetDnsResponseEntity? = null
    /**
     * Starts null because the entity above is null at initialization; both lists are mutable
     * copies so the report methods can shrink them without touching the response.
     */
    private var frontierList = getDnsResponseEntity?.data?.frontier_list?.toMutableList()
    private var applogList = getDnsResponseEntity?.data?.applog_list?.toMutableList()
    var ticketKey: String = ""
    var authorization: String = ""

    /**
     * 获取一个url
     * 没了，会自动请求
     */
    fun getUrlAsObservable(): Observable<String> {

        val local = Observable.create<String> {
            // Completing here lets concat move on to the remote source.
            if (checkExpirationTime()) it.onComplete()
            // A list emptied by reportError also yields an empty url and falls through to the
            // remote request.
            val url = frontierList?.firstOrNull()?.host ?: ""
            if (url.isNotEmpty()) {
                it.onNext(url)
            } else {
                it.onComplete()
            }
        }

        val remote = DopamService.create()
            .getDns(GetDnsRequestEntity())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // error() throws IllegalStateException, which doOnNext passes to the subscriber as
                // onError.
                if (it.data?.frontier_list==null)
                    error("没有获取到dopam的可用服务器")
            }
            .doOnNext{
                // This timestamp feeds checkExpirationTime: a response fetched at time t counts as
                // expired once the current time exceeds t + 1,500,000 ms.
                requestTime = System.currentTimeMillis()
                getDnsResponseEntity = it
                ticketKey = getDnsResponseEntity?.data?.token_info?.ticket_key ?: ""
                authorization = getDnsResponseEntity?.data?.token_info?.authorization ?: ""
                frontierList = getDnsResponseEntity?.data?.frontier_list?.toMutableList()
                applogList = getDnsResponseEntity?.data?.applog_list?.toMutableList()
                Logger.t("lib_foundation").d("获取到 ${frontierList?.size} 个dopam服务器")
            }
            .map { frontierList?.first()?.host ?: ""  }


        // firstOrError takes the local host if one is emitted, otherwise the remote one; a concat
        // that completes empty signals NoSuchElementException.
        return Observable.concat(local, remote).firstOrError().toObservable()
    }


    /**
     * Follows the same flow as getUrlAsObservable but reads and checks applog_list; its refresh
     * also replaces frontierList.
     */
    fun getUrlForLogAsObservable(): Observable<String> {

        val local = Observable.create<String> {
            if (checkExpirationTime()) it.onComplete()
            val url = applogList?.firstOrNull()?.host ?: ""
            if (url.isNotEmpty()) {
                it.onNext(url)
            } else {
                it.onComplete()
            }
        }

        val remote = DopamService.create()
            .getDns(GetDnsRequestEntity())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it.data?.applog_list==null)
                    error("没有获取到dopam的可用服务器")
            }
            .doOnNext{
                requestTime = System.currentTimeMillis()
                getDnsResponseEntity = it
                ticketKey = getDnsResponseEntity?.data?.token_info?.ticket_key ?: ""
                authorization = getDnsResponseEntity?.data?.token_info?.authorization ?: ""
                frontierList = getDnsResponseEntity?.data?.frontier_list?.toMutableList()
                applogList = getDnsResponseEntity?.data?.applog_list?.toMutableList()
                Logger.t("lib_foundation").d("获取到 ${applogList?.size} 个dopam服务器")
            }
            .map { applogList?.first()?.host ?: ""  }


        return Observable.concat(local, remote).firstOrError().toObservable()
    }

    /**
     * 记录服务器连接错误，并将该服务器移除
     */
    fun reportError(){
        // Returns quietly when nothing is cached or every host has been removed.
        if (frontierList.isNullOrEmpty()) return
        Logger.t("lib_foundation").w("Dopam服务器错误: ${frontierList?.first()?.host}, 移除该服务器")
        frontierList?.removeAt(0)
    }

    /**
     * 记录服务器连接错误，并将该服务器移除
     */
    fun reportErrorForLog(){
        if (applogList.isNullOrEmpty()) return
        Logger.t("lib_foundation").w("Dopam日志服务器错误: ${applogList?.first()?.host}, 移除该服务器")
        applogList?.removeAt(0)
    }


    /**
     * 检查是否需要请求新的dopam服务器，返回true则需要重新请求
     */
    internal fun checkExpirationTime(): Boolean {
        if (getDnsResponseEntity == null)  {
            Logger.d("Entity是null 请求dns")
            return true
        }
        if (System.currentTimeMillis() - requestTime > EXPIRATION_TIME) {
            Logger.d("请求时间过期了/新开app 请求dns")
            // Clears only the entity; both lists keep their hosts until the next response replaces
            // them.
            getDnsResponseEntity = null
            return true
        }
        return false
    }




}
