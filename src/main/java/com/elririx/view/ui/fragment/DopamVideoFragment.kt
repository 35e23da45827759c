/*
 * Shows a list by building a DopamRecycleViewLayout in code, adding it to the bound root layout
 * and handing it to a view model built from realIndex. initData must run its steps in order:
 * create the layout, apply the layout overrides from the companion map to its multi-type delegate,
 * then create the view model. The companion map is shared by all instances. A type registered
 * through replaceLayoutInDopamItem therefore affects each fragment whose initData runs after the
 * call.
 */
package com.elririx.view.ui.fragment

import android.os.Bundle
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.core.util.keyIterator
import androidx.core.util.set
import com.elririx.view.R
import com.elririx.view.component.dopamList.DopamRecycleViewLayout
import com.elririx.view.databinding.FragmentDopamListBinding
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment
import com.elririx.view.ui.fragment.model.DopamVideoFragmentViewModel

open class DopamVideoFragment : KnewDataBindingBaseFragment<FragmentDopamListBinding>() {
    private val layoutId = R.layout.fragment_dopam_list
    override fun getLayoutId(): Int { return layoutId }
    /** Kept in the arguments like realIndex. */
    var canReFresh: Boolean
        get() = arguments?.getBoolean("canReFresh", true) ?: true
        set(value) { arguments = (arguments ?: Bundle()).apply { putBoolean("canReFresh", value) } }
    override fun initData() {
        initDopamRecycleViewLayout()
        replaceLayoutInDopamItem()
        viewModel = DopamVideoFragmentViewModel(this, realIndex)
        // canReFresh is read from the arguments and is true when no value was stored.
        viewModel.initDopamRecycleViewLayout(dopamRecycleViewLayout, canReFresh)
    }

    private lateinit var viewModel: DopamVideoFragmentViewModel
    lateinit var dopamRecycleViewLayout: DopamRecycleViewLayout

    /**
     * dopamRecycleViewLayout is lateinit, so a call before initData throws
     * UninitializedPropertyAccessException.
     */
    override fun reFlush() {
        dopamRecycleViewLayout.reFlush()
    }

    open fun initDopamRecycleViewLayout(){
        // context!! throws if the fragment is not attached; initData is reached from
        // onViewCreated, when it is attached.
        dopamRecycleViewLayout = DopamRecycleViewLayout(context!!)
        dopamRecycleViewLayout.setRefreshHeaderView(null)
        dataBinding.run { rootLayout.addView(dopamRecycleViewLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    companion object {
        /**
         * Maps an item type to a layout resource id; registering the same type again overwrites
         * the earlier id.
         */
        private var layouts = SparseIntArray()
        fun replaceLayoutInDopamItem(type: Int, layoutResId: Int) {
            //如果已有对应类型布局 替换成对应的layout
            layouts[type] = layoutResId
        }

        /**
         * Both values go through setters that write the arguments Bundle, so they stay with the
         * fragment's arguments.
         */
        fun create(realIndex: Int, canReFresh: Boolean = true): DopamVideoFragment {
            val fragment = DopamVideoFragment()
            fragment.realIndex = realIndex
            fragment.canReFresh = canReFresh
            return fragment
        }
    }

    private fun replaceLayoutInDopamItem() {
        //重新定义布局
        for (type in layouts.keyIterator()) {
            // If multiTypeDelegate is null, the safe call skips the overrides without error.
            dopamRecycleViewLayout.multiTypeDelegate?.addItemType(type, layouts[type])
        }
    }
}
