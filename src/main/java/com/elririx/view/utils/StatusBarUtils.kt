package com.elririx.view.utils

import android.app.Activity
import android.os.Build

object StatusBarUtils {
    /** ColorOS's own flag for dark status bar text, for OPPO phones below Android 6. */
    private const val OPPO_STATUS_BAR_TINT = 0x10

    @Suppress("DEPRECATION")
    fun setOPPOStatusTextColor(lightMode: Boolean, activity: Activity) {
        if (!Build.MANUFACTURER.equals("OPPO", true) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (lightMode) decor.systemUiVisibility or OPPO_STATUS_BAR_TINT
        else decor.systemUiVisibility and OPPO_STATUS_BAR_TINT.inv()
    }
}
