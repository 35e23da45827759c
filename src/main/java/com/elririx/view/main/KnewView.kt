/*
 * Acts as the single setup facade a host app calls to configure this news view library. It keeps
 * the Application and a soft handle on the main activity, hands the news configuration to
 * MainDataModel, registers detail activity classes with RouteUtils, and forwards layout, text-zoom
 * and ad-preload settings to their owners. init must run first, since initYiLan reads the lateinit
 * application.
 */
package com.elririx.view.main

import android.app.Activity
import android.app.Application

import com.elririx.lib.ad.AdHub
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.view.ui.fragment.DopamVideoFragment
import com.elririx.view.ui.fragment.model.DopamVideoFragmentViewModel
import com.elririx.view.utils.RouteUtils

import java.lang.ref.SoftReference

object KnewView {
    var hasInit = false

    lateinit var application: Application

    /**
     * A SoftReference lets the activity be reclaimed under memory pressure, so readers must expect
     * get() to return null.
     */
    var softReferenceActivity: SoftReference<Activity>? = null

    fun init(application: Application) {
        hasInit = true
        this.application = application
    }

    fun registerMainActivity(activity: Activity) {
        this.softReferenceActivity = SoftReference(activity)
    }

    /**
     * If init has not run, reading application throws UninitializedPropertyAccessException.
     */
    fun initYiLan(accessKey: String, accessToken: String) {
        YiLanSdk.initYiLan(application, accessKey, accessToken)
    }

    fun initMainData(newsProviderModel: NewsProviderModel) {
        // configs must be set before the rebuild because initPagerBeanList reads it.
        MainDataModel.configs = newsProviderModel
        MainDataModel.initPagerBeanList()
    }

    fun registerDetailActivity(key: String, clazz: Class<*>) {
        RouteUtils.activityHash[key] = clazz
    }

    fun registerDefaultDetailActivity(clazz: Class<*>) {
        RouteUtils.defaultDetailActivity = clazz
    }

    fun replaceLayoutInDopamItem(type: Int, layoutResId: Int) {
        DopamVideoFragment.replaceLayoutInDopamItem(type, layoutResId)
    }

    fun setDopamDetailWebTextZoomSize(textZoomSize: Int) {
        DopamVideoFragmentViewModel.setTextZoomSize(textZoomSize)
    }

    fun preLoadAd() {
        AdHub.preload()
    }
}
