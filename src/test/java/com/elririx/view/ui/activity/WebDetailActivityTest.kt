/*
 * Tests the news detail screen under Robolectric. It opens the screen through
 * RouteUtils.forwardToDetail, as the list does, then builds whichever activity class the started
 * intent names. The tests drive the shadow WebView's clients directly to cover page loading, back
 * navigation, full-screen video, the JavaScript bridge, the timed home-script injection on Baidu
 * pages, the prompt before a third-party scheme, and the non-Wi-Fi toast. setUp gives each test a
 * fresh event recorder and clears DopamDataModel.
 */
package com.elririx.view.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.elririx.TestSupport
import com.elririx.view.databinding.WidgetToastBinding
import com.elririx.view.ui.activity.model.WebDetailViewModel
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import com.elririx.view.utils.EventDurationUtils
import com.elririx.view.utils.RouteUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers.setField
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://m.example.com/a"

    private val events = TestSupport.Events

    @Before
    fun setUp() {
        events.install()
        DopamDataModel.onDestroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** forwardToDetail from the first channel (首页/推荐), then the activity its intent names. */
    private fun open(key: String = "WebDetailActivity"): ActivityController<WebDetailActivity> {
        // The last argument picks the activity. The default names WebDetailActivity and the video
        // test passes VideoWebDetailActivity, so the class is read back from the intent.
        RouteUtils.forwardToDetail(app, url, "标题", true, true, "推荐", 100, 0, key)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<WebDetailActivity>, intent).setup()
    }

    private val WebDetailActivity.web get() = viewModel.normalWebViewUtil.normalWebView

    /**
     * Collects the views under this one whose text matches, for example the title and the dialog's
     * 打开 button.
     */
    private fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun detailLoadsThePageWalksBackThenClosesAndReportsItsChannel() {
        val controller = open()
        val activity = controller.get()
        assertEquals(WebDetailActivity::class.java, activity.javaClass)
        val web = shadowOf(activity.web)
        assertEquals(url, web.lastLoadedUrl)
        idle()
        assertEquals(1, activity.window.decorView.withText("标题").size)
        web.webViewClient.onPageStarted(activity.web, url, null)
        web.webChromeClient.onReceivedTitle(activity.web, "页面标题")
        // One start and finish of the page logs exactly one loading_time event.
        web.webViewClient.onPageFinished(activity.web, url)
        assertEquals(1, events.named("loading_time").size)
        // Two history entries make the first back press go back in the WebView instead of
        // finishing.
        web.pushEntryToHistory(url)
        web.pushEntryToHistory("https://m.example.com/b")
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertEquals(url, activity.web.url)
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
        // The leave event is read after destroy. It reports the channel as 首页 and recommend, and
        // its title is the one from onReceivedTitle, not the one passed in.
        controller.pause().stop().destroy()
        val leave = events.named("leave_detail_page").single()
        assertEquals(listOf("首页", "recommend", "页面标题"), listOf(leave["content_category"], leave["content_channel"], leave["title"]))
        assertTrue("tuijian_duration" in events.named("detail_duration").single())
    }

    @Test
    fun videoDetailUsesItsToolbarHidesItInFullScreenAndJsHomeClickCloses() {
        val activity = open("VideoWebDetailActivity").get()
        val toolbar = activity.viewModel.getToolbarVideo()!!
        assertNotNull(toolbar.navigationIcon)
        var hidden = false
        // While a custom view is shown, back calls its hide callback instead of finishing.
        shadowOf(activity.web).webChromeClient.onShowCustomView(View(activity)) { hidden = true }
        activity.onBackPressed()
        idle()
        assertTrue(hidden && !activity.isFinishing)
        val js = activity.viewModel.baiduJavascriptInject
        // Full screen hides the video toolbar, leaving full screen shows it again, and homeClicked
        // finishes the activity.
        js.onJsEvent("""{"eventName":"videoFullScreen"}""")
        assertEquals(View.GONE, toolbar.visibility)
        js.onJsEvent("""{"eventName":"videoNotFullScreen"}""")
        assertEquals(View.VISIBLE, toolbar.visibility)
        js.onJsEvent("""{"eventName":"homeClicked"}""")
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachFinishedBaiduPageGetsTwelveRoundsOfHomeInjection() {
        val clock = TestScheduler()
        // The computation scheduler becomes a TestScheduler so the 500 ms injection ticks can be
        // advanced by hand. RxJavaPlugins is global, so the handler is reset in finally.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val activity = open().get()
            val web = shadowOf(activity.web)
            // a round injected when the home script replaced the marker
            fun round(): Boolean {
                // A marker script is evaluated first; if the tick injects, the last evaluated
                // script is no longer the marker.
                activity.web.evaluateJavascript("marker", null)
                clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
                idle()
                return web.lastEvaluatedJavascript != "marker"
            }
            repeat(2) {
                web.webViewClient.onPageFinished(activity.web, "https://cpu.baidu.com/1022/a$it")
                // Twelve ticks inject and the thirteenth does not. A second finished page starts
                // twelve more rounds.
                assertEquals(List(12) { true } + false, List(13) { round() })
            }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun aThirdPartySchemeAsksBeforeAnotherAppOpensIt() {
        val activity = open().get()
        val client = shadowOf(activity.web).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(activity.web, "https://m.example.com/b"))
        assertNull(ShadowDialog.getLatestDialog())
        // A custom scheme is taken over, and no app starts until the dialog's 打开 is clicked, which
        // sends ACTION_VIEW with that URL.
        assertTrue(client.shouldOverrideUrlLoading(activity.web, "snssdk143://detail"))
        assertNull(shadowOf(activity).nextStartedActivity)
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("打开").last().performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "snssdk143://detail", started.action to started.dataString)
        assertEquals(2, events.named("autoplay_jump").size)
    }

    @Test
    fun theNonWifiToastShowsOnlyOffWifiAndOnlyAsOftenAsSet() {
        val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo!!
        // Counts the shown toasts whose bound text is the Wi-Fi notice. Pending bindings run first
        // so that the text is set.
        fun toasts() = shadowOf(app).shownToasts.mapNotNull { t -> t.view?.let { DataBindingUtil.getBinding<WidgetToastBinding>(it) } }
            .onEach { it.executePendingBindings() }.count { (it.root as TextView).text == WebDetailViewModel.wifiToastContent }
        // wifiToastNum 2 caps the notices: on WIFI none shows, and three opens on MOBILE show only
        // two.
        WebDetailViewModel.wifiToastNum = 2
        setField(network, "mTypeName", "WIFI")
        open()
        assertEquals(0, toasts())
        setField(network, "mTypeName", "MOBILE")
        repeat(3) { open() }
        assertEquals(2, toasts())
    }

    @Test
    fun durationBuckets() {
        // 999 ms gives 5 while 1,000 to 9,999 give 0. Then 10,000 gives 1, 30,000 gives 2, 60,000
        // gives 3, 239,999 gives 4 and 240,000 gives 5.
        assertEquals(listOf("5", "0", "0", "1", "2", "3", "4", "5"),
            listOf(999L, 1000, 9999, 10000, 30000, 60000, 239999, 240000).map(EventDurationUtils::eventDuration))
    }
}
