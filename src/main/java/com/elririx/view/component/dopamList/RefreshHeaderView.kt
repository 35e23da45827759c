/*
 * Pull-to-refresh header that inflates widget_refresh_header into itself and hands every refresh
 * state change to the binding, whose expressions decide what to show for that state.
 */
package com.elririx.view.component.dopamList

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.WidgetRefreshHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Default pull-to-refresh header of DopamRecycleViewLayout: a text that follows the refresh state.
 */
class RefreshHeaderView(ctx: Context) : SimpleComponent(ctx, null, 0), RefreshHeader {
    /**
     * Attached to this component, so the inflated content is its child and moves with the header.
     */
    private val binding = DataBindingUtil.inflate<WidgetRefreshHeaderBinding>(
        LayoutInflater.from(ctx), R.layout.widget_refresh_header, this, true
    )

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        binding.setState(newState)
    }
}
