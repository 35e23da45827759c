/*
 * Checks, against a freshly started DopamServer and a new device, how DopamServerList keeps the
 * host it fetches and how DopamNewsServices reads a stream page. fetch() is the shared step: it
 * blocks for the URL and returns that answer's authorization, so a different value proves that a
 * new fetch happened. Time is moved by rewinding the static requestTime field rather than by
 * waiting.
 */
package com.elririx.lib.news.services.dopam

import com.elririx.TestSupport
import com.elririx.lib.foundation.services.dopam.DopamServerList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.DopamServer

@RunWith(RobolectricTestRunner::class)
class DopamServiceTest {
    @Before
    fun setUp() {
        DopamServer.start()
        TestSupport.newDevice()
    }

    /** The host get_dns gave, and the authorization of that answer (a new one each time). */
    private fun fetch(): String {
        assertEquals(DopamServer.url, DopamServerList.getUrlAsObservable().blockingFirst())
        return DopamServerList.authorization
    }

    @Test
    fun hostsAreKeptFor25MinutesAndFetchedAgainAfterAnError() {
        // setLong with a null receiver works because requestTime is static. 25 minutes is
        // 1,500,000 ms, so a fetch 1,499,000 ms ago still reuses the host and one 1,501,000 ms ago
        // fetches again.
        val requestTime = DopamServerList::class.java.getDeclaredField("requestTime").apply { isAccessible = true }
        fun fetchedAgo(ms: Long): String {
            requestTime.setLong(null, System.currentTimeMillis() - ms)
            return fetch()
        }
        DopamServerList.reportError()
        val first = fetch()
        assertEquals(first, fetchedAgo(25 * 60_000L - 1000))
        val second = fetchedAgo(25 * 60_000L + 1000)
        assertNotEquals(first, second)
        DopamServerList.reportError()
        assertNotEquals(second, fetch())
    }

    @Test
    fun aSignedRequestGetsItemsAndAnEmptyPageIsAnError() {
        fetch()
        val url = DopamServer.url + "/stream_app"
        fun stream(request: DopamStreamRequestEntity) = runCatching { DopamNewsServices.create().stream(url, request).blockingFirst() }
        val now = "${System.currentTimeMillis() / 1000}"
        assertEquals(listOf("r1", "r2", "r3", "r4"), stream(DopamStreamRequestEntity(now, "首页", "recommend")).getOrThrow().map { it.newsId })
        // The "none" channel yields an empty page, and the check looks for EmptyContentError as
        // the cause of the thrown exception.
        assertTrue(stream(DopamStreamRequestEntity(now, "首页", "none")).exceptionOrNull()?.cause is DopamNewsStream.EmptyContentError)
    }
}
