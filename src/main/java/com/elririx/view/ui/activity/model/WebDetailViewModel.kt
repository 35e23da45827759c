/*
 * Drives a detail screen that shows a web page. bindTo takes its root layout from one of two
 * binding types, builds the web view helper, applies display settings from the data model and
 * loads the URL unless the feedback helper takes it over. It then may show a non-Wi-Fi toast and
 * creates the three script injectors. Later page callbacks run those injectors on each finished
 * page, time and report loads, and track link jumps. Script events can close the activity or hide
 * and show a video toolbar added over the web view. bindTo must run before these callbacks or
 * addVideoToolBar, since the lateinit members are set only there.
 */
package com.elririx.view.ui.activity.model

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.R
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.databinding.ActivityVideoWebDetailContainerBinding
import com.elririx.view.databinding.ActivityWebDetailContainerBinding
import com.elririx.view.databinding.WidgetToastBinding
import com.elririx.view.databinding.WidgetWebToolbarBinding
import com.elririx.view.injecter.BaiduJavascriptInject
import com.elririx.view.injecter.MangGuoJavascriptInject
import com.elririx.view.injecter.RabbitFeedBackUtil
import com.elririx.view.injecter.XiGuaJavascriptInject
import com.elririx.view.ui.activity.WebDetailActivity
import com.elririx.view.umeng.AppSettingsProvider
import com.elririx.view.utils.wordsToPinYin

