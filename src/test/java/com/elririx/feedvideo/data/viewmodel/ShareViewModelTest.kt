/*
 * Opens a video detail page the way a list click does, then drives its share popup. Copying the
 * link must fill the clipboard and show a toast. Both WeChat targets, with WeChat absent, must
 * show the not-installed toast and record share_video with result false.
 */
package com.elririx.feedvideo.data.viewmodel

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import com.elririx.TestSupport
import com.elririx.feedvideo.ui.activity.VideoWebDetailActivity
import com.elririx.view.utils.RouteUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareViewModelTest {
    /**
     * single() fails the test unless exactly one view under this one matches the text.
     */
    private fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun theVideoDetailSharesItsPageCopyPutsTheUrlOnTheClipboardAndWeChatAbsentGivesFalseAndTheToast() {
        TestSupport.Events.install()
        val app = RuntimeEnvironment.getApplication()
        // as a video item's click opens its detail
        RouteUtils.forwardToDetail(app, "https://example.com/v/1", "视频", true, true, "推荐", 100, 0, "VideoWebDetailActivity")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoWebDetailActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(VideoWebDetailActivity::class.java, intent).setup().get()
        // Each tap reopens the share popup from the page's share button, clicks one option and
        // checks that the popup has closed.
        fun tap(text: String) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.withText("分享").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(app).latestPopupWindow
            popup.contentView.withText(text).performClick()
            assertFalse(popup.isShowing)
        }
        tap("复制链接")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("https://example.com/v/1", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        for (text in listOf("微信好友", "朋友圈")) {
            ShadowToast.reset()
            tap(text)
            assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        }
        // Exactly two share_video events are expected, so copying the link records none, and both
        // WeChat taps report false.
        assertEquals(listOf(false, false), TestSupport.Events.named("share_video").map { it["result"] })
    }
}
