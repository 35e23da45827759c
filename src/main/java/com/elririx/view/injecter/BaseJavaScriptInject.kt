/*
 * Base for objects that register with a NormalWebViewUtil as a JavaScript interface, receive
 * string events from the page through onJsEvent, and send scripts back with callJs. Subclasses
 * supply onEvent and HOST, which isThisUrl compares against a URL's host.
 */
package com.elririx.view.injecter

import android.net.Uri
import android.webkit.JavascriptInterface
import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger

abstract class BaseJavaScriptInject(
    private val normalWebViewUtil: NormalWebViewUtil, jsListenerName: String
) {
    open val HOST: String = ""

    init {
        normalWebViewUtil.jsInterface(this, jsListenerName)
    }

    /**
     * WebView calls this on a background thread. Any exception from onEvent is logged and
     * swallowed here instead of being passed back into the WebView.
     */
    @JavascriptInterface
    fun onJsEvent(eventData: String) {
        try {
            onEvent(eventData)
        } catch (e: Throwable) {
            Logger.e(e, "Bad eventData from Js side")
        }
    }

    abstract fun onEvent(eventData: String)

    fun callJs(javascript: String) {
        normalWebViewUtil.callJs(javascript)
    }

    fun isThisUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }

        val parseUrl = Uri.parse(url)
        // The host must match exactly, so a subdomain such as m.cpu.baidu.com does not count.
        return parseUrl.host == HOST
    }
}
