/*
 * Builds and drives a single WebView for one Activity; init must run before any other member,
 * because it creates the lateinit normalWebView and installs its clients. The clients keep nowUrl,
 * push the page host and load progress into normalWebWidgetUtil, and forward each event to
 * callBack. addToViewGroupWithWebSource places the WebView inside widget_normal_web, bound to that
 * same widget state. Full-screen video is a wrapper added to the window's decor view under
 * FLAG_FULLSCREEN, and videoGoBack is its one teardown, used by the WebView and by callers while
 * videoCanGoBack is true.
 */
package com.elririx.view.component.web

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.WidgetNormalWebBinding
import com.elririx.view.databinding.WidgetVideoFullScreenBinding

/**
 * Wraps one WebView: clients report to the callback, full-screen video is shown over the window
 * (widget_video_full_screen), the web widget shows source line, progress and background.
 */
class NormalWebViewUtil(private val activity: Activity, private val callBack: NormalWewViewUtilsCallBack) {

    interface NormalWewViewUtilsCallBack {
        fun onHideCustomView() {}
        fun onProgressChanged(newProgress: Int) {}
        fun onReceivedIcon(icon: Bitmap) {}
        fun onReceivedTitle(title: String) {}
        fun onPageStarted(url: String) {}
        fun onPageFinished(url: String) {}
        /**
         * Returning true stops the WebView from loading the URL itself; the default false lets it
         * load.
         */
        fun shouldOverrideUrlLoading(url: String): Boolean = false
        fun doUpdateVisitedHistory(url: String) {}
    }

    lateinit var normalWebView: WebView
    val normalWebWidgetUtil = NormalWebWidgetUtil()
    /**
     * Last URL seen: set by loadUrl, by each page start and by each history update; null until the
     * first load.
     */
    var nowUrl: String? = null
        private set
    /** True once a video went full screen on this page. */
    var fullscreen = false
        private set
    /**
     * Wrapper root on the decor view, non-null exactly while a video is full screen.
     */
    private var videoView: View? = null
    private var videoCallback: WebChromeClient.CustomViewCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun init() {
        normalWebView = WebView(activity)
        normalWebView.settings.javaScriptEnabled = true
        normalWebView.settings.domStorageEnabled = true
        normalWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = callBack.shouldOverrideUrlLoading(url)

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                nowUrl = url
                // The label uses the host alone when the URL has one; a URL with no host part,
                // such as a data: URL, is formatted whole.
                normalWebWidgetUtil.setWebSource(activity.getString(R.string.web_source, Uri.parse(url).host ?: url))
                callBack.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) = callBack.onPageFinished(url)

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                nowUrl = url
                callBack.doUpdateVisitedHistory(url)
            }
        }
        normalWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                normalWebWidgetUtil.setWebProgress(newProgress)
                callBack.onProgressChanged(newProgress)
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) = callBack.onReceivedIcon(icon)

            override fun onReceivedTitle(view: WebView, title: String) = callBack.onReceivedTitle(title)

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // A second request while one is showing is declined at once by reporting it
                // hidden, so at most one wrapper sits on the window.
                if (videoView != null) return callback.onCustomViewHidden()
                val binding = DataBindingUtil.inflate<WidgetVideoFullScreenBinding>(
                    LayoutInflater.from(activity), R.layout.widget_video_full_screen, null, false
                )
                (binding.root as ViewGroup).addView(view)
                (activity.window.decorView as ViewGroup).addView(binding.root)
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                videoView = binding.root
                videoCallback = callback
                fullscreen = true
            }

            override fun onHideCustomView() = videoGoBack()
        }
    }

    /**
     * Call after init and only once, since the WebView can have one parent; the widget shares
     * normalWebWidgetUtil, so later progress and source changes appear in it.
     */
    fun addToViewGroupWithWebSource(viewGroup: ViewGroup) {
        val binding = DataBindingUtil.inflate<WidgetNormalWebBinding>(
            LayoutInflater.from(activity), R.layout.widget_normal_web, viewGroup, true
        )
        binding.setNormalWebWidgetUtil(normalWebWidgetUtil)
        binding.webContainer.addView(normalWebView)
    }

    fun loadUrl(url: String?) {
        // A null URL is ignored and nowUrl stays as it was.
        url ?: return
        nowUrl = url
        normalWebView.loadUrl(url)
    }

    fun videoCanGoBack() = videoView != null

    /** Leaves full-screen video. */
    fun videoGoBack() {
        val view = videoView ?: return
        // Cleared first, so videoCanGoBack turns false and a repeated call returns at the line
        // above.
        videoView = null
        (activity.window.decorView as ViewGroup).removeView(view)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Tells the WebView its custom view is gone so it leaves its full-screen state.
        videoCallback?.onCustomViewHidden()
        videoCallback = null
        callBack.onHideCustomView()
    }

    fun canGoBack() = normalWebView.canGoBack()

    fun goBack() = normalWebView.goBack()

    fun onResume() = normalWebView.onResume()

    fun onPause() = normalWebView.onPause()

    fun onDestroy() {
        (normalWebView.parent as? ViewGroup)?.removeView(normalWebView)
        normalWebView.destroy()
    }

    fun jsInterface(obj: Any, name: String) = normalWebView.addJavascriptInterface(obj, name)

    fun callJs(js: String) = normalWebView.evaluateJavascript(js, null)
}
