package com.elririx.feedvideo.data.viewmodel

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import com.elririx.TestSupport
import com.elririx.feedvideo.ui.activity.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareViewModelTest {
    @Test
    fun copyPutsTheUrlOnTheClipboardAndWeChatAbsentGivesFalseAndTheToast() {
        TestSupport.Events.install()
        val activity = Robolectric.setupActivity(AboutUsActivity::class.java)
        val share = ShareViewModel(activity, "https://example.com/v/1", "视频")
        fun tap(text: String) {
            share.showPopWindow()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = shadowOf(activity.application).latestPopupWindow
            val views = ArrayList<View>()
            popup.contentView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            views.single().performClick()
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
        assertEquals(listOf(false, false), TestSupport.Events.named("share_video").map { it["result"] })
    }
}
