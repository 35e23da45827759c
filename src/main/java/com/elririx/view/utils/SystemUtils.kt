/*
 * Display helpers that convert dp to pixels and pin the font scale to 1.
 */
package com.elririx.view.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

object SystemUtils {
    /**
     * Adds 0.5 before truncating, which rounds: 10dp at density 2.75 is 27.5, giving 28.
     */
    fun dp2px(dp: Int, ctx: Context) = (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()

    /** Keeps the app's text size independent of the system font scale. */
    fun fixedResource(res: Resources): Resources {
        // Changes the given Resources in place and returns the same object; at scale 1 it changes
        // nothing.
        if (res.configuration.fontScale != 1f) {
            val config = Configuration(res.configuration)
            config.fontScale = 1f
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }
}
