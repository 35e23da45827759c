/*
 * Builds the list binding with no variables and no observed fields.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elririx.view.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * No variables: maps the root refresh layout and the list (by its id).
 */
public class DopamRecycleViewBindingImpl extends DopamRecycleViewBinding {
  public DopamRecycleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are no tagged views, so the recycler_view id goes to slot 1, after the root in slot 0.
    this(bindingComponent, root, map(bindingComponent, root, 0, R.id.recycler_view));
  }

  private DopamRecycleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root is cast to SmartRefreshLayout, so the layout's root must be one.
    super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
    refreshLayout.setTag(null);
  }
}
