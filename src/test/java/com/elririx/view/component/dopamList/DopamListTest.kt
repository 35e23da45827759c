/*
 * Tests the DOPAM news list under Robolectric: the first display and load-more against
 * DopamServer, the messages for a refused versus an empty page, ad spacing, item type choice, and
 * the count and age texts. show() adds a new DopamVideoFragment for channel 0 to one lazily built
 * activity, so a second call puts a second page beside the first. Rows are read through the
 * adapter's data and bound holders, and each read waits with until() first. setUp gives every test
 * a started server, a new device and a fresh event recorder.
 */
package com.elririx.view.component.dopamList

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elririx.TestSupport
import com.elririx.TestSupport.texts
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.feedvideo.utils.NumberUtils
import com.elririx.feedvideo.utils.TimeUtils
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.elririx.lib.news.box.NewsContentEntity
import com.elririx.lib.news.models.NewsContentModel
import com.elririx.lib.news.services.dopam.DopamNewsStream
import com.elririx.lib.news.utils.ObjectBoxUtils
import com.elririx.view.R
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType
import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.DopamServer
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DopamListTest {
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        DopamServer.start()
        TestSupport.newDevice()
        TestSupport.Events.install()
    }

    private fun until(check: () -> Boolean) = TestSupport.until(Duration.ofMillis(50), check)

    private val View.list get() = findViewById<RecyclerView>(R.id.recycler_view)!!
    private val RecyclerView.items get() = (adapter as DopamVideoQuickAdapter).data
    /**
     * Items without a newsId are left out, so two pages are compared by their news alone.
     */
    private val RecyclerView.shown get() = items.filter { it.newsId != null }.map { Triple(it.newsId, it.type, it.title) }
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    /** The first DOPAM channel's page, as the main screen makes it. */
    private fun show(): RecyclerView {
        val fragment = DopamVideoFragment.create(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.dopamRecycleViewLayout.list
    }

    @Test
    fun firstShowRefreshesThenLoadsMoreAndAnotherPageStartsFromTheHistory() {
        TestSupport.assumeObjectBox()
        // Emptying the box makes this show start with no stored history.
        ObjectBoxUtils.boxFor<NewsContentEntity>().removeAll()
        val list = show()
        until { list.items.isNotEmpty() }
        assertEquals(1, TestSupport.Events.named("flush_dopam_list").size)
        until { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("城市绿道全线贯通，周末骑行正当时", "城市日报", "12.35K阅读", "三个月前"), texts(list.row(0)))
        // load more: nothing the list holds comes again, then the channel has no more
        until { activity.getString(R.string.no_more_news_for_now_try_later) in texts(activity.window.decorView) }
        // The server offers four items. Load more brought no repeats, so the list holds exactly r1
        // to r4.
        assertEquals(listOf("r1", "r2", "r3", "r4"), list.items.mapNotNull { it.newsId })

        // Waits for all four items to be stored as recommend history before the second page is
        // built from it.
        until { DopamNewsStream.history("recommend").size == 4 }
        val second = show()
        until { second.items.isNotEmpty() }
        // The count is still one, so the second page was filled without another flush.
        assertEquals(1, TestSupport.Events.named("flush_dopam_list").size)
        assertTrue(list.shown.containsAll(second.shown)) // the stored items come back as they were (ads are picked anew)

        list.row(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WebDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("https://example.com/news/r1", detail.getStringExtra("bundle_extra_url"))
        // The click passes the URL and the row index in the intent, and it leaves the clicked
        // model in DopamDataModel.
        assertEquals(0, detail.getIntExtra("bundle_real_index", -1))
        assertEquals(list.items[0], DopamDataModel.dopamItemModel)
        assertEquals("https://example.com/news/r1", TestSupport.Events.named("enter_detail_page").single()["url"])
        val title = (list.row(0) as ViewGroup).getChildAt(0) as TextView
        // The row's first child, the title, turns to the clicked colour; the check waits for that
        // rather than reading it at once.
        until { title.currentTextColor == activity.getColor(R.color.dopam_title_clicked) }
    }

    @Test
    fun loadMoreTellsAnEmptyPageFromAFailure() {
        val layout = DopamRecycleViewLayout(activity)
        activity.setContentView(layout)
        val adapter = layout.list.adapter as DopamVideoQuickAdapter
        adapter.setList(listOf(DopamItemModel(DopamItemType.TEXT, 0))) // load more follows a shown item
        val loadMore = adapter.loadMoreModule
        // Sets the channel, triggers load more and waits for the given text anywhere in the
        // window.
        fun message(keyword: String, text: Int) {
            layout.dopamKeyword = keyword
            loadMore.loadMoreToLoading()
            until { activity.getString(text) in texts(activity.window.decorView) }
        }
        // A host is fetched first, so the wrong ticketKey is the one the next request is signed
        // with.
        DopamServerList.getUrlAsObservable().blockingFirst()
        DopamServerList.ticketKey = "wrong" // the server refuses the request
        message("recommend", R.string.fetch_news_list_failed)
        message("none", R.string.no_more_news_for_now_try_later) // the refused host was dropped: a new key
    }

    @Test
    fun adsFollowEveryAvgIntervalWithinTheBudgetAndCarryAcrossBatches() {
        // minAdInterval 2 and avgAdInterval 3 set the spacing. The private insertAdItem2DopamList
        // is called by reflection on batches of plain text items.
        val layout = DopamRecycleViewLayout(activity).apply { minAdInterval = 2; avgAdInterval = 3 }
        val insert = DopamRecycleViewLayout::class.java.getDeclaredMethod("insertAdItem2DopamList", MutableList::class.java)
            .apply { isAccessible = true }
        fun batch(n: Int): String {
            shadowOf(Looper.getMainLooper()).idle() // the ad sources fill their caches
            @Suppress("UNCHECKED_CAST")
            val items = insert.invoke(layout, MutableList(n) { DopamItemModel(DopamItemType.TEXT, 1) }) as List<DopamItemModel>
            return items.joinToString("") { if (it.advertising == null) "n" else "A" }
        }
        assertEquals("nnnAnnnAnA", batch(7)) // 3 ads: after the 3rd and 6th item, the one left at the end
        assertEquals("nnA", batch(2)) // counting on: the 9th item
        // Even with avg 1, only three ads fit the budget of 6 / 2, so the last three items get
        // none.
        layout.avgAdInterval = 1
        assertEquals("nAnAnAnnn", batch(6)) // budget 6 / 2
        assertEquals("", batch(0))
    }

    @Test
    fun itemTypeIsVideoWithAVideoLengthElseByImageCount() {
        // Builds one NewsContentModel with the given image count (null means no list) and
        // metadata, and returns the type the converter picks.
        fun type(images: Int?, metadata: Map<String, Any?>? = null) = DopamItemModel.newsContentModel2DopamVideoModel(
            listOf(NewsContentModel("n", null, "t", "u", null, null, images?.let { List(it) { "i$it" } }, metadata)), 2
        ).single().type
        // Null or 0 images give TEXT, 1 or 2 give IMAGE_ONE, and 3 or more give IMAGE_THREE. A
        // video_length key makes VIDEO even when its value is 0.
        assertEquals(
            listOf(DopamItemType.TEXT, DopamItemType.TEXT, DopamItemType.IMAGE_ONE, DopamItemType.IMAGE_ONE,
                DopamItemType.IMAGE_THREE, DopamItemType.IMAGE_THREE, DopamItemType.VIDEO),
            listOf(type(null), type(0), type(1), type(2), type(3), type(4), type(3, mapOf("video_length" to 0)))
        )
    }

    @Test
    fun countAndAgeTextsChangeUnitAtTheirBoundaries() {
        // The default locale is global, so it is saved and put back in finally.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            // Chinese units: 1,000 to 9,999 give 千次 truncated, so 9999 gives 9千次. 万 follows up to
            // 99,999,999, then 亿 with one decimal. Negatives keep their sign.
            assertEquals(listOf("999", "1千次", "9千次", "1万", "9999万", "1.0亿", "2.5亿", "-1千次"),
                listOf(999L, 1000, 9999, 10_000, 99_999_999, 100_000_000, 250_000_000, -1500).map(NumberUtils::abbreviate))
            Locale.setDefault(Locale.US)
            // US units step by 1000 through K, M, G and T, with up to two decimals and none when
            // they are zero; 1,234,567 gives 1.23M.
            assertEquals(listOf("999", "1K", "1.5K", "1M", "1.23M", "1G", "1T", "-1.5K"),
                listOf(999L, 1000, 1500, 1_000_000, 1_234_567, 1_000_000_000, 1_000_000_000_000, -1500).map(NumberUtils::abbreviate))
        } finally {
            Locale.setDefault(locale)
        }
        // Ages in seconds: under 60 gives 刚刚, then come minutes, hours, days and weeks. 2,419,200
        // (28 days) starts months, and 7,257,600 (84 days) gives 三个月前. A time 120 s in the future
        // still reads 2分钟前.
        val ages = mapOf(0L to "刚刚", 59L to "刚刚", 60L to "1分钟前", 3599L to "59分钟前", 3600L to "1小时前",
            86399L to "23小时前", 86400L to "1天前", 604799L to "6天前", 604800L to "1周前", 2419199L to "3周前",
            2419200L to "1个月前", 7257599L to "2个月前", 7257600L to "三个月前", -120L to "2分钟前")
        val now = TimeUtils.currentTimestampInSecond
        assertEquals(ages.values.toList(), ages.keys.map { TimeUtils.fromNow(now - it) })
        assertEquals("1小时前", TimeUtils.fromNow((now - 3600) * 1000)) // 13 digits: milliseconds
    }
}
