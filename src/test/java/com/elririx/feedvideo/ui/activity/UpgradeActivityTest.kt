/*
 * Tests Bugly's upgrade flow as the app wires it: a received upgrade strategy starts a download, a
 * second delivery opens UpgradeActivity, and that screen's confirm button follows the download
 * task's status and pauses, resumes or installs when clicked. server accepts connections but never
 * replies, so downloads pointed at it stay in progress, while apkServer answers over HTTPS with a
 * 1000-byte body so a download can complete. close cancels Bugly's download and closes the socket
 * after the test.
 */
package com.elririx.feedvideo.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.elririx.TestSupport.until
import com.elririx.feedvideo.R
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.BetaReceiver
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Paths
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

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
    private fun upgrade(url: String = "https://127.0.0.1:${server.localPort}/app.apk") = Beta.onUpgradeReceived("新版本", 1,
        "修复若干问题", 0L, 0, Int.MAX_VALUE, "9.9.9", url, 1000L, "", "", 0, 99, 0L, "id", false, false, 0, "", 0L)

    /**
     * Status of the download task Bugly keeps for the current strategy.
     */
    private fun status() = Beta.getStrategyTask().status

    /**
     * A DownloadTask that only answers with the given status, so the view model's label logic can
     * be driven without a real download.
     */
    private fun task(status: Int) = object : DownloadTask("", "", "", "") {
        override fun getStatus() = status
        override fun getSaveFile() = null
        override fun download() {}
        override fun delete(b: Boolean) {}
        override fun stop() {}
        override fun getCostTime() = 0L
    }

    /** Serves an APK over HTTPS on 127.0.0.1, with a key made for the run (Bugly trusts any certificate). */
    private fun apkServer(): String {
        // The empty temp file is removed at once so keytool writes a new keystore at that path
        // instead of trying to read an empty one.
        val keys = File.createTempFile("upgrade", ".p12").apply { delete(); deleteOnExit() }
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA", "-alias", "a",
            "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-keystore", keys.path, "-storepass", "secret").inheritIO().start().waitFor()
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // The PKCS12 store and its key are opened with the same password given to keytool.
        kmf.init(KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, "secret".toCharArray()) } }, "secret".toCharArray())
        // Port 0 again picks a free port; the returned URL reads the actual one from
        // https.address.
        val https = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Null trust managers and random source leave those to the platform defaults.
        https.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        // Declares a 1000-byte body and writes 1000 zero bytes, so the response is complete and
        // the download can finish.
        https.createContext("/app.apk") { it.sendResponseHeaders(200, 1000); it.responseBody.use { out -> out.write(ByteArray(1000)) } }
        https.start()
        return "https://127.0.0.1:${https.address.port}/app.apk"
    }

    @Test
    fun anUpgradeDownloadsFirstThenOpensTheScreenWhoseButtonFollowsTheDownloadAndInstalls() {
        val app = RuntimeEnvironment.getApplication()
        // Beta.init as MainActivity calls it (Bugly takes the process name for "0"), its async start (upgrade check) done.
        Beta.initProcessName = com.tencent.bugly.crashreport.common.info.a.n().h
        Beta.initDelay = 0
        Beta.init(app, false)
        // Waits until Bugly has registered its BetaReceiver, the sign that its start after init
        // has run.
        until { shadowOf(app).registeredReceivers.any { it.broadcastReceiver is BetaReceiver } }
        upgrade()
        // The first strategy only starts the download; no screen is opened yet, as the next line
        // checks.
        until { status() == DownloadTask.DOWNLOADING }
        assertNull(shadowOf(app).nextStartedActivity)
        // A second delivery while the download is in progress is what opens the upgrade screen.
        upgrade()
        until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("新版本", "修复若干问题", "暂停"), listOf(text(R.id.version_title), text(R.id.info_feature), text(R.id.confirm_button)))
        // Each pair is a task status code and the label the confirm button must show for it.
        for ((status, label) in listOf(0 to "开始下载", 1 to "立即安装", 2 to "暂停", 3 to "继续下载", 5 to "开始下载")) {
            screen.viewModel.updateActionButtonText(task(status))
            // The label change is posted to the main looper, so it must be run before reading the
            // button.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(label, text(R.id.confirm_button))
        }
        // pause, then resume: in progress again, the screen closes
        screen.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DownloadTask.PAUSED, "继续下载"), listOf(status(), text(R.id.confirm_button)))
        assertFalse(screen.isFinishing)
        // The second click resumes the download and closes the screen.
        screen.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        assertEquals(DownloadTask.DOWNLOADING, status())
        assertClosed(screen)
        // Reopened from the same intent, the close button also finishes with the fade transitions.
        val again = Robolectric.buildActivity(UpgradeActivity::class.java, intent).setup().get()
        again.findViewById<android.view.View>(R.id.close_button)!!.performClick()
        assertClosed(again)

        // a completed download: the button starts the installer on the APK (as on a device, Bugly's save folder lies
        // under the external storage root)
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(app.getExternalFilesDir(null)!!.path.substringBefore("/Android/")))
        // A fresh HTTPS server whose body arrives in full, so this download completes.
        upgrade(apkServer())
        until { shadowOf(app).peekNextStartedActivity() != null }
        val done = Robolectric.buildActivity(UpgradeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("立即安装", done.findViewById<TextView>(R.id.confirm_button)!!.text.toString())
        done.findViewById<TextView>(R.id.confirm_button)!!.performClick()
        val install = shadowOf(app).nextStartedActivity
        // The installer is asked to VIEW a content URI from the app's file provider with the APK
        // MIME type.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content", "com.elririx.feedvideo.mrrb.fileProvider"),
            listOf(install.action, install.type, install.data!!.scheme, install.data!!.authority))
    }

    private fun assertClosed(screen: UpgradeActivity) {
        assertTrue(screen.isFinishing)
        // Closing must finish with fade_in entering and fade_out leaving.
        assertEquals(R.anim.fade_in, shadowOf(screen).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.fade_out, shadowOf(screen).pendingTransitionExitAnimationResourceId)
    }
}
