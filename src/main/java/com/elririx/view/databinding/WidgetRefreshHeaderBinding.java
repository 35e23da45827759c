/*
 * Declares the binding for the list's pull-to-refresh header. It holds one bindable RefreshState
 * and leaves setState to the subclass; the caller decides the local field count.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Binding for widget_refresh_header, the default list header; variable state.
 */
public abstract class WidgetRefreshHeaderBinding extends SimpleBinding {
  @Bindable
  protected RefreshState mState;

  protected WidgetRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(@Nullable RefreshState state);
}
