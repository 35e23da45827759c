package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binding for fragment_dopam_list, the Dopam list page; the list is added to rootLayout.
 */
public abstract class FragmentDopamListBinding extends SimpleBinding {
  @NonNull
  public final FrameLayout rootLayout;

  protected FragmentDopamListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
