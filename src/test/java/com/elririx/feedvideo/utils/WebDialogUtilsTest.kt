/*
 * Tests WebDialogUtils, which decides when the main screen opens the promotional
 * DialogWebActivity: on back, after a timer, or gated by launch and show counts from remote
 * config. settings loads a config whose app_settings metadata holds the dialog URL plus the given
 * keys, then reload resets WebDialogUtils's static state and reruns its static initializer so the
 * new values are read, and only then installs event capture. restore reloads the app's own config
 * after each test. Each show is counted through activity_popup_first events.
 */
package com.elririx.feedvideo.utils

import android.webkit.WebView
import com.elririx.TestSupport
import com.elririx.TestSupport.until
import com.elririx.feedvideo.R
import com.elririx.feedvideo.box.AppEntity
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.dialogactivity.DialogWebActivity
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.view.main.KnewView
import com.elririx.view.ui.activity.WebDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.RobolectricInternals

@RunWith(RobolectricTestRunner::class)
class WebDialogUtilsTest {
    private val url = "https://example.com/promo"

    private fun settings(vararg values: Pair<String, Any>) {
        // The given keys are spread after webDialog_detail_url into the same metadata map.
        RemoteConfig.load(JsonUtils.serialize(mapOf("app_settings" to mapOf("metadata" to mapOf("webDialog_detail_url" to url, *values)))))
        reload()
        // Installed after reload, so shows() only counts dialogs opened since this call.
        TestSupport.Events.install()
    }

    @After
    fun restore() {
        RemoteConfig.init(RuntimeEnvironment.getApplication())
        reload()
    }

    /**
     * WebDialogUtils reads its settings once, at class init: its state goes back to the JVM defaults, then that init
     * runs again (robolectric.properties instruments the class).
     */
    private fun reload() {
        // Puts the three static fields back to their defaults by reflection before the initializer
        // runs again.
        listOf("hasShowDialogWhenExit" to false, "hasShowDialogTimes" to 0, "disposable" to null).forEach { (name, value) ->
            WebDialogUtils::class.java.getDeclaredField(name).run { isAccessible = true; set(null, value) }
        }
        RobolectricInternals.performStaticInitialization(WebDialogUtils::class.java)
        // Cleared because following the dialog's link sets it, after which checkConditions
        // refuses, as the first test shows.
        DialogWebActivity.clickToDetail = false
    }

    /** The main screen on one web channel (no ObjectBox). */
    private fun main(): MainActivity {
        // One category with a single WEB channel keeps the main screen away from ObjectBox.
        KnewView.initMainData(NewsProviderModel(NewsProviderModel.NewsProvider.DOPAM, listOf(NewsCategoryModel("A", NewsCategoryModel.Icon("home", "", ""),
            null, false, listOf(NewsChannelModel("a", NewsChannelModel.Type.WEB, null, null, mapOf("url" to "https://example.com/a"), null))))))
        return Robolectric.setupActivity(MainActivity::class.java)
    }

    private fun shows() = TestSupport.Events.named("activity_popup_first").size

    @Test
    fun backOnTheMainScreenShowsThePromoDialogOnceAndItsLinkEndsIt() {
        settings("webDialog_is_exit_app_show" to true, "webDialog_is_show_once_after_click" to true)
        val main = main()
        // With webDialog_is_exit_app_show on, the first back opens the dialog instead of closing.
        main.onBackPressed()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DialogWebActivity::class.java.name, intent.component!!.className)
        assertFalse(main.isFinishing)
        // The second back starts nothing more and finishes, so only one show is counted.
        main.onBackPressed()
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.isFinishing)
        assertEquals(1, shows())

        val dialog = Robolectric.buildActivity(DialogWebActivity::class.java, intent).setup().get()
        val web = dialog.findViewById<WebView>(R.id.web_view)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // Calling the client directly acts as a tap on a link: the link opens in WebDetailActivity
        // and the dialog finishes.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://example.com/detail")
        val detail = shadowOf(dialog).nextStartedActivity
        assertEquals(WebDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("https://example.com/detail", detail.getStringExtra("bundle_extra_url"))
        assertTrue(dialog.isFinishing)
        assertFalse(WebDialogUtils.checkConditions()) // clicked through
    }

    @Test
    fun checkConditionsWantsEnoughLaunchesAndFewerShowsThanTheLimit() {
        TestSupport.assumeObjectBox()
        // Waits until the stored launch record has a start time, so the launch count is in place
        // before the settings are read.
        until { AppEntity.lastEntity.startTime > 0 }
        // At least one launch is needed and the limit allows one show: the first check passes and
        // counts a show, the second fails.
        settings("webDialog_is_show_after_open_app_times" to 1, "webdialog_is_never_show_after_open_dialog_times" to 1)
        main()
        assertTrue(WebDialogUtils.checkConditions())
        assertFalse(WebDialogUtils.checkConditions())
        assertEquals(1, shows())
        // No launch count can reach Int.MAX_VALUE, so the dialog is refused.
        settings("webDialog_is_show_after_open_app_times" to Int.MAX_VALUE)
        assertFalse(WebDialogUtils.checkConditions())
    }

    @Test
    fun theTimerShowsOnceAfterItsDelayAndBackWhileItIsPendingDecidesAtOnce() {
        // A delay of 0 lets the timer fire right after the main screen opens.
        settings("webDialog_delayed_time" to 0, "webDialog_is_show_once_in_app" to true)
        val first = main()
        until { shows() == 1 }
        assertEquals(DialogWebActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertFalse(WebDialogUtils.checkConditions()) // once per run
        // A 60-second delay keeps the timer pending, so back decides at once: it opens the dialog,
        // counted as one show, and the screen stays open.
        settings("webDialog_delayed_time" to 60)
        val main = main()
        main.onBackPressed()
        assertEquals(1, shows())
        assertFalse(main.isFinishing)
    }
}
