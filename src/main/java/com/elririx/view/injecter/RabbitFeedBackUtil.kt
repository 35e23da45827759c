package com.elririx.view.injecter

import android.app.Activity
import android.net.Uri
import com.elririx.lib.foundation.UniqueIds
import com.elririx.view.component.web.NormalWebViewUtil
import java.net.URLEncoder

/** 兔小巢 (support.qq.com) feedback page: its user params go with the request as a POST. */
object RabbitFeedBackUtil {
    private const val HOST = "support.qq.com"

    /** True when it loaded the feedback page itself; false leaves the URL to the caller. */
    fun addFeedBackParamsAndGo(util: NormalWebViewUtil, activity: Activity, url: String?): Boolean {
        if (url == null || Uri.parse(url).host != HOST) return false
        val params = mapOf(
            "nickname" to activity.applicationInfo.loadLabel(activity.packageManager).toString(),
            "avatar" to "",
            "openid" to (UniqueIds.androidId ?: "")
        ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        util.normalWebView.postUrl(url, params.toByteArray())
        return true
    }
}
