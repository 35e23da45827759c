package com.elririx.view.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for widget_web_toolbar (no variables). */
public abstract class WidgetWebToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarVideo;

  protected WidgetWebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbarVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarVideo = toolbarVideo;
  }
}
