// Stand-in for jaeger StatusBarUtil (not served): only the members BaseActivity calls, doing the window work.
package com.jaeger.library

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils

@Suppress("DEPRECATION")
object StatusBarUtil {
    /** Transparent status bar drawn by the window; the offset view (if any) is not moved. */
    fun setTranslucentForImageViewInFragment(activity: Activity, needOffsetView: View?) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Light icons (for a dark bar). */
    fun setDarkMode(activity: Activity) = lightBar(activity, false)

    /** Dark icons (for a light bar). */
    fun setLightMode(activity: Activity) = lightBar(activity, true)

    /** Status bar in color, darkened by alpha (0-255). */
    fun setColorForSwipeBack(activity: Activity, color: Int, statusBarAlpha: Int) {
        activity.window.statusBarColor = ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha / 255f)
    }

    private fun lightBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
