/*
 * Base fragment that keeps one view per instance, runs setup once and reports how long a page was
 * visible. Calls arrive in lifecycle order: onCreate calls initDataBefore, onCreateView calls
 * initView only while no view is cached, and onViewCreated calls initData on its first pass only.
 * onResume stamps the start time, and onPause sends a pause state and a duration event whose keys
 * come from getPageName passed through wordsToPinYin.
 */
package com.elririx.view.ui.fragment.basefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.utils.EventDurationUtils
import com.elririx.view.utils.wordsToPinYin
import com.orhanobut.logger.Logger

abstract class KnewBaseFragment: Fragment() {

    /**
     * Still held after onDestroyView, so a later onCreateView returns this same view instead of
     * inflating again.
     */
    private var lastView: View? = null
    /**
     * 在onCreateView中加载布局
     */
    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View

    abstract fun initDataBefore()

    /**
     * 在onCreate中调用initDataBefore初始化数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBefore()
    }
    /**
     *
     * 多次调用 onCreateView 时会使用之前创建的view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (lastView == null) {
            lastView = initView(inflater, container, savedInstanceState)
        }
        // Logs on every call, including when the cached view is reused.
        Logger.d("onCreateView: Create new view $this")
        return lastView
    }

    abstract fun initData()

    /**
     * Set after the first onViewCreated, so later view creations skip initData and keep what it
     * already set up on the cached view.
     */
    private var isNavigationViewInit = false

    /**
     * 这个方法会在view创建之后调用，
     * 在这个方法里进行view的初始化和事件监听
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isNavigationViewInit) {
            initData()
        }
        isNavigationViewInit = true
    }

    open fun reFlush(){}

    private var recordTime: Long = 0

    override fun onResume() {
        super.onResume()
        // Start of the current visible period, read by both duration helpers in onPause.
        recordTime = System.currentTimeMillis()
        EventTracking.onFragmentStateChanged(context!!, getPageName(), EventTracking.State.Resume)
    }

    override fun onPause() {
        super.onPause()
        EventTracking.onFragmentStateChanged(context!!, getPageName(), EventTracking.State.Pause)
        EventTracking.EventBuilder("tab_active_duration")
                .addParam(getPageName().wordsToPinYin(), dealRecordTheTime())
                .addParam(getPageName().wordsToPinYin() + "_duration", dealRecordTheTimeLevel())
                .send(context!!, true)
    }

    /**
     * 发送界面停留的事件时间
     * @return 秒
     */
    private fun dealRecordTheTime(): Long {
        // Integer seconds. At 600 or more, whole minutes are kept: 725 / 60 = 12, then 12 * 60 =
        // 720. Below that, 599 stays 599.
        var time = (System.currentTimeMillis() - recordTime) / 1000
        if (time >= 600) {
            time = (time / 60) * 60
        }

        return time
    }

    private fun dealRecordTheTimeLevel(): String {
        // Passes raw milliseconds, not the seconds computed above.
        return EventDurationUtils.eventDuration((System.currentTimeMillis() - recordTime))
    }

    abstract fun getPageName(): String

    open fun onBackPress(): Boolean {
        return false
    }
}
