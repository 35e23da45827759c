/*
 * Shows a web page under a toolbar and reports how long the user stayed when the screen is
 * destroyed. initDi reads the URL and display options from the intent into a WebDetailViewModel,
 * which initViewModel binds to the layout and which every later callback reads, so initDi must run
 * first. A back press first unwinds the web view's video state, then its history, and only then
 * closes the screen. onDestroy sends a duration event and, when the opener passed a non-negative
 * index, a leave-page event built from either the shared DopamDataModel item or the web view, then
 * calls DopamDataModel.onDestroy.
 */
package com.elririx.view.ui.activity

import android.view.View

import androidx.databinding.ViewDataBinding

import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.view.R
import com.elririx.view.databinding.ActivityWebDetailContainerBinding
import com.elririx.view.main.MainDataModel
import com.elririx.view.statistics.LEAVE_DETAIL_PAGE
import com.elririx.view.ui.activity.base.BaseToolbarActivity
import com.elririx.view.ui.activity.model.WebDetailDataModel
import com.elririx.view.ui.activity.model.WebDetailViewModel
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import com.elririx.view.utils.EventDurationUtils
import com.elririx.view.utils.wordsToPinYin

open class WebDetailActivity : BaseToolbarActivity<ViewDataBinding>() {

    /**
     * Assigned only in initDi; reading it before then, for example from onBackPressed or
     * onDestroy, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WebDetailViewModel

    /**
     * Stays empty when the extra is missing, and is used to build both the parameter names and the
     * values of the duration event.
     */
    var comeFromFragmentName = ""

    /**
     * Captured when the activity object is constructed rather than in onCreate, so the reported
     * duration runs from construction until onDestroy.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * -1 means the opener passed no list position; onDestroy sends the leave-page event only when
     * this is 0 or more and uses it to look up the category and channel in MainDataModel.
     */
    var realIndex = -1

    override fun getLayoutResId() = R.layout.activity_web_detail_container

    /**
     * Missing booleans default to true and a missing text zoom defaults to 100, while a missing
     * url or title is passed on as null.
     */
    override fun initDi() {
        realIndex = intent.getIntExtra("bundle_real_index", -1)
        comeFromFragmentName = intent.getStringExtra("bundle_come_from_fragment_name") ?: "" //来自哪一个fragment
        val url = intent.getStringExtra("bundle_extra_url")  //获取url
        val needBlackBackToolbarPageTitle =
            intent.getStringExtra("bundle_extra_need_black_back_toolbar_page_title") //获取标题
        val isShowWebSource =
            intent.getBooleanExtra("bundle_extra_is_show_web_source", true) //是否显示来源
        val isShowProgress =
            intent.getBooleanExtra("bundle_extra_is_show_web_progress", true) //是否显示加载进度条
        //文字大小
        val textZoomSize = intent.getIntExtra(
            "BUNDLE_EXTRA_TEXTZOOM_SIZE",
            100
        )
        viewModel = WebDetailViewModel(
            this,
            WebDetailDataModel(
                url,
                needBlackBackToolbarPageTitle,
                isShowWebSource,
                isShowProgress,
                textZoomSize
            )
        ) //初始化数据
    }

    /**
     * Needs viewModel from initDi and dataBinding from the base class to exist already.
     */
    override fun initViewModel() {
        viewModel.bindTo(dataBinding)  //绑定ui
    }

