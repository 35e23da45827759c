// Stand-in for Baidu's mobads feed-ad SDK (not served): a plain ad service answering, later on the main
// looper, three image ads per load: icon only, one large image, three images. Images are small
// solid-colour PNGs as data: URLs, so no server is needed.
package com.baidu.mobads.sdk.api

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.io.ByteArrayOutputStream

class BaiduNativeManager(private val appSid: String, private val adPlaceId: String) {
    interface FeedAdListener {
        fun onNativeLoad(ads: List<NativeResponse>)
        fun onNativeFail(code: Int, message: String)
    }

    fun loadFeedAd(listener: FeedAdListener) {
        Handler(Looper.getMainLooper()).post {
            if (appSid.isBlank() || adPlaceId.isBlank()) listener.onNativeFail(1010, "appSid 或广告位 id 为空")
            else listener.onNativeLoad(List(3) { NativeResponse(serial++, adPlaceId) })
        }
    }

    private companion object {
        var serial = 0
    }
}

class NativeResponse internal constructor(n: Int, adPlaceId: String) {
    val title = "推广内容 $n"
    val desc = "广告位 $adPlaceId 的第 $n 条图文推广"
    val brandName = "百度推广"
    val iconUrl = png(n)
    val imageUrl = if (n % 3 == 1) png(n + 1) else null
    val multiPicUrls = if (n % 3 == 2) List(3) { png(n + it) } else emptyList()

    private fun png(seed: Int): String {
        val bitmap = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.HSVToColor(floatArrayOf(seed * 47f % 360, 0.5f, 0.9f)))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
