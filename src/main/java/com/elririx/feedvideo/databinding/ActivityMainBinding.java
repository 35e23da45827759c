/*
 * Abstract binding for the main screen. It exposes the top and bottom tab bars, the view pager,
 * the content layout, a not-ready container and a fetch progress bar as public fields. It also
 * holds a bindable MainViewModel whose setter is left to a subclass.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.data.viewmodel.MainViewModel;
import com.elririx.feedvideo.ui.view.ViewPagerWithoutTransition;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout bottomTabBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPagerWithoutTransition mainViewPager;

  @NonNull
  public final FrameLayout notReadyUi;

  @NonNull
  public final ProgressBar pbFetchContent;

  @NonNull
  public final TabLayout topTabBar;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * All six views arrive already resolved and in a fixed order after the component, root and field
   * count. Each final field is set exactly once, and none is checked for null here.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout bottomTabBar, LinearLayout contentLayout, ViewPagerWithoutTransition mainViewPager,
      FrameLayout notReadyUi, ProgressBar pbFetchContent, TabLayout topTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabBar = bottomTabBar;
    this.contentLayout = contentLayout;
    this.mainViewPager = mainViewPager;
    this.notReadyUi = notReadyUi;
    this.pbFetchContent = pbFetchContent;
    this.topTabBar = topTabBar;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
