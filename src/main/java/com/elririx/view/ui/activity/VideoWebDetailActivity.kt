/*
 * Reuses WebDetailActivity's page loading, back handling and exit tracking, but swaps in a video
 * layout, a black dark-mode status bar and a video toolbar.
 */
package com.elririx.view.ui.activity

import com.elririx.view.R

open class VideoWebDetailActivity : WebDetailActivity() {

    override val statusBarColorResId: Int = R.color.black

    override fun getLayoutResId() = R.layout.activity_video_web_detail_container

    override fun initStatusBar() =
        initDarkModeStatusBar()  //初始化状态栏样式

    override fun initExtra() = setupToolbar(viewModel.addVideoToolBar())
}
