/*
 * Hosts a pull-to-refresh list of news items from DopamNewsStream, optionally mixing ads into each
 * batch. On construction it inflates the layout and wires the refresh listener, the adapter's
 * load-more listener and the item clicks. firstIn shows cached history, falling back to an
 * automatic refresh when there is none. A refresh replaces or prepends items depending on
 * flushModel, and load-more appends them. fetchCount and index are shared across every fetch:
 * fetchCount tags items and gates ads, and index keeps ad spacing continuous between batches, so
 * dopamTitle and dopamKeyword should be set before firstIn.
 */
package com.elririx.view.component.dopamList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.google.android.material.snackbar.Snackbar
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.news.services.dopam.DopamNewsStream
import com.elririx.view.R
import com.elririx.view.component.ad.AdProvider
import com.elririx.view.databinding.DopamRecycleViewBinding
import com.elririx.view.umeng.AppSettingsProvider
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.api.RefreshHeader

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.math.floor

open class DopamRecycleViewLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    companion object {
        private const val AUTO_LOAD_MORE_SIZE = 5
        private const val DOPAM_LIST_FLUSH_MODEL_ADD_TO_TOP = "ADD_TO_TOP"
        private const val DOPAM_LIST_FLUSH_MODEL_NORMAL = "NORMAL"
    }

    /**
     * Counts refreshes and load-mores; it is incremented before each fetch starts, so new items
     * carry the new count.
     */
    private var fetchCount = 0
    var onItemClick: ((DopamItemModel) -> Unit)? = null
    /**
     * Read once at construction; any value other than ADD_TO_TOP, including a missing setting,
     * selects the replace-the-list behaviour.
     */
    val flushModel: String = AppSettingsProvider.model?.metadata?.getString("dopam_list_flush_model")
        ?: DOPAM_LIST_FLUSH_MODEL_NORMAL

    /**
     * Running item position used for ad spacing; it is not reset between batches, and it wraps to
     * 0 instead of reaching Int.MAX_VALUE.
     */
    var index = 0
        set(value) {
            field = if (value == Int.MAX_VALUE) 0 else value
        }

    private val binding = DataBindingUtil.inflate<DopamRecycleViewBinding>(
        LayoutInflater.from(context), R.layout.dopam_recycle_view, null, false
    )

    private val adapter = DopamVideoQuickAdapter()

    var dopamTitle: String = ""
    var dopamKeyword: String = ""

    /**
     * 频道标题，用于插入广告时的日志
     */
    var fragmentTitle: String = ""
    /**
     * Together these set ad density: minAdInterval sets how many ads a batch wants and
     * avgAdInterval sets their spacing. avgAdInterval must be non-zero because it is used with %.
     * A threshold of -1 disables ads entirely.
     */
    var minAdInterval = 3
    var avgAdInterval = 3
    var preventAdIfFetchTimesLessThen = -1

    /**
     * The !! throws if the adapter has no multi-type delegate installed.
     */
    val multiTypeDelegate: BaseMultiTypeDelegate<DopamItemModel>
        get() = adapter.getMultiTypeDelegate()!!

    init {
        add2ViewGroup()
        initEasyLayout()
        initAdapter()
        bindAdapterToRecyclerView()
        setItemClick()
    }

    fun isEnablePullToRefresh(canReFresh: Boolean) {
        binding.refreshLayout.setEnableRefresh(canReFresh)
    }

    /**
     * The null/empty check, conversion and ad merge run on the io scheduler. An empty or null
     * history is turned into an error so the error branch starts an automatic refresh instead.
     */
    fun firstIn() {
        Observable.just(DopamNewsStream.history(dopamKeyword))
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (null == it || it.isEmpty()) {
                    throw Exception()
                }
            }
            .map { DopamItemModel.newsContentModel2DopamVideoModel(it, fetchCount) }
            .map(this::mergeAd)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { adapter.setList(it) },
                { reFlush() }
            )
    }

    fun reFlush() {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Falls back to the built-in RefreshHeaderView when no header is given or when
     * setRefreshHeader returns null.
     */
    fun setRefreshHeaderView(refreshHeaderView: RefreshHeader?) {
        if (refreshHeaderView == null || binding.refreshLayout.setRefreshHeader(refreshHeaderView) == null) {
            binding.refreshLayout.setRefreshHeader(RefreshHeaderView(context))
        }
    }

    private fun setItemClick() {
        // The bounds check ignores clicks on positions past the current data, such as a load-more
        // footer.
        adapter.setOnItemClickListener { adapter, _, i ->
            if (i < adapter.data.size) {
                val item = adapter.data[i] as DopamItemModel
                EventTracking
                    .EventBuilder("click_dopam_item_in_which_fetch_num")
                    .addParam("fetch_num", "第" + item.fetchCount + "刷")
                    .send(context, true)
                when (item.type) {
                    DopamVideoQuickAdapter.DopamItemType.AD_IMAGE_LARGE_IMAGE,
                    DopamVideoQuickAdapter.DopamItemType.AD_IMAGE_IMAGE_ONE,
                    DopamVideoQuickAdapter.DopamItemType.AD_IMAGE_IMAGE_THREE,
                    DopamVideoQuickAdapter.DopamItemType.AD_CONTAINER_VIEW -> {
                        // Ad items forward the click to their advertising object and do not reach
                        // onItemClick.
                        item.advertising?.onClick(binding.refreshLayout)
                    }
                    else -> {
                        item.isClicked.set(true)
                        onItemClick?.invoke(item)
                    }
                }
            }
        }
    }

    private fun add2ViewGroup() =
        addView(binding.root, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

    private fun initEasyLayout() {
        // bind EasyLayout
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // startRefresh is an empty hook for subclasses and runs before fetchCount changes.
            startRefresh()
            fetchCount++
            when (flushModel) {
                DOPAM_LIST_FLUSH_MODEL_ADD_TO_TOP -> refreshAddToTop()
                else -> refresh()
            }
            EventTracking
                .EventBuilder("flush_dopam_list")
                .addParam("num", 1)
                .send(context, true)
        }
    }

    private fun initAdapter() {
        // bind Adapter
        adapter.loadMoreModule.preLoadNumber = AUTO_LOAD_MORE_SIZE

        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchCount++
            loadMore()
            EventTracking
                .EventBuilder("load_more_dopam_list")
                .addParam("num", 1)
                .send(context, true)
        }
    }

    private fun bindAdapterToRecyclerView() {
        // With no item animator, setList and addData redraw items without animating them.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun refresh() {
        val start = System.currentTimeMillis()
        DopamNewsStream.streamAsObservable(dopamTitle, dopamKeyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emitted batch replaces the whole list, so earlier items are dropped.
                adapter.setList(mergeAd(DopamItemModel.newsContentModel2DopamVideoModel(it, fetchCount)))
            }, {
                // The error and completion paths both end the refresh spinner; only completion
                // records the duration.
                refreshComplete()
                EventTracking
                    .EventBuilder("flush_dopam_list")
                    .addParam("error", 1)
                    .send(context, true)
            }, {
                refreshComplete()
                umengEventDuration("flush_dopam_list_duration", System.currentTimeMillis() - start)
            })
    }

    private fun refreshAddToTop() {
        val start = System.currentTimeMillis()
        DopamNewsStream.streamAsObservable(dopamTitle, dopamKeyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Inserting at position 0 keeps older items below. The scroll brings the new batch
                // into view.
                adapter.addData(0, mergeAd(DopamItemModel.newsContentModel2DopamVideoModel(it, fetchCount)))
                adapter.recyclerView.scrollToPosition(0)
            }, {
                refreshComplete()
                EventTracking
                    .EventBuilder("flush_dopam_list")
                    .addParam("error", 1)
                    .send(context, true)
            }, {
                refreshComplete()
                umengEventDuration("flush_dopam_list_duration", System.currentTimeMillis() - start)
            })
    }

    open fun refreshComplete() {
        binding.refreshLayout.finishRefresh()
    }

    open fun startRefresh() {

    }

    private fun loadMore() {
        val start = System.currentTimeMillis()
        DopamNewsStream.streamAsObservable(dopamTitle, dopamKeyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.addData(mergeAd(DopamItemModel.newsContentModel2DopamVideoModel(it, fetchCount)))
                // loadMoreComplete is called per emitted batch; the completion callback only logs
                // the duration.
                adapter.loadMoreModule.loadMoreComplete()
            }, { e ->
                val msg = if (e is DopamNewsStream.EmptyContentError) R.string.no_more_news_for_now_try_later
                else R.string.fetch_news_list_failed
                val str = resources.getString(msg)
                showWarningDialog(str)
                adapter.loadMoreModule.loadMoreFail()
                EventTracking
                    .EventBuilder("load_more_dopam_list")
                    .addParam("error", 1)
                    .send(context, true)
            }, {
                umengEventDuration("load_more_dopam_list_duration", System.currentTimeMillis() - start)
            })
    }

    private fun mergeAd(list: List<DopamItemModel>) =
        if (fetchCount > preventAdIfFetchTimesLessThen && preventAdIfFetchTimesLessThen != -1) {
            insertAdItem2DopamList(list.toMutableList())
        } else list

    private fun showWarningDialog(msg: String) =
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()

    private fun insertAdItem2DopamList(data: MutableList<DopamItemModel>): List<DopamItemModel> {
        // An empty batch yields a new empty list and leaves index unchanged.
        if (data.isEmpty()) return ArrayList()

        // With 10 items and minAdInterval 3, floor(10/3) gives 3 wanted ads.
        var needAdCount = floor(data.size / minAdInterval.toDouble()).toInt()
        Logger.d("频道 $fragmentTitle 新增: ${data.size}  需要插入 $needAdCount 条广告 每 $avgAdInterval 条新闻插入1条广告")
        val mutableList = ArrayList<DopamItemModel>()
        while (data.isNotEmpty()) {
            mutableList.add(data.removeAt(0))
            // index is incremented before the check, so with avgAdInterval 3 and index starting at
            // 0, ads follow the 3rd, 6th and 9th items of the batch.
            index++
            if (index % avgAdInterval == 0 && needAdCount > 0) {
                // When AdProvider returns null, the slot is skipped and needAdCount stays
                // unchanged.
                AdProvider.getDopamItem(context)?.let {
                    mutableList.add(it)
                    needAdCount--
                }
            }
        }
        // If ads are still owed after the loop, at most one more is appended at the end of the
        // batch.
        if (needAdCount > 0) AdProvider.getDopamItem(context)?.let {
            mutableList.add(it)
        }
        return mutableList
    }

    private fun umengEventDuration(eventName: String, duration: Long) {
        // Maps elapsed milliseconds into buckets 0–5. For example, 1500 ms falls in 1000..1999 and
        // gives 2, and anything from 4000 ms up gives 5.
        val value = when (duration) {
            in Long.MIN_VALUE..499L -> 0
            in 500..999 -> 1
            in 1000..1999 -> 2
            in 2000..2999 -> 3
            in 3000..3999 -> 4
            else -> 5
        }

        EventTracking.EventBuilder(eventName)
            .addParam("duration", value.toString())
            .send(context, true)
    }
}
