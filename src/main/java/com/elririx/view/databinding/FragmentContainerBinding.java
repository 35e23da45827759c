package com.elririx.view.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for fragment_container (no variables). */
public abstract class FragmentContainerBinding extends ViewDataBinding {
  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
