package com.elririx.view.injecter

import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger

/** Hides the "open in app" prompts of a video site's mobile page. */
internal const val HIDE_OPEN_APP_JS =
    """document.querySelectorAll('[class*="open-app"],[class*="openApp"],[class*="download"]').forEach(function(e){e.style.display='none'})"""

/** 芒果TV 移动页 */
class MangGuoJavascriptInject(normalWebViewUtil: NormalWebViewUtil) :
    BaseJavaScriptInject(normalWebViewUtil, "mangGuoJsListener") {
    override val HOST = "m.mgtv.com"

    override fun onEvent(eventData: String) = Logger.t("MangGuo").d(eventData)

    fun startInjecter(url: String?) {
        if (isThisUrl(url)) callJs(HIDE_OPEN_APP_JS)
    }
}
