/*
 * Robolectric checks of three helpers the screens use: ProcessUtils's main-process and app-alive
 * tests against a process list set on the shadow ActivityManager, BitmapUtils.toBytes's JPEG
 * output and recycling, and the bottom-tab icon binding adapter's fallback to a drawable resource.
 * processes replaces the whole list of running processes each time it is called.
 */
package com.elririx.feedvideo.utils

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.graphics.Bitmap
import android.os.Process
import android.widget.ImageView
import com.elririx.feedvideo.R
import com.elririx.feedvideo.common.BindingAdapters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The library rules the screens lean on. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun processes(vararg named: Pair<String, Int>) = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .setProcesses(named.map { (name, pid) -> RunningAppProcessInfo(name, pid, null) })

    @Test
    fun theMainProcessIsThePackageNamedOneWithOurPid() {
        // The main process must both carry the package name and have this process's pid.
        processes(app.packageName to Process.myPid())
        assertTrue(ProcessUtils.isOnMainProcess(app))
        // A process named package:remote counts as neither main nor alive, even with our pid.
        processes(app.packageName + ":remote" to Process.myPid())
        assertFalse(ProcessUtils.isOnMainProcess(app) || ProcessUtils.isAppAlive(app))
        // With the package name but another pid the app is alive, yet this is not its main
        // process.
        processes(app.packageName to Process.myPid() + 1)
        assertFalse(ProcessUtils.isOnMainProcess(app))
        assertTrue(ProcessUtils.isAppAlive(app))
    }

    @Test
    fun shareThumbnailIsAJpegAndRecyclesItsBitmap() {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val bytes = BitmapUtils.toBytes(bitmap)
        // A JPEG stream starts with the bytes FF D8.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))
        assertTrue(bitmap.isRecycled)
    }

    @Test
    fun anEmptyIconUrlFallsBackToTheDrawable() {
        val view = ImageView(app)
        BindingAdapters.setBottomTabResourceIcon(view, R.drawable.ic_home, "")
        // createdFromResId names the resource the view's drawable was loaded from, so the empty
        // URL left the given drawable in place.
        assertEquals(R.drawable.ic_home, shadowOf(view.drawable).createdFromResId)
    }
}
