/*
 * Drives the main screen. Two tab bars choose a page in a single ViewPager, whose fragments are
 * created lazily and cached in viewPageFragments. Bottom tabs pick a news category from configs,
 * and top tabs pick a channel within it. Both indices live in MainDataModel, and its realIndex()
 * gives the pager position. bindTo must run first because it sets the lateinit binding, installs
 * the adapter, builds the tabs and restores the saved selection, and only then adds the listeners.
 * Tab switches and re-taps send tracking events.
 */
package com.elririx.feedvideo.data.viewmodel

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.elririx.feedvideo.BR
import com.elririx.feedvideo.R
import com.elririx.feedvideo.databinding.ActivityMainBinding
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBinding
import com.elririx.feedvideo.ui.activity.MainActivity
import com.elririx.feedvideo.ui.fragment.DopamVideoFragment
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.view.main.MainDataModel
import com.elririx.view.main.YiLanSdk
import com.elririx.view.ui.fragment.WebViewFragment
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment

class MainViewModel(
    mainActivity: MainActivity,
    configs: NewsProviderModel
) : BaseViewModel() {

    lateinit var binding: ActivityMainBinding
    var mainActivity = mainActivity
    var configs = configs
    /**
     * These hold the time of the last bottom or top tab activation, and both start at
     * construction. Each selection handler sends the elapsed time as the event duration and then
     * resets it.
     */
    private var bottomTabActivatedTime = System.currentTimeMillis()
    private var topTabActivatedTime = System.currentTimeMillis()
    var isShowSettingBtn: ObservableBoolean = ObservableBoolean(false)
    /**
     * Pager fragments, keyed by pager position and filled by MainFragmentPagerAdapter.getItem.
     * onBackPress and autoReflush look up the current page here and do nothing when it has not
     * been created yet.
     */
    val viewPageFragments = HashMap<Int, KnewBaseFragment>()
    /**
     * Holds one entry per bottom tab, in the same order as configs.newsCategoryModels, because
     * createBottomTabView inserts each entry at its own position.
     */
    private val bottomTabList = mutableListOf<BottomTabViewModel>()

    @get:Bindable
    var isShowBottomTabBar: Boolean = MainDataModel.getNewsCategoryModelsSize() > 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.showBottomTabBar)
        }

    @get:Bindable
    var isShowTopTabBar: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showTopTabBar)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    @get:Bindable
    var isClientParamsFetched: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.clientParamsFetched)
        }

    /**
     * Lazy, so the adapter is built only when initViewPager runs.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
     */
    private val fragmentPagerAdapter: FragmentPagerAdapter by lazy {
        MainFragmentPagerAdapter(
            this,
            mainActivity.supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
    }

    fun onBackPress(): Boolean {
        // If the current page's fragment has not been created, this returns false and leaves the
        // press to the caller.
        return viewPageFragments[MainDataModel.realIndex()]?.onBackPress() ?: false
    }

    fun onClickRefreshView(view: View) {

    }

    fun bindTo(binding: ActivityMainBinding) {
        this.binding = binding
        binding.viewModel = this

        initViewPager()

        initBottomTabBar()
        // The saved bottom tab is selected before any listener exists, so no activate_category
        // event is sent. For that reason the two follow-up calls are made here by hand.
        binding.bottomTabBar.selectTab(binding.bottomTabBar.getTabAt(MainDataModel.bottomTabIndex))
        selectBottomTabView()
        checkNeedTopBar()

        // Guards against a saved channel index beyond the top bar's tabs. For example, a
        // single-channel category never rebuilds the top bar, which may then hold no tabs, so
        // index 0 is skipped.
        if (MainDataModel.topTabIndex < binding.topTabBar.tabCount)
            binding.topTabBar.selectTab(binding.topTabBar.getTabAt(MainDataModel.topTabIndex))
        selectViewPager()

        initBarListener()
    }

    private fun initBarListener() {
        binding.bottomTabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                autoReflush()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val nowTime = System.currentTimeMillis()
                val timeInterval = nowTime - bottomTabActivatedTime

                bottomTabActivatedTime = nowTime
                // The previous title is read from bottomTabIndex before that index is overwritten
                // below, which keeps previous and current distinct.
                EventTracking.EventBuilder("activate_category")
                    .addParam(
                        "previous",
                        configs.newsCategoryModels[MainDataModel.bottomTabIndex].title
                    )
                    .addParam(
                        "current",
                        configs.newsCategoryModels[tab.position].title
                    )
                    .addParam("duration", timeInterval)
                    .send(mainActivity, true)

                MainDataModel.bottomTabIndex = tab.position
                // A new category always starts at its first channel. checkNeedTopBar then either
                // moves the pager for a single channel or rebuilds the top bar.
                MainDataModel.topTabIndex = 0
                selectBottomTabView()
                checkNeedTopBar()
            }
        })

        binding.topTabBar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                autoReflush()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val nowTime = System.currentTimeMillis()
                val timeInterval = nowTime - topTabActivatedTime

                topTabActivatedTime = nowTime
                // Both titles come from the already updated category. Right after a bottom switch,
                // topTabIndex is 0, so previous names that category's first channel.
                EventTracking.EventBuilder("activate_channel")
                    .addParam(
                        "previous",
                        configs.newsCategoryModels[MainDataModel.bottomTabIndex].channels[MainDataModel.topTabIndex].title
                    )
                    .addParam(
                        "current",
                        configs.newsCategoryModels[MainDataModel.bottomTabIndex].channels[tab.position].title
                    )
                    .addParam("duration", timeInterval)
                    .send(mainActivity, true)

                MainDataModel.topTabIndex = tab.position
                selectViewPager()
            }
        })
    }

    private fun initBottomTabBar() {
        for (i in configs.newsCategoryModels.indices) {
            val tab = binding.bottomTabBar.newTab()
            tab.customView = createBottomTabView(i)
            binding.bottomTabBar.addTab(tab)
        }
    }

    private fun initTopTabBar() {
        // The top bar is cleared because it is rebuilt on every category change. It then lists the
        // current category's channels in order.
        binding.topTabBar.removeAllTabs()
        configs.newsCategoryModels[MainDataModel.bottomTabIndex].channels.forEach {
            val tab = binding.topTabBar.newTab()
            tab.text = it.title
            binding.topTabBar.addTab(tab)
        }
    }

    private fun checkNeedTopBar() {
        // A single-channel category hides the top bar and moves the pager at once. Otherwise this
        // method rebuilds the top bar but does not move the pager.
        if (configs.newsCategoryModels[MainDataModel.bottomTabIndex].channels.size == 1) {
            isShowTopTabBar = false
            selectViewPager()
        } else {
            isShowTopTabBar = true
            initTopTabBar()
        }
    }

    /**
     * Skips indices with no tab view yet. Only the current tab's model stays selected. The settings
     * button shows only on the last bottom tab.
     */
    private fun selectBottomTabView() {
        if (MainDataModel.bottomTabIndex >= bottomTabList.size)
            return
        bottomTabList.forEachIndexed { i, tab -> tab.selected = i == MainDataModel.bottomTabIndex }
        isShowSettingBtn.set(MainDataModel.bottomTabIndex == bottomTabList.size - 1)
    }

    private fun selectViewPager() {
        // The same realIndex() position is used by onBackPress and autoReflush, so all three act
        // on one page.
        binding.mainViewPager.currentItem = MainDataModel.realIndex()
    }

    /**
     * Runs when the active tab of either bar is tapped again. Both lookups skip a fragment that is
     * not cached, and in that case the logged name is null.
     */
    private fun autoReflush() {
        viewPageFragments[MainDataModel.realIndex()]?.reFlush()
        EventTracking.EventBuilder("tabrefresh")
            .addParam("name", viewPageFragments[MainDataModel.realIndex()]?.getPageName())
            .send(mainActivity,true)
    }

    private fun initViewPager() {
        binding.mainViewPager.adapter = fragmentPagerAdapter
    }

    /**
     * YiLanSdk is tried first with the channel's type and keyword. Only when it returns null does
     * the type decide: DOPAM gives a DopamVideoFragment and any other type a WebViewFragment, each
     * created with the pager position.
     */
    internal fun createFragmentForViewPager(position: Int): KnewBaseFragment {
        val yiLanFragment =
            YiLanSdk.createFragmentForViewPager(MainDataModel.realChannelModel(position).type, MainDataModel.realChannelModel(position).keyword)
        if (yiLanFragment != null)
            return yiLanFragment
        return when (MainDataModel.realChannelModel(position).type) {
            NewsChannelModel.Type.DOPAM -> {
                DopamVideoFragment.create(position)
            }
            else -> {
                WebViewFragment.create(position)
            }
        }
    }

    private fun createBottomTabView(position: Int): View {
        val model = configs.newsCategoryModels[position]
        val binding = DataBindingUtil.inflate<WidgetSmartTabBarItemBinding>(
            LayoutInflater.from(mainActivity),
            R.layout.widget_smart_tab_bar_item, null, false
        )
        val viewModel = BottomTabViewModel(mainActivity, model)
        binding.viewModel = viewModel
        // initBottomTabBar calls this with positions 0, 1, 2 in order, so each insert lands at the
        // end and bottomTabList stays aligned with the tabs.
        bottomTabList.add(position, viewModel)

        return binding.root
    }
}
