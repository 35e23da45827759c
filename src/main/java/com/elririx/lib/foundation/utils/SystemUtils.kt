package com.elririx.lib.foundation.utils

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import com.elririx.lib.foundation.Foundation

object SystemUtils {
    private val displayMetrics get() = Foundation.context.resources.displayMetrics

    fun px2dp(px: Int): Float = px / displayMetrics.density

    /** Screen width (x) and height (y) in px. */
    val screenSizeWith: Point get() = Point(displayMetrics.widthPixels, displayMetrics.heightPixels)

    /** The active network's type name, "WIFI" or "MOBILE"; "" with none. */
    @Suppress("DEPRECATION")
    fun connectivityStatusName(ctx: Context): String =
        (ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.typeName ?: ""
}
