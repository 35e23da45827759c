package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for activity_video_web_detail_container (no variables). */
public abstract class ActivityVideoWebDetailContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  protected ActivityVideoWebDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
