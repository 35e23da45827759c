/*
 * Shows a promotional web dialog, DialogWebActivity, at most under remote settings read once from
 * AppSettingsProvider metadata. Two triggers reach the shared gate checkConditions: startTimer
 * fires it after a configured delay, and exitApp fires it when the app is left. Object state lives
 * for the whole process, so the show counter and flags reset on each launch. Callers must fill
 * softReferenceActivity before any show, or showDialog does nothing.
 */
package com.elririx.feedvideo.utils

import android.app.Activity
import android.content.Intent
import com.elririx.feedvideo.box.AppEntity
import com.elririx.feedvideo.ui.activity.dialogactivity.DialogWebActivity
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.umeng.AppSettingsProvider
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

object WebDialogUtils {
    /**
     * showDialog launches from this activity; being a soft reference, a collected activity makes
     * the show a silent no-op.
     */
    var softReferenceActivity: SoftReference<Activity?>? = null
    private var hasShowDialogWhenExit = false //触发了app退出之后，可能会阻止弹框的弹出(比如设置了延时或者退出app之后才弹出),但是不能无限阻止
    /**
     * Shows so far in this process; read by the once-per-run and maximum-count rules.
     */
    private var hasShowDialogTimes = 0
    private var disposable: Disposable? = null
    private const val UNLIMITED = -1

    //是否在app退出情况下立即弹框
    private val isExitAppShow = AppSettingsProvider.model?.metadata?.isTrue("webDialog_is_exit_app_show") ?: false

    //是否每次app打开后n秒才弹出，此时无论isExitAppShow是true还是false，都会在n秒后弹出
    private val delayedTime = AppSettingsProvider.model?.metadata?.getInt("webDialog_delayed_time") ?: UNLIMITED

    //是否在打开app多少次后开始弹出
    private val isShowAfterOpenAppTimes = AppSettingsProvider.model?.metadata?.getInt("webDialog_is_show_after_open_app_times") ?: UNLIMITED

    //是否在弹窗弹出x次后就不会再弹出弹窗
    private val isNeverShowAfterOpenDialogTimes = AppSettingsProvider.model?.metadata?.getInt("webdialog_is_never_show_after_open_dialog_times") ?: UNLIMITED

    //是否在一次应用运行中仅弹出1次
    private val isShowOnceInApp = AppSettingsProvider.model?.metadata?.isTrue("webDialog_is_show_once_in_app") ?: false

    //是否点击按钮后就不再弹窗
    private val isShowOnceAfterClick = AppSettingsProvider.model?.metadata?.isTrue("webDialog_is_show_once_after_click") ?: false
    /**
     * Only checked for null here; DialogWebActivity is started without it.
     */
    private val detailUrl = AppSettingsProvider.model?.metadata?.getString("webDialog_detail_url")
    fun startTimer() {
        // disposable is never reset, so the timer can be started at most once per process.
        if (disposable != null) return
        // UNLIMITED, also the default when the setting is absent, turns the delayed show off.
        if (delayedTime == UNLIMITED) return
        // With a delay setting of 5, checkConditions runs on the main thread 5 seconds after the
        // first call.
        disposable = Observable.timer(delayedTime.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.d("延时弹出--delayedTime--${delayedTime}")
                    checkConditions()
                }
    }

    /**
     * Returns true when checkConditions let the dialog through, letting the caller react to it
     * being shown.
     */
    fun exitApp(): Boolean {
        //如果当前一个周期内已弹出过, 则不在弹出
        if (hasShowDialogWhenExit) return false
        when {

            //退出APP弹出,如果设置了退出APP弹出,则优先判断这个
            isExitAppShow -> { //如果设置了退出后弹出,则直接在退出方法中弹出
                return checkConditions()
            }
//            如果在设置了延时弹出的情况下用户在延时时间内退出了app,则取消该延时并判断是否弹出
            disposable != null && !disposable!!.isDisposed -> {
                disposable?.dispose()
                return checkConditions()
            }
            else -> {
                return false
            }
        }

    }

    /**
     * Rules run in order and the first failing one returns false; UNLIMITED disables a count rule. With a
     * limit of 3, the counter starting at 0 allows three shows per process.
     */
    fun checkConditions (): Boolean {

//        如果当前在点击按钮之后就不用再弹出,
        if (isShowOnceAfterClick && DialogWebActivity.clickToDetail) {
            Logger.d("点击按钮之后就不会再弹出活动弹窗--isShowOnceAfterClick--$isShowOnceAfterClick--clickToDetail--${DialogWebActivity.clickToDetail}")
            return false
        }

        //如果当前在一次运行中显示过就不会再弹出
        if (isShowOnceInApp && hasShowDialogTimes >= 1) {
            Logger.d("是否在一次应用打开过程中弹出一次后就不再弹出--isShowOnceInApp--$isShowOnceInApp--hasShowDialogTimes--$hasShowDialogTimes")
            return false
        }

        //如果当前启动的次数小于设定的次数,则直接退出
        if (isShowAfterOpenAppTimes != UNLIMITED && AppEntity.lastEntity.startTime < isShowAfterOpenAppTimes) {
            // With a setting of 3, a startTime of 2 stops here and a startTime of 3 passes.
            Logger.d("打开App多少次后开始弹出--isShowAfterOpenAppTimes--$isShowAfterOpenAppTimes--AppEntity.getLastEntity().startTime--${AppEntity.lastEntity.startTime}")
            return false
        }


        //当前弹出的次数大于了设定的次数,则也不在弹出
        if (isNeverShowAfterOpenDialogTimes != UNLIMITED && hasShowDialogTimes >= isNeverShowAfterOpenDialogTimes) {
            // With a limit of 2, the third call sees hasShowDialogTimes equal to 2 and stops here.
            Logger.d("弹窗弹出多少次之后不会再弹出--isNeverShowAfterOpenDialogTimes--${isNeverShowAfterOpenDialogTimes}--hasShowDialogTimes--$hasShowDialogTimes")
            return false
        }

        // Every rule passed; the counters only change inside showDialog.
        showDialog()
        return true
    }

    private fun showDialog () {
        detailUrl?.let { url->
            softReferenceActivity?.get()?.let {
                Logger.d("弹窗弹出--url--$it")
                // Marked only when an activity and url exist, so a skipped show doesn't block
                // exitApp or count toward the limits.
                hasShowDialogWhenExit = true
                hasShowDialogTimes++
                val intent = Intent(it, DialogWebActivity::class.java)
                it.startActivity(intent)
                // Zero resource ids make the dialog appear without a transition animation.
                it.overridePendingTransition(0, 0)
                // One analytics event is sent for every dialog that is actually launched.
                EventTracking
                        .EventBuilder("activity_popup_first")
                        .addParam("show",1)
                        .send(it, true)
            }
        }
    }


}
