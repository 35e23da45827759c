/*
 * Shows a web page whose address comes from the app settings' metadata key webDialog_detail_url,
 * and turns the page's first navigation into a detail screen. If the settings or the key are
 * missing, the activity finishes at once. Otherwise the close button finishes it, and a link sets
 * the shared clickToDetail flag, routes to the detail screen, then finishes.
 */
package com.elririx.feedvideo.ui.activity.dialogactivity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.DialogX5WebviewBinding
import com.elririx.view.umeng.AppSettingsProvider
import com.elririx.view.utils.RouteUtils

/**
 * 活动弹窗：在WebView中显示webDialog_detail_url，点击页面内链接进入详情页
 */
class DialogWebActivity : AppCompatActivity() {
    /**
     * Process-wide flag that is only ever set to true here; nothing in this class sets it back.
     */
    companion object {
        /** true once the user clicked through to the detail screen */
        var clickToDetail = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<DialogX5WebviewBinding>(this, R.layout.dialog_x5_webview)
        // The layout is already set before this early return, so a missing url still inflates the
        // view once before finishing.
        val url = AppSettingsProvider.model?.metadata?.getString("webDialog_detail_url") ?: return finish()
        binding.ivClose.setOnClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Any navigation the page starts counts as a click, a redirect included. Returning
            // true stops the WebView from loading it itself, and the url goes to RouteUtils
            // instead.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                clickToDetail = true
                RouteUtils.forwardToDetail(this@DialogWebActivity, url, "", false, false, "", 100, -1, "WebDetailActivity")
                finish()
                return true
            }
        }
        binding.webView.loadUrl(url)
    }
}
