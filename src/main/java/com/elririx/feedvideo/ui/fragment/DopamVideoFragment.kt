/*
 * Extends the view library's Dopam video list only to swap in the app's RefreshHeaderView. create
 * is the factory that sets the list index and whether refreshing is allowed.
 */
package com.elririx.feedvideo.ui.fragment

import com.elririx.feedvideo.ui.view.RefreshHeaderView
import com.elririx.view.ui.fragment.DopamVideoFragment as BaseDopamVideoFragment

/**
 * The view library's Dopam list with the app's pull-to-refresh header.
 */
class DopamVideoFragment : BaseDopamVideoFragment() {
    override fun initDopamRecycleViewLayout() {
        // The header is set after the base set-up has run, so it is the last one applied.
        super.initDopamRecycleViewLayout()
        dopamRecycleViewLayout.setRefreshHeaderView(RefreshHeaderView(requireContext()))
    }

    companion object {
        /**
         * canReFresh defaults to true; both fields are set before the instance is returned.
         */
        fun create(realIndex: Int, canReFresh: Boolean = true) = DopamVideoFragment().also {
            it.realIndex = realIndex
            it.canReFresh = canReFresh
        }
    }
}
