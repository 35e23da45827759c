/*
 * Starts the app's activities. forward adds the new-task flag when the context is not an Activity.
 * forwardToDetail looks up a detail activity class by key and sends URL, title, flags, source
 * fragment, zoom and index as extras.
 */
package com.elririx.view.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elririx.view.ui.activity.VideoWebDetailActivity
import com.elririx.view.ui.activity.WebDetailActivity

object RouteUtils {
    /**
     * The map is public and mutable, so entries added at runtime are found by forwardToDetail just
     * like the two built-in ones.
     */
    val activityHash: MutableMap<String, Class<*>> = hashMapOf(
        "WebDetailActivity" to WebDetailActivity::class.java,
        "VideoWebDetailActivity" to VideoWebDetailActivity::class.java
    )
    var defaultDetailActivity: Class<*>? = null

    fun forward(ctx: Context, intent: Intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application; without it the start is rejected.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens activityHash[activityKey] (else defaultDetailActivity) with the extras WebDetailActivity reads. */
    fun forwardToDetail(
        ctx: Context, url: String, title: String, isShowWebSource: Boolean, isShowWebProgress: Boolean,
        comeFromFragmentName: String, textZoomSize: Int, realIndex: Int, activityKey: String
    ) {
        // An unknown key with no default set returns without starting anything and without any
        // error.
        val clazz = activityHash[activityKey] ?: defaultDetailActivity ?: return
        forward(
            ctx, Intent(ctx, clazz)
                .putExtra("bundle_extra_url", url)
                .putExtra("bundle_extra_need_black_back_toolbar_page_title", title)
                .putExtra("bundle_extra_is_show_web_source", isShowWebSource)
                .putExtra("bundle_extra_is_show_web_progress", isShowWebProgress)
                .putExtra("bundle_come_from_fragment_name", comeFromFragmentName)
                .putExtra("BUNDLE_EXTRA_TEXTZOOM_SIZE", textZoomSize)
                .putExtra("bundle_real_index", realIndex)
        )
    }
}
