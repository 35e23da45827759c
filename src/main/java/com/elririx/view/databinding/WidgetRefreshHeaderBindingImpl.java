/*
 * Sets the refresh header's single text line from the current RefreshState. setState stores the
 * state and signals BR.state, and each bind picks one of three string resources. The constructor
 * reserves no observed fields.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.BR;
import com.elririx.view.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The text (slot 1) follows the state: refreshing, release to refresh, else pull down.
 */
public class WidgetRefreshHeaderBindingImpl extends WidgetRefreshHeaderBinding {
  @NonNull
  private final TextView mboundView1;

  public WidgetRefreshHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, map(bindingComponent, root, 1));
  }

  /**
   * Index 1 of the mapped array must be the TextView. The root is never cast, so any view type can
   * be the root.
   */
  private WidgetRefreshHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    mboundView1 = (TextView) bindings[1];
    root.setTag(null);
    mboundView1.setTag(null);
    invalidateAll();
  }

  @Override
  public void setState(@Nullable RefreshState State) {
    mState = State;
    changed(BR.state);
  }

  @Override
  protected void bind() {
    // Every state other than Refreshing and ReleaseToRefresh, null included, falls through to the
    // pull text. For example, None or PullDownToRefresh both show dopam_refresh_pull.
    TextViewBindingAdapter.setText(mboundView1, mboundView1.getResources().getString(
        mState == RefreshState.Refreshing ? R.string.dopam_refresh_refreshing
            : mState == RefreshState.ReleaseToRefresh ? R.string.dopam_refresh_release
            : R.string.dopam_refresh_pull));
  }
}
