/*
 * Exposes the SmartRefreshLayout and the RecyclerView it wraps; it holds no variables and takes
 * its local field count from the subclass.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for dopam_recycle_view, the refresh layout around the Dopam list.
 */
public abstract class DopamRecycleViewBinding extends SimpleBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes refreshLayout before recyclerView, the reverse of the field order.
   */
  protected DopamRecycleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
