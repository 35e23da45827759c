/*
 * Sets up the Bugly crash and upgrade SDK and sends upgrade notices to a custom upgrade page.
 * initBugly first configures Beta: which Activity may show the upgrade prompt, and a listener that
 * either downloads the new package and opens UpgradeActivity when it finishes, or opens that page
 * at once. Only then does it build a user strategy with version, channel and package name and call
 * Bugly.init. startUpgradeActivity serves both upgrade branches.
 */
package com.elririx.feedvideo.utils

import android.content.Context
import android.content.Intent
import com.elririx.feedvideo.App
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.activity.UpgradeActivity
import com.leon.channel.helper.ChannelReaderUtil
import com.orhanobut.logger.Logger
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.beta.upgrade.UpgradeListener
import com.tencent.bugly.crashreport.CrashReport

object BuglyUtils {
    private const val APP_ID = "YOUR_BUGLY_APP_ID"

    fun initBugly(app: App) {
        // Switched off so the upgrade module starts with the Bugly.init call at the end of this
        // method, after the settings below are in place.
        Beta.autoInit = false
        // 手动配置了只有哪个Activity或其子类才会弹窗更新提醒
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        // 设置默认升级监听器，随后会被下面的监听器替换
        Beta.upgradeListener = object : UpgradeListener {
            override fun onUpgrade(versionCode: Int, info: UpgradeInfo?, isManual: Boolean, isSilence: Boolean) {}
        }
        // 设置升级监听器
        Beta.upgradeListener = object : UpgradeListener {
            // info is null when the check found no newer version, and then only a log line is
            // written.
            override fun onUpgrade(versionCode: Int, info: UpgradeInfo?, isManual: Boolean, isSilence: Boolean) {
                Logger.i("APP版本更新: $versionCode, 下载状态: " + Beta.getStrategyTask()?.status)
                if (info != null) {
                    // Only a task not started yet leads to a download here. Every other status opens
                    // the upgrade page at once, without waiting for a download.
                    if (Beta.getStrategyTask().status == DownloadTask.INIT) {
                        // 监听下载状态, 在自动下载完成后，直接引导用户安装
                        Beta.registerDownloadListener(object : DownloadListener {
                            override fun onReceive(downloadTask: DownloadTask?) {}
                            // The listener unregisters itself before opening the page, so a later
                            // completed download does not open it again.
                            override fun onCompleted(downloadTask: DownloadTask?) {
                                Logger.i("下载版本更新完成")
                                // 注销下载监听
                                Beta.unregisterDownloadListener()
                                // 使用自定义的升级页面
                                startUpgradeActivity(app)
                            }
                            // On failure nothing else happens: no page opens and the listener
                            // stays registered.
                            override fun onFailed(downloadTask: DownloadTask?, code: Int, msg: String?) {
                                Logger.e("下载版本更新失败！ Error code: $code Msg: $msg")
                            }
                        })

                        Logger.i("发现新的版本，开始下载")
                        // Started only after the listener is registered, so the completion
                        // callback cannot be missed.
                        Beta.startDownload()
                    } else {
                        // 使用自定义的升级页面
                        startUpgradeActivity(app)
                    }

                } else {
                    Logger.i("没有发现版本更新")
                }
            }
        }

        // Only the channel is read at run time, through ChannelReaderUtil; the version and package
        // name are fixed strings.
        val customStrategy = CrashReport.UserStrategy(app.applicationContext)
        customStrategy.setAppVersion("1.41")
        // App渠道ID
        customStrategy.setAppChannel(ChannelReaderUtil.getChannel(app))
        // App的包名
        customStrategy.setAppPackageName("com.elririx.feedvideo.mrrb")
        // 设置是否为调试开发设备
        Bugly.setIsDevelopmentDevice(app.applicationContext, false)
        // SDK初始化
        Bugly.init(app.applicationContext, APP_ID, false, customStrategy)
    }

    // 使用自定义的升级页面
    internal fun startUpgradeActivity(ctx: Context){
        // Callers may pass the App instance rather than an Activity, so the intent is built on the
        // application context.
        val intent = Intent()
        intent.setClass(ctx.applicationContext, UpgradeActivity::class.java)
        // 从非Activity的Context启动页面需要加上这个
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
