package com.elririx.feedvideo.ui.activity

import android.view.Menu
import android.view.MenuItem
import com.elririx.feedvideo.R
import com.elririx.feedvideo.data.viewmodel.ShareViewModel

/** The view library's video detail, with a 分享 item in its toolbar that opens the share popup for the page. */
class VideoWebDetailActivity : com.elririx.view.ui.activity.VideoWebDetailActivity() {
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.share).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
            ShareViewModel(this, viewModel.normalWebViewUtil.nowUrl ?: "", viewModel.pageTitle ?: viewModel.model.pageTitle ?: "").showPopWindow()
            true
        }
        return true
    }
}
