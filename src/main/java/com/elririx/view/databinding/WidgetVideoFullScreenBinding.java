package com.elririx.view.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for widget_video_full_screen (no variables). */
public abstract class WidgetVideoFullScreenBinding extends ViewDataBinding {
  protected WidgetVideoFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
