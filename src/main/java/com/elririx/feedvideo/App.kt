/*
 * Sets up process-wide services when the application starts, then forwards activity resume and
 * pause events to event tracking. The order in onCreate matters. The static instance is set first.
 * Foundation and RemoteConfig are initialised before the feed reads its news provider config from
 * RemoteConfig. KnewView is initialised before detail screens, the video item layout and ad
 * preloading are configured on it. The launch counter is bumped last.
 */
package com.elririx.feedvideo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elririx.feedvideo.box.AppEntity
import com.elririx.feedvideo.ui.activity.VideoWebDetailActivity
import com.elririx.feedvideo.utils.BuglyUtils
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.remote_config.RemoteConfig
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter
import com.elririx.view.main.KnewView
import com.elririx.view.ui.activity.WebDetailActivity
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.umeng.commonsdk.UMConfigure

class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Foundation.init(this, BuildConfig.APP_ID)
        RemoteConfig.init(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        BuglyUtils.initBugly(this)
        UMConfigure.init(this, BuildConfig.UMENG_APPKEY, Channel.value, UMConfigure.DEVICE_TYPE_PHONE, BuildConfig.UMENG_PUSH_SECRET)
        KnewView.init(this)
        // The !! makes startup throw if the news_provider entry cannot be parsed into a
        // NewsProviderModel.
        KnewView.initMainData(RemoteConfig.parse("news_provider", NewsProviderModel::class.java)!!)
        KnewView.registerDetailActivity("WebDetailActivity", WebDetailActivity::class.java)
        // Registers this app's VideoWebDetailActivity, a subclass that adds a share menu item,
        // under the name VideoWebDetailActivity.
        KnewView.registerDetailActivity("VideoWebDetailActivity", VideoWebDetailActivity::class.java)
        KnewView.replaceLayoutInDopamItem(DopamVideoQuickAdapter.DopamItemType.VIDEO.value, R.layout.customized_dopam_item_video)
        KnewView.preLoadAd()
        AppEntity.add()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Only resume and pause are reported; the other five callbacks are left empty.
            override fun onActivityResumed(activity: Activity) =
                EventTracking.onActivityStateChanged(activity, EventTracking.State.Resume)

            override fun onActivityPaused(activity: Activity) =
                EventTracking.onActivityStateChanged(activity, EventTracking.State.Pause)

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
