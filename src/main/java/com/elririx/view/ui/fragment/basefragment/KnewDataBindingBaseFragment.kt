/*
 * Adds data binding to the base fragment: initView inflates getLayoutId through DataBindingUtil,
 * keeps the binding in dataBinding and returns its root. realIndex lives in the arguments and
 * lazily selects the category and channel models that build the page name.
 */
package com.elririx.view.ui.fragment.basefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.view.main.MainDataModel

abstract class KnewDataBindingBaseFragment<DB : ViewDataBinding> : KnewBaseFragment() {
    /**
     *初始化使用DataBinding得布局文件
     */

    lateinit var dataBinding: DB

    /** Kept in the arguments, so a fragment that the system recreates shows the same page. */
    var realIndex: Int
        get() = arguments?.getInt("realIndex") ?: 0
        set(value) { arguments = (arguments ?: Bundle()).apply { putInt("realIndex", value) } }

    /**
     * Lazy, so realIndex is read once, on the first getPageName call such as the first onResume;
     * later changes to realIndex do not update it.
     */
    private val newsCategoryModel: NewsCategoryModel by lazy { MainDataModel.realCategoryModels(realIndex)  }

    private val newsChannelModel: NewsChannelModel by lazy { MainDataModel.realChannelModel(realIndex) }

    /**
     * Produces "provider-category-channel" from the three titles.
     */
    override fun getPageName(): String {return MainDataModel.majorProvider.toString() + "-" + newsCategoryModel.title + "-" + newsChannelModel.title}

    abstract fun getLayoutId(): Int

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataBinding.unbind()
    }

    /**
     * Empty, so subclasses need not override it.
     */
    override fun initDataBefore() {

    }
}
