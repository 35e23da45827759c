/*
 * Robolectric tests of MainActivity's two-level navigation, where bottom tabs choose a category,
 * top tabs choose a channel inside it, and both drive one ViewPager whose flat page index
 * MainDataModel.realIndex reports. Each test seeds KnewView with categories of WEB channels
 * through launch, builds and idles the activity, then moves with select and checks pages, loaded
 * URLs and events recorded by TestSupport.Events. Calling launch again with no categories keeps
 * the data and saved tab indices, which lets a test open a fresh main screen over the same state.
 * close tears the activity down after every test.
 */
package com.elririx.feedvideo.ui.activity

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elririx.TestSupport
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.view.main.KnewView
import com.elririx.view.main.MainDataModel
import com.elririx.view.ui.fragment.WebViewFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Assigned by launch; every getter below reads through it, so after a second launch they all
     * refer to the new activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    /**
     * Views are looked up on each access so they follow the current activity; the !! fails at once
     * if the layout lacks the id.
     */
    private val bottom get() = main.findViewById<TabLayout>(R.id.bottom_tab_bar)!!
    private val top get() = main.findViewById<TabLayout>(R.id.top_tab_bar)!!
    private val pager get() = main.findViewById<ViewPager>(R.id.main_view_pager)!!
    private val setting get() = main.findViewById<View>(R.id.iv_setting)!!
    /**
     * Asks the pager's adapter for the fragment at flat index i, the same index assertPage
     * compares.
     */
    private fun pageAt(i: Int) = (pager.adapter as FragmentPagerAdapter).getItem(i)
    /**
     * The cast to WebViewFragment only holds because category() builds WEB channels, so the
     * current page is always a web page in the tests that use it.
     */
    private val web get() = shadowOf((pageAt(pager.currentItem) as WebViewFragment).normalWebViewUtil.normalWebView)
    /**
     * A has one channel and B three, so the flat pages are a1 = 0, b1 = 1, b2 = 2 and b3 = 3.
     */
    private val ab = arrayOf(category("A", "a1"), category("B", "b1", "b2", "b3"))

    /** Web channels, so the main screen never reaches ObjectBox. */
    private fun category(title: String, vararg channels: String, badge: String? = null, reset: Boolean = false) =
        NewsCategoryModel(title, NewsCategoryModel.Icon("home", "", ""), badge, reset, channels.map {
            NewsChannelModel(it, NewsChannelModel.Type.WEB, null, null, mapOf("url" to "https://example.com/$it"), null)
        })

    /** No categories: keep the present ones (and MainDataModel's saved tab indices). */
    private fun launch(vararg categories: NewsCategoryModel) {
        if (categories.isNotEmpty())
            KnewView.initMainData(NewsProviderModel(NewsProviderModel.NewsProvider.DOPAM, categories.toList()))
        // Installed on every launch; aNewMainScreenRestoresTheSavedTabsWithoutEvents relies on
        // this to see only the events of its second launch.
        TestSupport.Events.install()
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the tasks queued on the main looper so tabs and pager are settled before the first
        // assertion.
        idle()
    }

    /** So that no late answer to this test's pages reaches its views during the next test. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun select(bar: TabLayout, i: Int) {
        // Keeps the previous tab active for at least 20 ms, which assertEvent checks through the
        // event's duration.
        Thread.sleep(20)
        bar.getTabAt(i)!!.select()
        idle()
    }

    /**
     * Only the last event of that name is checked; its duration must be a Long of at least 20 ms.
     */
    private fun assertEvent(name: String, previous: String, current: String) = TestSupport.Events.named(name).last().let {
        assertEquals(listOf(previous, current), listOf(it["previous"], it["current"]))
        assertTrue(it["duration"] as Long >= 20)
    }

    /**
     * The saved flat index and the pager's current item must agree.
     */
    private fun assertPage(i: Int) {
        assertEquals(i, MainDataModel.realIndex())
        assertEquals(i, pager.currentItem)
    }

    @Test
    fun bottomTabsPickACategoryAndTopTabsAChannelOfOnePager() {
        launch(*ab)
        assertEquals(2, bottom.tabCount)
        // The top bar stays hidden on A, which has a single channel, and appears once B with three
        // channels is chosen.
        assertEquals(View.GONE, top.visibility)
        assertEquals(View.GONE, setting.visibility)
        assertPage(0)
        // Choosing B lands on its first channel b1, flat index 1, just after a1.
        select(bottom, 1)
        assertEquals(View.VISIBLE, top.visibility)
        assertEquals(listOf("b1", "b2", "b3"), (0 until top.tabCount).map { top.getTabAt(it)!!.text })
        assertPage(1)
        assertEvent("activate_category", "A", "B")
        // Top tab 2 of B is b3: B starts at 1, so 1 + 2 = 3.
        select(top, 2)
        assertPage(3)
        assertEquals("https://example.com/b3", web.lastLoadedUrl)
        // The previous channel is b1 because B opened on its first channel.
        assertEvent("activate_channel", "b1", "b3")
        // the settings button shows on the last bottom tab and opens About us
        assertEquals(View.VISIBLE, setting.visibility)
        setting.performClick()
        assertEquals(AboutUsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun dopamChannelsGetTheAppsDopamPageAndBaiduCpuOnesTheirUrl() {
        // Skips the test when ObjectBox cannot run here, since these channels are read from the
        // settings asset.
        TestSupport.assumeObjectBox()
        launch() // the settings asset: 首页 has DOPAM, DOPAM, BAIDU_CPU
        assertEquals(DopamVideoFragment::class.java, pageAt(0).javaClass)
        select(top, 2)
        // realChannelModel(2) is the third flat channel, the BAIDU_CPU one, and its metadata url
        // is what the web page loads.
        assertEquals(MainDataModel.realChannelModel(2).metadata!!["url"], web.lastLoadedUrl)
    }

    @Test
    fun reselectReloadsThePageAndSendsTabrefresh() {
        launch(*ab)
        // Tab 0 is already selected, so this is a reselect: one reload and one tabrefresh event
        // named provider-category-channel.
        select(bottom, 0)
        assertEquals(1, web.reloadInvocations)
        assertEquals("DOPAM-A-a1", TestSupport.Events.named("tabrefresh").single()["name"])
    }

    @Test
    fun aNewMainScreenRestoresTheSavedTabsWithoutEvents() {
        launch(*ab)
        select(bottom, 1)
        select(top, 2)
        launch()
        assertEquals(1, bottom.selectedTabPosition)
        assertEquals(2, top.selectedTabPosition)
        // Flat index 3 is b3, restored from the saved bottom index 1 and top index 2.
        assertPage(3)
        assertTrue(TestSupport.Events.sent.none { it.first.startsWith("activate_") })
        // recreated by the system, the shown page keeps its channel
        controller.recreate()
        idle()
        // After recreate the fragment manager can hold several WebViewFragments; only the resumed
        // one is on screen.
        val page = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single { it.isResumed }
        assertEquals("https://example.com/b3", shadowOf(page.normalWebViewUtil.normalWebView).lastLoadedUrl)
    }

    @Test
    fun badgeShowsUntilItsTabIsActivatedThenOnlyAfterARestartWhenResetOnExit() {
        // Reads the visibility of the badge view inside each bottom tab's custom view.
        val badges = { (0 until bottom.tabCount).map { bottom.getTabAt(it)!!.customView!!.findViewById<View>(R.id.badge)!!.visibility } }
        launch(category("A", "a1"), category("B", "b1", badge = "新"), category("C", "c1", badge = "热", reset = true))
        // A has no badge, so its view is INVISIBLE while B and C show theirs.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), badges())
        select(bottom, 1)
        select(bottom, 2)
        select(bottom, 0)
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), badges())
        // Only tab 0, the last one selected, has selected set in its bound view model.
        assertEquals(listOf(true, false, false), (0 until bottom.tabCount).map {
            DataBindingUtil.getBinding<WidgetSmartTabBarItemBinding>(bottom.getTabAt(it)!!.customView!!)!!.viewModel!!.selected })
        launch()
        // C was built with reset = true, so its badge returns on a new launch while B's stays
        // hidden.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), badges())
    }

    @Test
    fun backGoesBackInThePageFirstThenCloses() {
        launch(*ab)
        // Two history entries give the web view a page to go back to.
        web.pushEntryToHistory("https://example.com/a1")
        web.pushEntryToHistory("https://example.com/next")
        // The first back is spent on the web view's history, so the activity keeps running.
        main.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
