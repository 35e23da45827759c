package com.elririx.view.injecter

import com.elririx.view.component.web.NormalWebViewUtil
import com.orhanobut.logger.Logger

/** 西瓜视频移动页 */
class XiGuaJavascriptInject(normalWebViewUtil: NormalWebViewUtil) :
    BaseJavaScriptInject(normalWebViewUtil, "xiGuaJsListener") {
    override val HOST = "m.ixigua.com"

    override fun onEvent(eventData: String) = Logger.t("XiGua").d(eventData)

    fun startInjecter(url: String?) {
        if (isThisUrl(url)) callJs(HIDE_OPEN_APP_JS)
    }
}
