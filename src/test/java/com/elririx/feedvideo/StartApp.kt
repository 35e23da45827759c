/*
 * Drives the app under Robolectric with DopamServer running. It accepts the splash screen's latest
 * dialog and grants any permissions asked. It then builds MainActivity from the intent the splash
 * started, waits for the feed list to fill and prints what is visible. Nothing is asserted, so
 * output is the only result.
 */
package com.elririx.feedvideo

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elririx.feedvideo.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.DopamServer
import java.time.Duration

/**
 * The README's start command (not part of the test run): the app from its launcher activity, with the
 * stand-in server of stubs/ on 127.0.0.1; accepts the privacy dialog and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Each call moves the main looper clock on by 100 ms and runs whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Unlike TestSupport.texts, this drops hidden views and blank texts, so only what the screen
     * shows is printed.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && v.isShown })

    @Test
    fun start() {
        println("stand-in server: " + DopamServer.start())
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // Expects the splash to have shown a dialog during setup; if there is none, reading its
        // window throws.
        val dialog = ShadowDialog.getLatestDialog()
        println("== ${splash.javaClass.simpleName}, dialog: " + texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.tv_sure)!!.performClick()
        idle()
        val request = shadowOf(splash).lastRequestedPermission
        // Runs only when the splash asked for permissions, and answers every one of them as
        // granted.
        if (request != null) {
            println("permissions asked: " + request.requestedPermissions.joinToString())
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            idle()
        }
        // The intent the splash started is reused to build MainActivity, so the splash must have
        // started one by now.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val list = main.findViewById<RecyclerView>(com.elririx.view.R.id.recycler_view)
        // Polls up to 100 rounds while the list is missing or empty; each round is 100 ms of
        // looper time plus 50 ms of real sleep. Once items arrive, the remaining rounds do
        // nothing. With no items, the test still prints.
        repeat(100) { if ((list?.adapter?.itemCount ?: 0) == 0) { idle(); Thread.sleep(50) } }
        idle()
        println("== ${main.javaClass.simpleName}: " + texts(main.window.decorView).joinToString(" | "))
    }
}
