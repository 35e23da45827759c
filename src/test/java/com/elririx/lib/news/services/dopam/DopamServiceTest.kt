package com.elririx.lib.news.services.dopam

import com.elririx.lib.foundation.services.dopam.DopamServerList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.DopamServer

@RunWith(RobolectricTestRunner::class)
class DopamServiceTest {
    @Before
    fun setUp() {
        DopamServer.start()
    }

    /** The host get_dns gave, and the authorization of that answer (a new one each time). */
    private fun fetch(): String {
        assertEquals(DopamServer.url, DopamServerList.getUrlAsObservable().blockingFirst())
        return DopamServerList.authorization
    }

    @Test
    fun hostsAreKeptFor25MinutesAndFetchedAgainAfterAnError() {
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
    fun theServiceTakesOnlyARequestSignedWithItsTicketKey() {
        fetch()
        val url = DopamServer.url + "/stream_app"
        fun stream(request: DopamStreamRequestEntity) = runCatching { DopamNewsServices.create().stream(url, request).blockingFirst() }
        val now = "${System.currentTimeMillis() / 1000}"
        val request = DopamStreamRequestEntity(now, "首页", "recommend")
        assertEquals(listOf("r1", "r2", "r3", "r4"), stream(request).getOrThrow().map { it.newsId })
        request.timestamp = request.timestamp!! + 1 // signed fields changed: the ticket no longer matches
        assertEquals(403, (stream(request).exceptionOrNull() as HttpException).code())
        assertTrue(stream(DopamStreamRequestEntity(now, "首页", "none")).exceptionOrNull()?.cause is DopamNewsStream.EmptyContentError)
    }
}
