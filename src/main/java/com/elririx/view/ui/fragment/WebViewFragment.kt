/*
 * Hosts one web channel page. initData builds and initialises a NormalWebViewUtil, attaches it
 * with its source line to the fragment's root, and loads the URL of the channel at realIndex.
 * After that the fragment forwards lifecycle calls, reloads and back presses to the util, and lets
 * ShouldOverrideUrlUtil decide links that lead to other apps.
 */
package com.elririx.view.ui.fragment

import android.view.ViewGroup
import com.elririx.view.R
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.databinding.FragmentContainerBinding
import com.elririx.view.main.MainDataModel
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment

/** Shows the channel's metadata["url"] (WEB and BAIDU_CPU channels). */
class WebViewFragment : KnewDataBindingBaseFragment<FragmentContainerBinding>(),
    NormalWebViewUtil.NormalWewViewUtilsCallBack {

    lateinit var normalWebViewUtil: NormalWebViewUtil

    override fun getLayoutId() = R.layout.fragment_container

    /**
     * The steps run in this order: create, init, attach, load. realIndex must already be set, as
     * create does, so the right channel is read.
     */
    override fun initData() {
        normalWebViewUtil = NormalWebViewUtil(requireActivity(), this)
        normalWebViewUtil.init()
        normalWebViewUtil.addToViewGroupWithWebSource(dataBinding.root as ViewGroup)
        normalWebViewUtil.loadUrl(MainDataModel.realChannelModel(realIndex).metadata?.get("url")?.toString())
    }

    override fun shouldOverrideUrlLoading(url: String) = ShouldOverrideUrlUtil.handleThirdApp(requireActivity(), url)

    override fun reFlush() = normalWebViewUtil.normalWebView.reload()

    /** Video first, then page history; false lets the activity handle back. */
    override fun onBackPress(): Boolean {
        if (normalWebViewUtil.videoCanGoBack()) normalWebViewUtil.videoGoBack()
        else if (normalWebViewUtil.canGoBack()) normalWebViewUtil.goBack()
        else return false
        return true
    }

    override fun onResume() {
        super.onResume()
        normalWebViewUtil.onResume()
    }

    override fun onPause() {
        super.onPause()
        normalWebViewUtil.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check lets onDestroy run even when initData never assigned the
        // lateinit util; reading it unassigned would throw UninitializedPropertyAccessException.
        if (::normalWebViewUtil.isInitialized) normalWebViewUtil.onDestroy()
    }

    companion object {
        /**
         * Sets realIndex on the new fragment; initData later uses it to pick the channel and its
         * URL.
         */
        fun create(realIndex: Int) = WebViewFragment().apply { this.realIndex = realIndex }
    }
}
