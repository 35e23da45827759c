package com.elririx.feedvideo.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose page switches jump without the scroll animation.
 */
class ViewPagerWithoutTransition(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun setCurrentItem(item: Int) = super.setCurrentItem(item, false)
}
