package com.elririx.view.injecter

import com.elririx.view.component.web.NormalWebViewUtil

/** 西瓜视频移动页 */
class XiGuaJavascriptInject(normalWebViewUtil: NormalWebViewUtil) :
    HideOpenAppJavascriptInject(normalWebViewUtil, "xiGuaJsListener", "m.ixigua.com")
