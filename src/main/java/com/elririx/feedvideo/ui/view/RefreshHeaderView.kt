/*
 * A pull-to-refresh header that inflates widget_refresh_header_video into itself and drives it
 * through a small observable view model. The refresh layout reports each state change to
 * onStateChanged, which collapses the states to two values for the layout's binding. The value is
 * REFRESHING while the header is released or refreshing, and NONE for every other state.
 */
package com.elririx.feedvideo.ui.view

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.elririx.feedvideo.databinding.WidgetRefreshHeaderVideoBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header of the app's Dopam list (widget_refresh_header_video).
 */
class RefreshHeaderView(ctx: Context) : SimpleComponent(ctx, null, 0), RefreshHeader {
    private val viewModel = ViewModel()

    init {
        // attachToParent true adds the inflated views under this component, and the binding keeps
        // the view model it is given.
        WidgetRefreshHeaderVideoBinding.inflate(LayoutInflater.from(ctx), this, true).viewModel = viewModel
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // For example, pulling down gives NONE, letting go gives RefreshReleased and then
        // Refreshing (both REFRESHING), and any later state returns to NONE.
        viewModel.state.set(
            if (newState == RefreshState.RefreshReleased || newState == RefreshState.Refreshing) ViewModel.State.REFRESHING
            else ViewModel.State.NONE
        )
    }

    class ViewModel : BaseObservable() {
        /**
         * Null until the first state change, so before then the binding sees neither value.
         */
        val state = ObservableField<State>()

        enum class State { NONE, REFRESHING }
    }
}
