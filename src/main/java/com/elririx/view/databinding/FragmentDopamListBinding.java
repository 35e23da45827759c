package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_dopam_list, the Dopam list page; the list is added to rootLayout.
 */
public abstract class FragmentDopamListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  protected FragmentDopamListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
