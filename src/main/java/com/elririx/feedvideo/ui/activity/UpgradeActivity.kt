/*
 * Shows the details of a pending update from Beta and drives its download. onCreate binds a
 * ViewModel to the layout and registers a Beta download listener, which onDestroy unregisters.
 * Each listener callback recomputes the action button label from the task status, and the setter's
 * notifyPropertyChanged pushes it to the bound view. The action button starts or continues the
 * download through Beta.startDownload. The close button cancels it and closes the screen with a
 * fade.
 */
package com.elririx.feedvideo.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil

import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityUpgradeBinding
import com.orhanobut.logger.Logger
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask

class UpgradeActivity : Activity(){

    /**
     * Assigned in onCreate before the listener is registered, so the callbacks always find it
     * initialised.
     */
    lateinit var viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModel(this)
        val binding = DataBindingUtil.setContentView<ActivityUpgradeBinding>(this, R.layout.activity_upgrade)
        binding.viewModel = viewModel

        // 注册下载监听器
        Beta.registerDownloadListener(object : DownloadListener {
            override fun onFailed(task: DownloadTask, code: Int, msg: String?) {
                viewModel.updateActionButtonText(task)
                Logger.e("下载版本更新失败! Error code: $code, Msg: $msg")
            }
            override fun onReceive(task: DownloadTask) {
                viewModel.updateActionButtonText(task)
            }
            override fun onCompleted(task: DownloadTask) {
                viewModel.updateActionButtonText(task)
                Logger.i("下载版本更新成功")
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in onCreate so later download events no longer reach
        // this screen's ViewModel.
        Beta.unregisterDownloadListener()
    }

    class ViewModel(val activity: Activity) : BaseObservable() {
        /**
         * These values are read once at construction; Beta.getUpgradeInfo() must be set before this
         * screen opens or construction throws.
         */
        @get:Bindable val title: String = Beta.getUpgradeInfo().title
        @get:Bindable val version: String = Beta.getUpgradeInfo().versionName
        @get:Bindable val size: String = Beta.getUpgradeInfo().fileSize.toString()
        @get:Bindable val time: String = Beta.getUpgradeInfo().publishTime.toString()
        @get:Bindable val content: String = Beta.getUpgradeInfo().newFeature

        /**
         * The first label comes from Beta.getStrategyTask(), which may be null; null falls to the
         * begin-download text.
         */
        @get:Bindable var actionButtonText = getActionButtonText(Beta.getStrategyTask())
            set(value) {
                field = value
                // 通知界面按钮文字已变化
                notifyPropertyChanged(BR.actionButtonText)
            }

        fun onClickActionButton(v: View) {
            // The returned task's status is read after the call, so the label reflects the state
            // Beta reports after starting.
            val task = Beta.startDownload()
            // A download in progress is the state getActionButtonText labels as pause; in that case
            // the screen closes instead of refreshing the label.
            if (task.status == DownloadTask.DOWNLOADING) finish() else updateActionButtonText(task)
        }

        fun onClickCloseButton(v: View) {
            Beta.cancelDownload()
            finish()
        }

        /**
         * Maps downloading to pause, paused to resume, and complete to install; any other status,
         * or a null task, shows begin download.
         */
        private fun getActionButtonText(task: DownloadTask?): String = activity.resources.getString(when (task?.status) {
            DownloadTask.DOWNLOADING -> R.string.pause
            DownloadTask.PAUSED -> R.string.resume_download
            DownloadTask.COMPLETE -> R.string.install_now
            else -> R.string.begin_download
        })

        /**
         * Closes the hosting activity with a fade instead of the default transition.
         */
        private fun finish() = activity.run {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Shared by the listener callbacks and the action button so every status change updates
         * the label the same way.
         */
        fun updateActionButtonText(task: DownloadTask) {
            actionButtonText = getActionButtonText(task)
        }
    }
}
