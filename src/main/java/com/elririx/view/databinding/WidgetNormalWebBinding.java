package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.web.NormalWebWidgetUtil;

public abstract class WidgetNormalWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webContainer;

  @Bindable
  protected NormalWebWidgetUtil mNormalWebWidgetUtil;

  protected WidgetNormalWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
  }

  public abstract void setNormalWebWidgetUtil(@Nullable NormalWebWidgetUtil normalWebWidgetUtil);
}
