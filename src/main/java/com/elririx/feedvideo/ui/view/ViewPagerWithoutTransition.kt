package com.elririx.feedvideo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose page switches jump without the scroll animation. Only the tab bars move it
 * (MainViewModel keeps them and MainDataModel's indices in step), so it ignores swipes.
 */
class ViewPagerWithoutTransition(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun setCurrentItem(item: Int) = super.setCurrentItem(item, false)
    override fun onInterceptTouchEvent(ev: MotionEvent) = false
    override fun onTouchEvent(ev: MotionEvent) = false
}
