/*
 * Tests Location, which keeps a location Entity in memory and in Foundation's preferences under
 * foundation.location, filling it from the system's last-known fix or, without one, from Baidu's
 * IP location service answered by DopamServer. setUp restarts RxJava's schedulers, starts
 * DopamServer, removes the stored key and calls newProcess, so every test starts like a new
 * process with nothing saved. locateAsObservable needs both keys of a LocationOption and throws
 * when either is null.
 */
package com.elririx.lib.foundation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import com.elririx.TestSupport
import com.elririx.feedvideo.BuildConfig
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.lib.foundation.Foundation.Settings.LocationOption
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.view.main.KnewView
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DopamServer

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
    /**
     * The IP location keys come from the build configuration.
     */
    private val keys = LocationOption(BuildConfig.BAIDU_LOCATION_IP_AK, BuildConfig.BAIDU_LOCATION_IP_SK)
    private val key = "foundation.location"
    private val latLng get() = Location.value.let { it.latitude to it.longitude }

    @Before
    fun setUp() {
        // drops the locating that earlier tests' main screens left waiting for a fix
        Schedulers.shutdown()
        // Started again after the shutdown so later Rx work in this test still has schedulers.
        Schedulers.start()
        DopamServer.start()
        // commit writes synchronously, so the key is gone before newProcess reloads.
        Foundation.sp.edit().remove(key).commit()
        newProcess()
    }

    /** Location as a new process finds it: nothing in memory, then what preferences keep. */
    private fun newProcess() {
        // Clears the private in-memory entity of the Location object.
        Location::class.java.getDeclaredField("entity").apply { isAccessible = true }.set(null, null)
        // Runs the private loadFromPrefs on the Location object, as a new process would at start.
        Location::class.java.getDeclaredMethod("loadFromPrefs").apply { isAccessible = true }.invoke(Location)
    }

    @Test
    fun theMainScreenTakesTheLastKnownFixAndANewProcessRestoresIt() {
        // Permissions are granted so the system's last-known fix may be read.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        locationManager.setLastKnownLocation(GPS_PROVIDER, android.location.Location(GPS_PROVIDER).apply {
            latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis()
        })
        KnewView.initMainData(NewsProviderModel(NewsProviderModel.NewsProvider.DOPAM, listOf(NewsCategoryModel(
            "A", NewsCategoryModel.Icon("home", "", ""), null, false,
            listOf(NewsChannelModel("a", NewsChannelModel.Type.WEB, null, null, mapOf("url" to "https://example.com/"), null))
        ))))
        TestSupport.Events.install()
        Robolectric.setupActivity(MainActivity::class.java)
        // Polls up to 250 times 20 ms, about 5 seconds, until the fix has been written to
        // preferences.
        repeat(250) { if (Foundation.preferences.getString(key, null) == null) Thread.sleep(20) }
        assertEquals(31.23 to 121.47, latLng)
        // After the in-memory value is dropped, the same coordinates come back from preferences.
        newProcess()
        assertEquals(31.23 to 121.47, latLng)
    }

    @Test
    fun withoutASystemFixBaidusIpLocationAnswersPointXIsTheLongitude() {
        // With location off there is no system fix, so the IP service is asked.
        locationManager.setLocationEnabled(false)
        assertEquals(Location.Entity(30.25961, 120.13026, "", "浙江省", "杭州市", "西湖区"), Location.locateAsObservable(keys).blockingFirst())
    }

    @Test
    fun missingKeysThrowAndAFailedIpLocationLeavesBeijing() {
        // A null ak or sk throws already when the observable is built, before any subscription.
        assertThrows(IllegalArgumentException::class.java) { Location.locateAsObservable(LocationOption(null, "sk")) }
        assertThrows(IllegalArgumentException::class.java) { Location.locateAsObservable(LocationOption("ak", null)) }
        locationManager.setLocationEnabled(false)
        val entry = DopamServer.ipLocations["127.0.0.1"].asJsonObject
        try {
            // Two broken answers, a nonzero status and a missing content object; each must make
            // the observable fail.
            for (answer in listOf(entry.deepCopy().apply { addProperty("status", 1) }, entry.deepCopy().apply { remove("content") })) {
                DopamServer.ipLocations.add("127.0.0.1", answer)
                assertTrue(runCatching { Location.locateAsObservable(keys).blockingFirst() }.isFailure)
            }
        } finally {
            // The original answer is put back even if an assertion fails, so later tests get a
            // valid location.
            DopamServer.ipLocations.add("127.0.0.1", entry)
        }
        // After the failed lookups the value is still the default one.
        assertTrue(Location.isDefault(Location.value))
    }
}
