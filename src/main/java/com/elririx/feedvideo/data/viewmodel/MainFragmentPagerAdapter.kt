/*
 * Supplies ViewPager pages from the fragment cache held in MainViewModel, asking the view model to
 * build a fragment only the first time a position is requested. The page count and titles come
 * from MainDataModel.
 */
package com.elririx.feedvideo.data.viewmodel

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elririx.view.main.MainDataModel
import com.elririx.view.main.YiLanSdk

class MainFragmentPagerAdapter(
    private val viewModel: MainViewModel,
    fm: FragmentManager, behavior: Int
) : FragmentPagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment {
        if (viewModel.viewPageFragments[position] == null) {
            viewModel.viewPageFragments[position] = viewModel.createFragmentForViewPager(position)
        }
        return viewModel.viewPageFragments[position]!!
    }

    override fun getCount(): Int {
        return MainDataModel.getPagerSize()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return MainDataModel.realChannelModel(position).title
    }
    /**
     * Objects that YiLanSdk.isYiLanShortFragment accepts skip the base destroyItem, so the pager
     * never removes those fragments itself.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (!YiLanSdk.isYiLanShortFragment(obj))
            super.destroyItem(container, position, obj)
    }
}
