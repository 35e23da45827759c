/*
 * Tests EventTracking's pipeline: EventBuilder gathers params and hands the event to the adapters
 * chosen by remote config (umeng, dopam), and the dopam adapter stores events as ObjectBox
 * EventEntity rows that DopamLogDaemon posts to DopamServer in batches, deleting rows once they
 * are sent. setUp points RxJava's computation scheduler at a TestScheduler, so the daemon's
 * delayed sends only run when a test advances timer. setUp and tearDown also reset the daemon's
 * private flags and the cached server list by reflection and reload the app's remote config.
 * waitFor idles the main looper and polls for about 5 seconds.
 */
package com.elririx.lib.foundation.event_tracking

import android.os.Looper
import com.elririx.TestSupport
import com.elririx.lib.foundation.event_tracking.box.EventEntity
import com.elririx.lib.foundation.event_tracking.dopam.DopamLogDaemon
import com.elririx.lib.foundation.event_tracking.umeng.UMengAdapter
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.foundation.services.dopam.DopamServerList
import com.elririx.lib.foundation.services.dopam.GetDnsResponseEntity.Server
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DopamServer

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val timer = TestScheduler()

    /**
     * Reads a private field of owner's class; for the Kotlin objects used here the fields are
     * static, so get(null) and set(null, ...) work.
     */
    private fun field(owner: Any, name: String) = owner::class.java.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Up to 500 rounds of idle, check and 10 ms sleep; returns the first non-null value, otherwise
     * throws AssertionError.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapters() = field(EventTracking, "adapters").get(null) as MutableMap<String, Adapter>

    /**
     * Loads every row and filters by name in memory.
     */
    private fun rows(name: String) = EventEntity.box.all.filter { it.name == name }

    /** The names in the n-th body the stand-in got. */
    private fun posted(n: Int) = waitFor { DopamServer.logs.getOrNull(n) }["logs"].asJsonArray.map { it.asJsonObject["name"].asString }

    @Before
    fun setUp() {
        DopamServer.start()
        // Every computation-scheduler request now gets timer, so delays only pass through
        // advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        // The daemon is set available and not sending, so a test's send is not skipped.
        field(DopamLogDaemon, "available").set(null, true)
        field(DopamLogDaemon, "sending").set(null, false)
    }

    @After
    fun tearDown() {
        // Gives RxJava back its real schedulers.
        RxJavaPlugins.reset()
        field(DopamLogDaemon, "available").set(null, true) // a timer left on `timer` never fires
        field(DopamServerList, "getDnsResponseEntity").set(null, null) // hosts are fetched again
        RemoteConfig.init(app)
    }

    @Test
    fun eachStoredEventIsPostedOnceThenRemoved() {
        TestSupport.assumeObjectBox()
        EventEntity.box.removeAll()
        // Earlier posts are skipped by counting what DopamServer had before this test.
        val sent = DopamServer.logs.size
        val names = listOf("upload_a", "upload_b", "upload_c", "upload_d")
        // three sent at once, each stored before the next (no answer comes in between), the last left to the timer
        names.forEachIndexed { i, name ->
            EventTracking.EventBuilder(name).addParam("id", "n$i").send(app, i < 3)
            // Waits for the row before the next send, so each event is stored before the daemon
            // posts.
            while (rows(name).isEmpty()) Thread.sleep(5)
        }
        // Collects this test's events from every body posted after the baseline.
        fun posted() = DopamServer.logs.drop(sent).flatMap { it["logs"].asJsonArray }.map { it.asJsonObject }.filter { it["name"].asString in names }
        // Each poll moves virtual time 30 seconds so a scheduled send fires; done once every name
        // is posted and its rows are gone.
        waitFor { timer.advanceTimeBy(30, SECONDS); names.all { n -> rows(n).isEmpty() && posted().any { it["name"].asString == n } }.takeIf { it } }
        assertEquals(names, posted().map { it["name"].asString }.sorted())
        // The params reach the server as a JSON string in the data field.
        assertEquals("""{"id":"n0"}""", posted().first()["data"].asString)
    }

    @Test
    fun theSettingsChooseTheAdapters() {
        fun load(json: String): Set<*> {
            RemoteConfig.load(json)
            return adapters().keys
        }
        // Without a test config both adapters are active.
        assertEquals(setOf("umeng", "dopam"), adapters().keys)
        // The unknown adapter x is ignored and only umeng is kept.
        assertEquals(setOf("umeng"), load("""{"event_tracking":{"enabled":true,"adapters":[{"name":"umeng"},{"name":"x"}]}}"""))
        // A disabled section, or none at all, leaves no adapters.
        assertEquals(emptySet<String>(), load("""{"event_tracking":{"enabled":false,"adapters":[{"name":"umeng"}]}}"""))
        assertEquals(emptySet<String>(), load("{}"))
    }

    @Test
    fun ignoreIfNullKeepsTheEarlierValueWhileOtherNullsAreSent() {
        RemoteConfig.load("""{"event_tracking":{"enabled":true,"adapters":[{"name":"umeng"}]}}""")
        val events = TestSupport.Events.install()
        // a keeps 1 because the null is ignored; b's null is sent as is.
        EventTracking.EventBuilder("e").addParam("a", 1).addParam("a", null, ignoreIfNull = true).addParam("b", null).send(app)
        assertEquals(listOf(mapOf("a" to 1, "b" to null)), events.named("e"))
    }

    @Test
    fun uMengDropsNullsAndValuesOf256CharsOrMore() {
        // The private filter is reached by reflection to test it alone.
        val filter = UMengAdapter::class.java.getDeclaredMethod("filterOverLengthValue", Map::class.java).apply { isAccessible = true }
        val ok = "x".repeat(255)
        // 255 characters are kept, 256 and null are dropped.
        assertEquals(mapOf("a" to ok), filter.invoke(UMengAdapter(Configs.Model.AdapterConfig("umeng", null)), mapOf("a" to ok, "b" to ok + "x", "c" to null)))
    }

    @Test
    fun anAdapterSkipsTheEventsItsSettingsExclude() {
        TestSupport.assumeObjectBox()
        RemoteConfig.load("""{"event_tracking":{"enabled":true,"adapters":[{"name":"dopam","excludedEvents":["skip"]}]}}""")
        listOf("skip", "keep").forEach { EventTracking.EventBuilder(it).send(app) }
        // skip was sent before keep, so once keep is stored a stored skip would already show.
        waitFor { rows("keep").firstOrNull() }
        assertTrue(rows("skip").isEmpty())
    }

    @Test
    fun aSendPostsTheOldest50AndSchedulesTheRest() {
        TestSupport.assumeObjectBox()
        adapters().clear() // no events from the app's own start
        EventEntity.box.removeAll()
        // Timestamps run 51 down to 1, so e1 is the oldest row.
        EventEntity.box.put((51 downTo 1).map { EventEntity(adapter = "dopam", name = "e$it", timestamp = it.toLong()) })
        val sent = DopamServer.logs.size
        DopamLogDaemon.send()
        // The first body holds the 50 oldest rows in timestamp order.
        assertEquals((1..50).map { "e$it" }, posted(sent))
        // The 50 posted rows are deleted, leaving only e51.
        waitFor { EventEntity.box.count().takeIf { it == 1L } }
        // The remainder waits on the timer; 30 virtual seconds make it fire.
        timer.advanceTimeBy(30, SECONDS)
        assertEquals(listOf("e51"), posted(sent + 1))
        waitFor { EventEntity.box.isEmpty.takeIf { it } }
    }

    @Test
    fun aFailedSendKeepsTheRowsAndMovesToTheNextHost() {
        TestSupport.assumeObjectBox()
        adapters().clear()
        EventEntity.box.removeAll()
        EventEntity.box.put(EventEntity(adapter = "dopam", name = "kept"))
        val url = DopamServer.url
        // The log host DopamServerList currently picks.
        fun logHost() = DopamServerList.getUrlForLogAsObservable().blockingFirst()
        assertEquals(url, logHost())
        // A bad path is put first, so the first post fails and the working URL is next.
        field(DopamServerList, "applogList").set(null, mutableListOf(Server("$url/gone"), Server(url)))
        DopamLogDaemon.send()
        // After the failure the list moves on to the working host.
        waitFor { logHost().takeIf { it == url } }
        // The row stays, to be sent on a later try.
        assertEquals(1, rows("kept").size)
    }

    /**
     * A zero delay makes schedule throw IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun scheduleRefusesADelayOf0() = DopamLogDaemon.schedule(0)
}
