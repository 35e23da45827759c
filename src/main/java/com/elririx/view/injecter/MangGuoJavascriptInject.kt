package com.elririx.view.injecter

import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger

/** Hides the "open in app" prompts of a video site's mobile page (HOST) once it has loaded. */
open class HideOpenAppJavascriptInject(normalWebViewUtil: NormalWebViewUtil, jsListenerName: String, override val HOST: String) :
    BaseJavaScriptInject(normalWebViewUtil, jsListenerName) {

    override fun onEvent(eventData: String) = Logger.t(HOST).d(eventData)

    fun startInjecter(url: String?) {
        if (isThisUrl(url)) callJs(
            """document.querySelectorAll('[class*="open-app"],[class*="openApp"],[class*="download"]').forEach(function(e){e.style.display='none'})"""
        )
    }
}

/** 芒果TV 移动页 */
class MangGuoJavascriptInject(normalWebViewUtil: NormalWebViewUtil) :
    HideOpenAppJavascriptInject(normalWebViewUtil, "mangGuoJsListener", "m.mgtv.com")
