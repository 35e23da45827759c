/*
 * Sets up the Dopam feed list for one channel page. It reads the category and channel at realIndex
 * from MainDataModel and copies titles, keyword and ad-spacing overrides onto the layout. It then
 * installs a click handler that feeds DopamDataModel, EventTracking and RouteUtils in turn. A text
 * zoom set through the companion goes with every detail page opened.
 */
package com.elririx.view.ui.fragment.model

import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.component.dopamList.DopamRecycleViewLayout
import com.elririx.view.component.dopamList.DopamVideoQuickAdapter.DopamItemType
import com.elririx.view.main.MainDataModel
import com.elririx.view.statistics.ENTER_DETAIL_PAGE
import com.elririx.view.ui.fragment.DopamVideoFragment
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import com.elririx.view.utils.RouteUtils

class DopamVideoFragmentViewModel(private val fragment: DopamVideoFragment, private val realIndex: Int) {

    /**
     * Points the layout at this page's channel (category title and channel keyword), takes the ad
     * spacing from the channel metadata when given, wires item clicks to the detail page, then
     * shows the list.
     */
    fun initDopamRecycleViewLayout(layout: DopamRecycleViewLayout, canReFresh: Boolean) {
        val category = MainDataModel.realCategoryModels(realIndex)
        val channel = MainDataModel.realChannelModel(realIndex)
        val metadata = channel.metadata
        // Only a Number value overrides the setting: 4 or 4.0 gives 4. A missing key, null
        // metadata or a string such as "4" keeps the layout's current value.
        fun intOf(key: String, default: Int) = (metadata?.get(key) as? Number)?.toInt() ?: default
        layout.dopamTitle = category.title
        layout.dopamKeyword = channel.keyword ?: ""
        layout.fragmentTitle = channel.title
        layout.minAdInterval = intOf("min_ad_interval", layout.minAdInterval)
        layout.avgAdInterval = intOf("avg_ad_interval", layout.avgAdInterval)
        layout.preventAdIfFetchTimesLessThen =
            intOf("prevent_ad_if_fetch_times_less_then", layout.preventAdIfFetchTimesLessThen)
        layout.isEnablePullToRefresh(canReFresh)
        // The item is stored in DopamDataModel before the event and the route, so the detail page
        // can read it when it leaves. VIDEO items open VideoWebDetailActivity and every other type
        // opens WebDetailActivity, both with source and progress shown.
        layout.onItemClick = { item ->
            DopamDataModel.dopamItemModel = item
            EventTracking.EventBuilder(ENTER_DETAIL_PAGE)
                .addParam("news_id", item.newsId)
                .addParam("url", item.detailUrl)
                .addParam("title", item.title)
                .addParam("content_category", category.title)
                .addParam("content_channel", channel.keyword)
                .send(layout.context, true)
            RouteUtils.forwardToDetail(
                layout.context, item.detailUrl ?: "", item.title ?: "", true, true,
                fragment.getPageName(), textZoom, realIndex,
                if (item.type == DopamItemType.VIDEO) "VideoWebDetailActivity" else "WebDetailActivity"
            )
        }
        layout.firstIn()
    }

    companion object {
        /**
         * This is companion state, so one zoom value is shared by every instance. It starts at
         * 100, and each later click passes whatever setTextZoomSize last stored.
         */
        private var textZoom = 100

        fun setTextZoomSize(size: Int) {
            textZoom = size
        }
    }
}
