/*
 * Tests the ad hub under Robolectric: which sources preload, the order in which consume hands out
 * ads, how SDK errors are reported, and how ads sit in the DOPAM video list. Most tests set their
 * own ad_hub_configs through hub(). It loads the shipped remote_config.json with that key
 * replaced, resets the recorded events, preloads, and idles the main looper so the SDK callbacks
 * posted there run. RemoteConfig and the event recorder outlive a test, so restore() puts the
 * shipped settings and a fresh recorder back after each one.
 */
package com.elririx.view.component.ad

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elririx.TestSupport
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.lib.ad.AdHub
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.news.box.NewsContentEntity
import com.elririx.lib.news.utils.ObjectBoxUtils
import com.elririx.view.R
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DopamServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read from the app's assets for each test instance; both hub() and restore() build on this
     * text.
     */
    private val asset = app.assets.open("remote_config.json").bufferedReader().use { it.readText() }

    @After
    fun restore() {
        RemoteConfig.load(asset)
        TestSupport.Events.install()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Recorded "ad" events carry their step in eventName (loaded, exposure, clicked, error), plus
     * the provider, posId and loadedCount fields the assertions read.
     */
    private fun ad(eventName: String) = TestSupport.Events.named("ad").filter { it["eventName"] == eventName }
    private fun consume() = AdHub.consume(app, "feed", "news_list")

    /** The shipped settings with these ad providers and sources; the hub preloads and the SDKs answer. */
    private fun hub(providers: String, sources: String) {
        idle() // App's start preloaded the shipped sources
        RemoteConfig.load(JsonParser.parseString(asset).asJsonObject.apply {
            // The added key replaces the shipped ad_hub_configs. The relaxed JSON, with unquoted
            // names and single quotes, is accepted because Gson's JsonParser parses leniently.
            add("ad_hub_configs", JsonParser.parseString("{providers: [$providers], sources: [$sources]}"))
        }.toString())
        // Events are reset here so the assertions count only what this preload logs.
        TestSupport.Events.install()
        AdHub.preload()
        idle()
    }

    private fun source(provider: String, posId: String, weight: Int, type: String = "feed") =
        "{provider: $provider, type: $type, position: news_list, posId: '$posId', weight: $weight}"

    @Test
    fun preloadedAdsFillTheRefreshedListAndAClickIsOnlyAnAdEvent() {
        TestSupport.assumeObjectBox()
        DopamServer.start()
        TestSupport.newDevice()
        TestSupport.Events.install()
        ObjectBoxUtils.boxFor<NewsContentEntity>().removeAll()
        idle() // the SDKs answer the preload App's start asked for
        assertEquals(mapOf("PANGOLIN" to 3, "BAIDU" to 6), ad("loaded").groupBy { it["provider"] }
            .mapValues { (_, e) -> e.sumOf { it["loadedCount"] as Int } })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DopamVideoFragment.create(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.dopamRecycleViewLayout.findViewById<RecyclerView>(R.id.recycler_view)!!
        val items = (list.adapter as DopamVideoQuickAdapter).data
        // Waits until the fourth row is bound so that the first ad's view exists before it is
        // read.
        TestSupport.until(Duration.ofMillis(50)) { list.findViewHolderForAdapterPosition(3) != null }
        assertEquals("nnnAn", items.take(5).joinToString("") { if (it.advertising == null) "n" else "A" }) // min 3, avg 3
        // Every ad item either uses the ad container view or carries images.
        assertTrue(items.all { it.advertising == null || it.type == DopamItemType.AD_CONTAINER_VIEW || it.images.isNotEmpty() })
        val row = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertTrue(TestSupport.texts(row).contains(items[3].advertising!!.title() ?: "广告")) // Baidu's title, or Pangolin's own view
        val shownAds = items.indices.count { items[it].advertising != null && list.findViewHolderForAdapterPosition(it) != null }
        assertEquals(shownAds, ad("exposure").size) // once each

        // A click on the ad row logs exactly one clicked event and starts no activity, whereas a
        // news row opens the detail page.
        row.performClick()
        assertEquals(1, ad("clicked").size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun hubSkipsUnknownsPicksByWeightThenTakesTheFirstSourceWithAnAd() {
        hub("{name: pangolin, appId: p, loadMoreFactor: 1}, {name: baidu, appId: b, loadMoreFactor: 0}, {name: other, appId: o, loadMoreFactor: 0}",
            listOf(source("pangolin", "a", 0), source("other", "o", 5), source("baidu", "x", 5, "popup"),
                source("baidu", "b", 1), source("pangolin", "c", 0)).joinToString())
        // Pangolin loads while it holds no more than 1 ad (one a load), Baidu once (3 ads)
        assertEquals(mapOf("a" to 2, "b" to 1, "c" to 2), ad("loaded").groupingBy { it["posId"] }.eachCount())
        // The only weighted source is b (weight 1), so its three Baidu ads go first. After that,
        // with no weight left, a and c give two each in list order, and the eighth take finds
        // every cache empty. The "other" provider is unknown and the popup source has another
        // type, so neither of them loads.
        assertEquals("b b b a a c c null", List(8) { consume()?.source?.model?.posId }.joinToString(" "))
        // weights all zero: no draw, the first source with an ad
        hub("{name: pangolin, appId: p, loadMoreFactor: 0}", source("pangolin", "z", 0))
        assertEquals("z", consume()?.source?.model?.posId)
    }

    @Test
    fun anSdkErrorIsSentAndTheNextLoadTriesAgain() {
        // Blank posIds make both SDKs fail their loads.
        hub("{name: pangolin, appId: p, loadMoreFactor: 1}, {name: baidu, appId: b, loadMoreFactor: 1}",
            source("pangolin", "", 1) + "," + source("baidu", "", 1))
        assertEquals(listOf("PANGOLIN", "BAIDU"), ad("error").map { it["provider"] })
        assertNull(consume())
        idle()
        // The consume() on empty caches asks for new loads, and idling lets both of them fail
        // again, which gives four errors in all.
        assertEquals(4, ad("error").size)
    }
}
