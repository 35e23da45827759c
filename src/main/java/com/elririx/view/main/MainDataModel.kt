/*
 * Flattens the provider configuration's category-to-channel tree into one page list with one entry
 * per channel, so a flat pager index maps back to a category and a channel. initPagerBeanList
 * needs configs to be set first. While rebuilding the list, it stores a Baidu CPU url in each
 * matching channel's metadata and picks the starting tabs. realIndex turns the current tab pair
 * back into a flat index.
 */
package com.elririx.view.main

import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.lib.news.utils.BaiduCpuUtils

object MainDataModel {
    lateinit var configs: NewsProviderModel

    val majorProvider: NewsProviderModel.NewsProvider get() = configs.majorProvider

    /**
     * Entries are ordered by category, then by channel. With categories of 2 and 3 channels there
     * are 5 entries, and category 1, channel 0 sits at index 2.
     */
    private val pagerBeanList = ArrayList<ItemBean>()

    fun getPagerSize(): Int = pagerBeanList.size

    fun getNewsCategoryModelsSize(): Int = configs.newsCategoryModels.size

    /**
     * realIndex must lie in 0 until getPagerSize(), or the list access throws
     * IndexOutOfBoundsException.
     */
    fun realCategoryModels(realIndex: Int): NewsCategoryModel = pagerBeanList[realIndex].newsCategoryModels

    fun realChannelModel(realIndex: Int): NewsChannelModel = pagerBeanList[realIndex].newsChannelModel

    fun initPagerBeanList() {
        // Clearing first makes repeat calls rebuild the list instead of appending duplicates. The
        // tab indices are not reset, so they keep their old values when no channel is flagged.
        pagerBeanList.clear()
        for ((i, newsCategoryModel) in configs.newsCategoryModels.withIndex()) {
            for ((j, newsChannelModel) in newsCategoryModel.channels.withIndex()) {
                checkBaiduUrlAndMake(newsChannelModel)
                pagerBeanList.add(ItemBean(i, j, newsCategoryModel, newsChannelModel))
                // Comparing with true treats null as false. If several channels are flagged, the
                // last one wins.
                if (newsChannelModel.isFirstInChooseFragment == true) {
                    bottomTabIndex = i
                    topTabIndex = j
                }
            }
        }
    }

    private fun checkBaiduUrlAndMake(newsChannelModel: NewsChannelModel) {
        if (newsChannelModel.type == NewsChannelModel.Type.BAIDU_CPU) {
            // BAIDU_CPU channels must carry a keyword, because a null keyword throws
            // NullPointerException here.
            val url: String = BaiduCpuUtils.makeBaiduCpuUrl(newsChannelModel.keyword!!, newsChannelModel.scid)
            (newsChannelModel.metadata as MutableMap<String, Any>)["url"] = url
        }
    }

    /**
     * Provider -> Category -> Channel
     * */
    var bottomTabIndex = 0

    var topTabIndex = 0

    /**
     * Linear scan that returns 0 when no entry matches. With the layout above, bottomTabIndex 1
     * and topTabIndex 0 give 2.
     */
    fun realIndex(): Int {
        pagerBeanList.forEachIndexed { index, itemBean ->
            if (itemBean.categoryPosition == bottomTabIndex && itemBean.channelPosition == topTabIndex) {
                return index
            }
        }
        return 0
    }

    data class ItemBean(
        val categoryPosition: Int,
        val channelPosition: Int,
        val newsCategoryModels: NewsCategoryModel,
        val newsChannelModel: NewsChannelModel
    )
}