class WebDetailViewModel(private val activity: WebDetailActivity, val model: WebDetailDataModel) :
    ViewModel(),
    NormalWebViewUtil.NormalWewViewUtilsCallBack {

    companion object {
        /**
         * Read once when the companion object is first used; wifiToastNum is a countdown held by
         * the process and shared by every instance, so the toast budget is spent across screens
         * rather than per screen.
         */
        val isWifiToastShow = AppSettingsProvider.model?.metadata?.isTrue("is_wifi_toast_show")
        var wifiToastNum = AppSettingsProvider.model?.metadata?.getInt("wifi_toast_num") ?: 0
        val wifiToastContent = AppSettingsProvider.model?.metadata?.getString("wifi_toast_content")
    }

    /**
     * js注入来源于第三方的处理
     */
    lateinit var baiduJavascriptInject: BaiduJavascriptInject
    private lateinit var mangGuoJavascriptInject: MangGuoJavascriptInject
    private lateinit var xiGuaJavascriptInject: XiGuaJavascriptInject

    val showRightDeleteImg = ObservableBoolean(true)
    lateinit var normalWebViewUtil: NormalWebViewUtil
    /**
     * Whole seconds of the last reported load; integer division truncates, so 2,999 ms becomes 2.
     */
    var readyTime = 0L
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a finish with no matching start, or a
     * second finish, is not reported.
     */
    var isWebViewOnPageStarted = false
    var loadingTimeStart = System.currentTimeMillis()

    /**
     * Stays null until onReceivedTitle supplies a title; only this class can change it.
     */
    var pageTitle: String? = null
        private set


    fun bindTo(binding: ViewDataBinding) {
        val rootViewGroup: ViewGroup
        // Only the plain container binding gets the page title and this view model as variables;
        // the video container only supplies its root layout. Any other binding throws before the
        // helper exists.
        when (binding) {
            is ActivityWebDetailContainerBinding -> {
                rootViewGroup = binding.rootLayout
                binding.pageTitle = model.pageTitle
                binding.webDetailViewModel = this
                normalWebViewUtil = NormalWebViewUtil(activity, this)
            }

            is ActivityVideoWebDetailContainerBinding -> {
                rootViewGroup = binding.rootLayout
                normalWebViewUtil = NormalWebViewUtil(activity, this)
            }

            else -> {
                throw NullPointerException()
            }
        }

        // The settings below use the helper's web view and widget, so they come after init and
        // after the helper is attached to the root.
        normalWebViewUtil.init()
        normalWebViewUtil.addToViewGroupWithWebSource(rootViewGroup)
        normalWebViewUtil.normalWebWidgetUtil.setShowWebSource(model.isShowWebSource)
        normalWebViewUtil.normalWebWidgetUtil.setShowWebProgress(model.isShowWebProgress)
        normalWebViewUtil.normalWebView.settings.textZoom = model.webTextZoomSize
        normalWebViewUtil.normalWebWidgetUtil.setSourceTextColor(
            ResourcesCompat.getColor(
                activity.resources,
                R.color.webSourceTvColor,
                activity.theme
            )
        )
        /**
         * 兔子反馈
         */
        if (!RabbitFeedBackUtil.addFeedBackParamsAndGo(
                normalWebViewUtil,
                activity,
                model.url
            )
        ) {
            // A false result means the feedback helper did not handle the URL, so it is loaded
            // directly; a true result skips this load.
            Log.e("WebDetailViewModel", "加载url--" + model.url)
            normalWebViewUtil.loadUrl(model.url)
        }

        notWifiShowToast()
        addJavascriptInjected()
    }


    /**
     * When a full-screen custom view closes, the activity's status bar setup is applied again.
     */
    override fun onHideCustomView() {
        activity.initStatusBar()
    }

    private fun addJavascriptInjected() {
        // Only this injector gets a callback, so onJsEvent receives events from it alone.
        baiduJavascriptInject = BaiduJavascriptInject(normalWebViewUtil, ::onJsEvent)
        mangGuoJavascriptInject =
            MangGuoJavascriptInject(normalWebViewUtil)


        xiGuaJavascriptInject =
            XiGuaJavascriptInject(normalWebViewUtil)

    }

    /**
     * Event names not listed are ignored, and the toolbar changes do nothing while no video
     * toolbar has been added or set.
     */
    private fun onJsEvent(jsEventData: BaiduJavascriptInject.JsEventData) {
        when (jsEventData.eventName) {
            BaiduJavascriptInject.HomeClickedEvent -> {
                activity.finish()
            }

            // 全屏
            BaiduJavascriptInject.VideoFullScreenInjected -> {
                toolbarVideo?.visibility = View.GONE
            }
            //非全屏
            BaiduJavascriptInject.VideoNotFullScreenInjected -> {
                toolbarVideo?.visibility = View.VISIBLE
            }

        }
    }

    override fun onProgressChanged(newProgress: Int) {}

    override fun onReceivedIcon(icon: Bitmap) {}

    override fun onReceivedTitle(title: String) {
        this.pageTitle = title
    }

    override fun onPageStarted(url: String) {
        isWebViewOnPageStarted = true
        loadingTimeStart = System.currentTimeMillis()
    }

    override fun onPageFinished(url: String) {
        // Every finished page turns the widget black and passes its URL to all three injectors,
        // whether or not a load time is reported.
        normalWebViewUtil.normalWebWidgetUtil.setBackgroundColor(Color.BLACK)
        baiduJavascriptInject.startInjecter(url)
        mangGuoJavascriptInject.startInjecter(url)
        xiGuaJavascriptInject.startInjecter(url)
        if (isWebViewOnPageStarted) {
            isWebViewOnPageStarted = false
            // Example: a start at 10,000 ms and a finish at 13,500 ms give 3,500 ms, which becomes
            // 3.
            readyTime = (System.currentTimeMillis() - loadingTimeStart) / 1000
            // The same duration is sent twice: once as text built from the source fragment name,
            // and once as a number keyed by that name in pinyin.
            EventTracking.EventBuilder("loading_time")
                .addParam("loading_time", "${activity.comeFromFragmentName}-${readyTime}-秒")
                .addParam(activity.comeFromFragmentName.wordsToPinYin(), readyTime)
                .send(activity, true)

        }
    }

    override fun shouldOverrideUrlLoading(
        url: String
    ): Boolean {
        // The event is sent for every URL the web view asks about, before the third-app helper
        // decides whether the load is overridden.
        EventTracking.EventBuilder("autoplay_jump")
            .addParam("content", "${activity.comeFromFragmentName}-detail_to_detail")
            .send(activity, true)
        return ShouldOverrideUrlUtil.handleThirdApp(activity, url)
    }

    override fun doUpdateVisitedHistory(url: String) {
        // When history reaches a URL with this prefix, the screen closes.
        if (url.startsWith("https://m.6.cn/live/fav")) {
            activity.finish()
        }
    }

    /**
     * The toast is skipped when the flag is explicitly false, when the count is zero or negative,
     * or when there is no text.
     */
    private fun notWifiShowToast() {

        // An unset flag does not block the toast; only an explicit false does
        if (isWifiToastShow == false) {
            return
        }

        // Example: with a count of 2, the first non-Wi-Fi bind shows the toast and leaves 1, and
        // the next one leaves 0, after which no toast is shown.
        val showToastNum = wifiToastNum
        if (showToastNum <= 0) {
            return
        }

        val toastContent = wifiToastContent
        if (toastContent.isNullOrEmpty()) {
            return
        }

        // Any status name other than "WIFI" counts as not Wi-Fi. The count goes down only when the
        // toast is actually shown.
        if (SystemUtils.connectivityStatusName(activity) != "WIFI") {
            showToast(toastContent)
            wifiToastNum = showToastNum - 1

        }
    }

    private fun showToast(msg: String) {
        // Inflated without a parent so that the custom layout can become the toast's own view.
        val binding: WidgetToastBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.widget_toast, null, false
        )
        binding.msg = msg
        val toast = Toast(activity)
        toast.view = binding.root
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }


    /**
     * 视频的toolbar
     */
    private var toolbarVideo: Toolbar? = null
    fun getToolbarVideo() = toolbarVideo
    fun setToolbarVideo(toolbar: Toolbar?) {
        this.toolbarVideo = toolbar
    }

    fun addVideoToolBar(): Toolbar {
        val binding = DataBindingUtil.inflate<WidgetWebToolbarBinding>(
            LayoutInflater.from(activity),
            R.layout.widget_web_toolbar,
            null,
            false
        )
        // The toolbar becomes a child of the web view itself; each call adds another one and
        // replaces the stored reference.
        normalWebViewUtil.normalWebView.addView(binding.root)
        toolbarVideo = binding.toolbarVideo
        // toolbarVideo was just assigned from the binding, so it is not null at this return.
        return toolbarVideo!!
    }
}
