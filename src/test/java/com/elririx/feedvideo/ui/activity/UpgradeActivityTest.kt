package com.elririx.feedvideo.ui.activity

import android.os.Looper
import android.widget.TextView
import com.elririx.TestSupport.until
import com.elririx.feedvideo.R
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class UpgradeActivityTest {
    /** Accepts and never answers: a download from it stays in progress. */
    private val server = ServerSocket(0)

    @After
    fun close() {
        Beta.cancelDownload()
        server.close()
    }

    /** Bugly's own entry for an upgrade strategy, as its server would send one. */
    private fun upgrade() = Beta.onUpgradeReceived("新版本", 1, "修复若干问题", 0L, 0, Int.MAX_VALUE, "9.9.9",
        "https://127.0.0.1:${server.localPort}/app.apk", 1000L, "", "", 0, 99, 0L, "id", false, false, 0, "", 0L)

    private fun status() = Beta.getStrategyTask().status

    private fun task(status: Int) = object : DownloadTask("", "", "", "") {
        override fun getStatus() = status
        override fun getSaveFile() = null
        override fun download() {}
        override fun delete(b: Boolean) {}
        override fun stop() {}
        override fun getCostTime() = 0L
    }

    @Test
    fun anUpgradeDownloadsFirstThenOpensTheScreenWhoseButtonFollowsTheDownload() {
        val app = RuntimeEnvironment.getApplication()
        // The app sets Beta.autoInit = false and never calls Beta.init; here Bugly takes the process name for "0".
        Beta.initProcessName = com.tencent.bugly.crashreport.common.info.a.n().h
        Beta.init(app, false)
        upgrade()
        until { status() == DownloadTask.DOWNLOADING }
        assertNull(shadowOf(app).nextStartedActivity)
        upgrade()
        until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("新版本", "修复若干问题", "暂停"), listOf(text(R.id.version_title), text(R.id.info_feature), text(R.id.confirm_button)))
        for ((status, label) in listOf(0 to "开始下载", 1 to "立即安装", 2 to "暂停", 3 to "继续下载", 5 to "开始下载")) {
            screen.viewModel.updateActionButtonText(task(status))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(label, text(R.id.confirm_button))
        }
        // pause, then resume: in progress again, the screen closes
        screen.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DownloadTask.PAUSED, "继续下载"), listOf(status(), text(R.id.confirm_button)))
        assertFalse(screen.isFinishing)
        screen.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        assertEquals(DownloadTask.DOWNLOADING, status())
        assertClosed(screen)
        val again = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        again.findViewById<android.view.View>(R.id.close_button)!!.performClick()
        assertClosed(again)
    }

    private fun assertClosed(screen: UpgradeActivity) {
        assertTrue(screen.isFinishing)
        assertEquals(R.anim.fade_in, shadowOf(screen).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.fade_out, shadowOf(screen).pendingTransitionExitAnimationResourceId)
    }
}
