/*
 * Robolectric tests of SplashScreenActivity, the launcher screen: the privacy-policy dialog on
 * first start, its exit reminder, the links inside its text, the permission request after
 * acceptance and the hand-off to MainActivity. starter resolves the launch intent from the package
 * manager, so every test also checks that the manifest's launcher is SplashScreenActivity; launch
 * builds it as task root and runs setup. Dialog views are read from ShadowDialog's latest dialog,
 * and each click is followed by idling the main looper so posted work runs before the assertions.
 */
package com.elririx.feedvideo.ui.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.elririx.feedvideo.R
import com.elririx.feedvideo.utils.MyAppPreferences
import com.elririx.view.ui.activity.WebDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    /** Starts the launcher activity the way the manifest declares it. */
    private fun starter(taskRoot: Boolean): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // With taskRoot false the start looks like a second launcher start into a task that
        // already runs the app, which duplicateLauncherStartFinishes expects to finish during
        // create.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        return controller
    }

    private fun launch() = starter(true).setup()

    /**
     * Always reads the most recent dialog, so after the exit button it reads the reminder, not the
     * policy dialog.
     */
    private fun text(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    private fun click(id: Int) {
        text(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickLink(label: String) {
        val view = text(R.id.tv_content)
        val spanned = view.text as Spanned
        // Picks the ClickableSpan whose covered text equals label exactly; first throws
        // NoSuchElementException when no span matches.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .first { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == label }.onClick(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartAsksOnceThenOpensMainAndASecondStartGoesStraightOn() {
        val splash = launch().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(text(R.id.tv_content).text.startsWith("欢迎使用百姓视频"))
        // Accepting the policy leads to a runtime permission request rather than straight to
        // MainActivity.
        click(R.id.tv_sure)
        val request = shadowOf(splash).lastRequestedPermission!!
        assertEquals(5, request.requestedPermissions.size)
        // Grants all five permissions by calling the result callback directly, since Robolectric
        // shows no system prompt.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(5) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // The acceptance stored during the first start persists within the test, so the second
        // start asks nothing and opens MainActivity directly.
        val again = launch().get()
        assertNull(shadowOf(again).lastRequestedPermission)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun exitShowsTheReminderWhoseExitFinishes() {
        val splash = launch().get()
        // The first exit button belongs to the policy dialog and opens the reminder; the second
        // belongs to the reminder and finishes the activity.
        click(R.id.tv_exit)
        assertEquals(splash.getString(R.string.privacy_policy_reminder), text(R.id.tv_title).text.toString())
        click(R.id.tv_exit)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun reminderAcceptStoresTheFlagAndAsksForPermissions() {
        val splash = launch().get()
        click(R.id.tv_exit)
        click(R.id.tv_sure)
        assertTrue(shadowOf(splash).lastRequestedPermission != null)
        // Accepting from the reminder stores the privacy_policy_accepted key in MyAppPreferences.
        assertTrue(MyAppPreferences(splash).contains("privacy_policy_accepted"))
    }

    @Test
    fun goBackDialogLinkReopensThePolicyDialog() {
        launch()
        click(R.id.tv_exit)
        clickLink("再次查看个人信息保护指引")
        assertTrue(text(R.id.tv_content).text.startsWith("欢迎使用百姓视频"))
    }

    @Test
    fun otherLinksOpenTheDetailScreenWithTheirUrl() {
        val splash = launch().get()
        clickLink("《用户协议》")
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(WebDetailActivity::class.java.name, started.component!!.className)
        // The link's target is passed to WebDetailActivity in the bundle_extra_url extra, here a
        // file in the app's assets.
        assertEquals("file:///android_asset/user_agreement.html", started.getStringExtra("bundle_extra_url"))
    }

    @Test
    fun duplicateLauncherStartFinishes() {
        assertTrue(starter(false).create().get().isFinishing)
    }
}
