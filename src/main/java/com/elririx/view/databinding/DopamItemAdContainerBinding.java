package com.elririx.view.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for dopam_item_ad_container, an ad row whose root holds the ad's own view.
 */
public abstract class DopamItemAdContainerBinding extends ViewDataBinding {
  protected DopamItemAdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
