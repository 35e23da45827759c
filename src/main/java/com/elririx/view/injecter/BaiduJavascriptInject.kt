/*
 * Injects JavaScript into a WebView page on host cpu.baidu.com so that page events come back to
 * Kotlin. startInjecter installs a window.sendEvent bridge, then a fullscreen observer, then
 * starts a half-second timer that keeps trying to take over the home button's click. Reports from
 * the page arrive in onEvent: the home-injected event sets homeInjectSuccess and stops the timer,
 * log events go to Logger, and every other event goes to the onEvent callback. The timer flag and
 * counter are shared state that keep a second timer from starting.
 */
package com.elririx.view.injecter

import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The base class registers this object with the web view under the name jsListener, the same name
 * that COMMON_JS looks up on window.
 */
class BaiduJavascriptInject(
    normalWebViewUtil: NormalWebViewUtil, val onEvent: (JsEventData) -> Unit
) : BaseJavaScriptInject(normalWebViewUtil, "jsListener") {
    companion object {

        /**
         * home页面被注入时通知内部标记为true
         */
        const val HomeOnClickInjected = "homeOnClickInjected"

        /**
         * home页面被点击时的通知event
         */
        const val HomeClickedEvent = "homeClicked"

        /**
         * 视频全屏被触发
         */
        const val VideoFullScreenInjected = "videoFullScreen"

        /**
         * 视频全屏被退出
         */
        const val VideoNotFullScreenInjected = "videoNotFullScreen"

        // 用于与JS交互的核心，通过注入window.sendEvent方法可以从JS侧和Java侧进行交互
        val COMMON_JS =
            """if (!window.sendEvent) {
    let sendEvent = data => {
        if (window.jsListener !== null && window.jsListener !== undefined) {
            window.jsListener.onJsEvent(data);
        }                    
    }
    window.sendEvent = sendEvent
}"""
        /**
         * %CLASSNAME% is replaced before each call, while $HomeClickedEvent and
         * $HomeOnClickInjected are filled in by Kotlin when the string is built. Once any class
         * matches, window.homeInjected makes later runs do nothing, and returning false from
         * onclick stops the element's default action.
         */
        val OVERRIDE_HOME_BY_CLASS = """{
     if (!window.homeInjected) {
         var elements = document.getElementsByClassName('%CLASSNAME%');
         if (elements.length) {
             for (var i = 0; i < elements.length; i++) {
                 elements[i].onclick=function() {
                     sendEvent(JSON.stringify({eventName: '$HomeClickedEvent'}));
                     return false;
                 }
             }
             window.homeInjected = true
             console.log('home injected')
             
             window.sendEvent(JSON.stringify({eventName: '$HomeOnClickInjected'}))
         } else {
             window.sendEvent(JSON.stringify({eventName: 'log', message: 'Home element not found by class name %CLASSNAME%'}))
         }
     }
 }"""

        /**
         * Any attribute change on the first video-js-wrapper element triggers a report: fullscreen
         * if its class is exactly 'video-js-wrapper virtual-fullscreen', otherwise not-fullscreen.
         * It sets no window flag, so each call registers a new MutationObserver.
         */
        val OVERRIDE_FULL_SCREEN_BY_CLASS = """{
         var elements = document.getElementsByClassName('video-js-wrapper');
         
         if (elements.length) {
             var element=elements[0]
             
             var config = {attributes: true};
        
                 var callback = function(mutationsList) {
                     mutationsList.forEach(function(item,index){
                         if (item.type == 'attributes') {
                             if(element.className=="video-js-wrapper virtual-fullscreen"){
                                 window.sendEvent(JSON.stringify({eventName: '$VideoFullScreenInjected'}))
                             }else{
                                 window.sendEvent(JSON.stringify({eventName: '$VideoNotFullScreenInjected'}))
                             }
                         }
                     });
                 };

                 var observer = new MutationObserver(callback);
                 observer.observe(element, config);
         } else {
             window.sendEvent(JSON.stringify({eventName: 'log', message: 'video-js-wrapper element not found'}))
         }
 }"""
    }

    override val HOST: String
        get() = "cpu.baidu.com"

    /**
     * True while the retry timer is subscribed, which stops timerInject from starting a second
     * one.
     */
    private var isStartTimerInject = false
    private var timerInjectRunTimes = 0
    private var disposable: Disposable? = null
    /**
     * Set when the page reports HomeOnClickInjected and never reset in this class.
     */
    var homeInjectSuccess = false

    override fun onEvent(eventData: String) {
        // A parse failure throws here and is caught and logged by onJsEvent in the base class.
        val data = JsonUtils.parse<JsEventData>(eventData, JsEventData::class.java)

        when (data.eventName) {
            "log" -> {
                Logger.d("JSLog: ${data.message}")
            }
            HomeOnClickInjected -> {
                homeInjectSuccess = true
                stopTimerInject()
            }
            else -> {
                onEvent.invoke(data)
            }
        }
    }

    fun startInjecter(url: String?) {
        if (!isThisUrl(url)) {
            return
        }

        // This must run first because the other two scripts call sendEvent.
        callJs(COMMON_JS)
        callJs(OVERRIDE_FULL_SCREEN_BY_CLASS)

        timerInject()
    }

    private fun timerInject() {
        if (isStartTimerInject) {
            return
        }

        isStartTimerInject = true
        timerInjectRunTimes = 0
        // The ticks come on the main thread because WebView calls must be made from the UI thread.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The check runs before the increment, so ticks 1 to 11 raise the count to 11, and
                // tick 12 (count 11) calls stop but still injects once more: up to 12 tries over
                // about 6 seconds.
                if (timerInjectRunTimes > 10) {
                    stopTimerInject()
                }
                timerInjectRunTimes++

                callJs(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", "icon icon-home"))
                callJs(OVERRIDE_HOME_BY_CLASS.replace("%CLASSNAME%", "_2LOah"))
            }
    }

    private fun stopTimerInject() {
        disposable?.dispose()
        disposable = null
        isStartTimerInject = false
    }

    /**
     * The JSON shape that every script sends. Only log events fill in message.
     */
    data class JsEventData(
        var eventName: String? = null,
        var message: String? = null,
    )
}