    override fun initExtra() {
        // Only the plain container binding exposes a toolbar here; any other binding, such as a
        // subclass layout, skips this block and must set up its own toolbar, as
        // VideoWebDetailActivity does.
        if (dataBinding is ActivityWebDetailContainerBinding) {
            setupToolbar((dataBinding as ActivityWebDetailContainerBinding).toolbar) //设置标题栏
            (dataBinding as ActivityWebDetailContainerBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * Each step consumes the press by returning, so the activity closes only when the web view has
     * neither video state nor history to go back to.
     */
    override fun onBackPressed() {
        if (viewModel.normalWebViewUtil.videoCanGoBack()) {
            viewModel.normalWebViewUtil.videoGoBack()
            return
        }
        if (viewModel.normalWebViewUtil.canGoBack()) {
            viewModel.normalWebViewUtil.goBack() //webview可以返回时先返回上一页
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.normalWebViewUtil.onResume() //恢复web的生命周期
    }

    override fun onPause() {
        super.onPause()
        viewModel.normalWebViewUtil.onPause() //暂停web的生命周期
    }

    /**
     * The web utility is destroyed before the events below read nowUrl and fullscreen from it.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.normalWebViewUtil.onDestroy() //结束web的生命周期
        // Computed once and shared by both events; category_duration joins the name, a dash, whole
        // seconds and a seconds suffix, so a name with 61000 ms gives "name-61-秒", while the third
        // parameter passes the raw milliseconds to EventDurationUtils.
        val eventDuration = System.currentTimeMillis() - startTime //计算出使用时长
        // eventDuration is in milliseconds; the seconds-labelled params divide by 1000 for whole
        // seconds, so 2500 ms is sent as 2.
        EventTracking.EventBuilder("detail_duration")
            .addParam(
                "category_duration", comeFromFragmentName +
                        "-" +
                        eventDuration / 1000 +
                        "-秒"
            )
            .addParam(comeFromFragmentName.wordsToPinYin(), eventDuration / 1000)
            .addParam(
                "${comeFromFragmentName.wordsToPinYin()}_duration",
                EventDurationUtils.eventDuration(eventDuration)
            ) //详情页页面停留时长埋点
            .send(this, true)

        // A non-negative index is also needed because realCategoryModels and realChannelModel
        // below are looked up by it.
        if (realIndex >= 0) { //realIndex 小于 0 时不发送退出事件
            // A null item means a plain page, so the url, title and page title come from the web
            // view and the view model, and news_id is empty; both branches send the scroll fields
            // as fixed zeros and an empty list.
            if (DopamDataModel.dopamItemModel == null) {  //普通的进入
                EventTracking.EventBuilder(LEAVE_DETAIL_PAGE)  //退出详情页的事件埋点
                    .addParam("interface", "/article/baidu")
                    .addParam("news_id", "")
                    .addParam("class", javaClass.simpleName)
                    .addParam(
                        "url",
                        viewModel.normalWebViewUtil.nowUrl ?: ""
                    )
                    .addParam("prepare_time", viewModel.readyTime)
                    .addParam("duration", eventDuration)
                    .addParam("title", "${viewModel.pageTitle}")
                    .addParam("read_more_clicked", "false")
                    .addParam("max_scroll_y", 0)
                    .addParam("max_scroll_percent", 0f)
                    .addParam("scroll_times", 0)
                    .addParam("scroll_duration_list", "[]")

                    /**
                     * 文章所在的栏目
                     */
                    .addParam(
                        "content_category",
                        MainDataModel.realCategoryModels(realIndex).title
                    )

                    /**
                     * 文章所在的频道
                     */
                    .addParam(
                        "content_channel",
                        MainDataModel.realChannelModel(realIndex).keyword
                    )

                    /**
                     * js 注入是否成功
                     */
                    .addParam(
                        "js_injection",
                        JsonUtils.serialize(mapOf("homeInjectSuccess" to viewModel.baiduJavascriptInject.homeInjectSuccess))
                    )
                    .addParam("previous", "list")

                    /**
                     * 是否全屏
                     */
                    .addParam(
                        "fullscreen",
                        viewModel.normalWebViewUtil.fullscreen.toString()
                    )
                    .addParam("page_title", "${viewModel.pageTitle}")
                    .send(this, true)
            } else {  //多巴胺的退出事件埋点
                // Read once into a local because the shared property cannot be smart cast, and it
                // is checked for null again since it is read a second time.
                val dataModel = DopamDataModel.dopamItemModel
                if (dataModel != null) {
                    // When metadata is null, every metadata parameter below is sent as null;
                    // numeric fields are turned into strings, while abtests, tags and author are
                    // kept only when they are already strings.
                    val metadata = dataModel.newsContentModel?.metadata
                    EventTracking.EventBuilder(LEAVE_DETAIL_PAGE)  //退出详情页的事件埋点
                        .addParam("interface", "/article/baidu")
                        .addParam("news_id", dataModel.newsId)
                        .addParam("class", javaClass.simpleName)
                        .addParam("url", dataModel.detailUrl)
                        .addParam("prepare_time", viewModel.readyTime)
                        .addParam("duration", eventDuration)
                        .addParam("title", dataModel.title)
                        .addParam(
                            "public_time",
                            dataModel.time
                        )
                        .addParam("read_more_clicked", "false")
                        .addParam("max_scroll_y", 0)
                        .addParam("max_scroll_percent", 0f)
                        .addParam("scroll_times", 0)
                        .addParam("scroll_duration_list", "[]")

                        /**
                         * 文章所在的栏目
                         */
                        .addParam(
                            "content_category",
                            MainDataModel.realCategoryModels(realIndex).title
                        )

                        /**
                         * 文章所在的频道
                         */
                        .addParam(
                            "content_channel",
                            MainDataModel.realChannelModel(realIndex).keyword
                        )

                        .addParam("keywords", metadata?.get("keywords")?.toString())
                        .addParam("rd_reason", metadata?.get("rd_reason")?.toString())
                        .addParam("abtests", dataModel.newsContentModel?.metadata?.get("abtests") as? String)
                        .addParam("read_count", metadata?.get("read_count")?.toString())
                        .addParam("digg_count", metadata?.get("digg_count")?.toString())
                        .addParam("comment_count", metadata?.get("comment_count")?.toString())
                        .addParam("tag", metadata?.get("tags") as? String)
                        .addParam("author", metadata?.get("author") as? String)
                        .addParam("video_length", metadata?.get("video_length")?.toString())

                        /**
                         * js 注入是否成功
                         */
                        .addParam(
                            "js_injection",
                            JsonUtils.serialize(mapOf("homeInjectSuccess" to viewModel.baiduJavascriptInject.homeInjectSuccess))
                        )
                        .addParam("previous", "list")

                        /**
                         * 是否全屏
                         */
                        .addParam(
                            "fullscreen",
                            viewModel.normalWebViewUtil.fullscreen.toString()
                        )
                        .addParam("page_title", "${viewModel.pageTitle}")
                        .send(this, true)
                }
            }
        }
        // Called after both events so the dopam item is still readable above; it runs on every
        // destroy, including when realIndex is negative.
        DopamDataModel.onDestroy()
    }

    /**
     * The View parameter fits the signature of a layout onClick handler; the method simply
     * finishes the activity.
     */
    fun finishActivity(view: View) {
        finish()
    }
}
