package com.elririx

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elririx.lib.foundation.event_tracking.Adapter
import com.elririx.lib.foundation.event_tracking.Configs
import com.elririx.lib.foundation.event_tracking.EventTracking
import io.objectbox.BoxStore
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** What the tests share: whether ObjectBox loads here, and the events the app sends. */
object TestSupport {
    /** ObjectBox's JVM library is served for x86_64 only. */
    val objectBoxLoads: Boolean by lazy { runCatching { BoxStore.getVersionNative() }.isSuccess }

    /** The one check that skips a test reaching ObjectBox where its library can't load. */
    fun assumeObjectBox() = assumeTrue("ObjectBox can't load on this machine", objectBoxLoads)

    /** This test's device gets an id (openudid) of its own, as a new install: the feed server has served it nothing. */
    fun newDevice() = Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID,
        UUID.randomUUID().toString())

    /** Runs the main looper, its clock moved on by step each round, until check holds (work on io threads is real). */
    fun until(step: Duration = Duration.ZERO, check: () -> Boolean) {
        repeat(200) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
        assertTrue("timed out", check())
    }

    /** The texts of the text views under v, depth first. */
    fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

    /** Records every event beside the configured adapters (the Dopam one left out where ObjectBox can't load). */
    object Events : Adapter(Configs.Model.AdapterConfig("test", null)) {
        val sent = mutableListOf<Pair<String, Map<String, Any?>>>()

        fun install(): Events {
            sent.clear()
            @Suppress("UNCHECKED_CAST")
            val adapters = EventTracking::class.java.getDeclaredField("adapters")
                .apply { isAccessible = true }.get(EventTracking) as MutableMap<String, Adapter>
            if (!objectBoxLoads) adapters.remove("dopam")
            adapters["test"] = this
            return this
        }

        fun named(name: String) = sent.filter { it.first == name }.map { it.second }

        override fun onEvent(ctx: Context, eventName: String, params: Map<String, Any?>?, sendImmediate: Boolean) {
            sent += eventName to params.orEmpty().toMap()
        }

        override fun onActivityStateChanged(ctx: Context, state: EventTracking.State) {}
        override fun onFragmentStateChanged(ctx: Context, pageName: String, state: EventTracking.State) {}
    }
}
