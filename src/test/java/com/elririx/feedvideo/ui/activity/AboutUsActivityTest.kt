/*
 * Checks the about screen by the positions of its children. Items 2 to 4 open WebDetailActivity
 * with the agreement, privacy and feedback URLs, and item 5 copies the configured email. Clicks on
 * the title (item 1) and icon (item 0) unlock DebugActivity, which must show the version name.
 */
package com.elririx.feedvideo.ui.activity

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import com.elririx.TestSupport
import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.view.ui.activity.WebDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {
    @Test
    fun linksOpenTheirPagesMailIsCopiedAndFivePlusFiveClicksUnlockTheDebugScreen() {
        // Loads the remote settings that supply the privacy URL and support email the screen
        // reads.
        RemoteConfig.load("""{"app_settings":{"metadata":{"privacy_url":"https://example.com/privacy","customer_service_email":"kefu@example.com"}}}""")
        TestSupport.Events.install()
        val about = Robolectric.setupActivity(AboutUsActivity::class.java)
        // Indexes count the children of the content view's first child, so reordering the layout
        // changes which item each click hits.
        val views = about.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun click(i: Int, times: Int = 1) = repeat(times) { views.getChildAt(i).performClick() }
        // agreement, privacy, feedback
        listOf(AboutUsViewModel.USER_AGREEMENT_HTML, "https://example.com/privacy", AboutUsViewModel.FEED_BACK_LOCA_URL)
            .forEachIndexed { i, url ->
                click(2 + i)
                val intent = shadowOf(about).nextStartedActivity
                assertEquals(WebDetailActivity::class.java.name, intent.component!!.className)
                assertEquals(url, intent.getStringExtra("bundle_extra_url"))
            }
        // Of the three links, only the feedback one sends click_feedback_button, and it sends it
        // once.
        assertEquals(1, TestSupport.Events.named("click_feedback_button").size)
        click(5)
        assertEquals("kefu@example.com", about.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // title six times (its count stops at five), icon five times: the check runs before each count
        click(1, 6)
        click(0, 5)
        // After six title clicks and five icon clicks, nothing has started yet.
        assertNull(shadowOf(about).nextStartedActivity)
        // The sixth icon click finds both counts at five and opens DebugActivity.
        click(0)
        val debug = shadowOf(about).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, debug.component!!.className)
        val shown = ArrayList<View>()
        // The debug screen must hold exactly one view whose text matches the version line.
        Robolectric.buildActivity(DebugActivity::class.java, debug).setup().get().window.decorView
            .findViewsWithText(shown, "VERSION_NAME: 1.41", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
    }
}
