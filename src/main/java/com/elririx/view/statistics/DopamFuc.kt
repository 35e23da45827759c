/*
 * String constants naming analytics events for dopam list refresh and load-more timing, item
 * clicks by fetch batch, detail page entry and exit, and category or channel activation.
 */
package com.elririx.view.statistics

const val LOAD_MORE_DOPAM_LIST_DURATION = "load_more_dopam_list_duration"

const val FLUSH_DOPAM_LIST_DURATION = "flush_dopam_list_duration"

const val FLUSH_DOPAM_LIST = "flush_dopam_list" //多巴胺刷新列表

const val LOAD_MORE_DOPAM_LIST = "load_more_dopam_list"  //多巴胺加载更多列表

const val CLICK_DOPAM_ITEM_IN_WHICH_FETCH_NUM = "click_dopam_item_in_which_fetch_num" //点击多巴胺里的哪一次批量获取

const val ENTER_DETAIL_PAGE = "enter_detail_page" //进入详情页

const val LEAVE_DETAIL_PAGE = "leave_detail_page" //离开详情页

const val ACTIVATE_CATEGORY = "activate_category" //多巴胺激活栏目

const val ACTIVATE_CHANNEL = "activate_channel" //多巴胺激活频道
