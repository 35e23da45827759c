/*
 * Abstract binding for the top bar's image layout, holding a bindable MainViewModel. A subclass
 * implements the setter, and no getter is offered.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.elririx.feedvideo.data.viewmodel.MainViewModel;
import com.elririx.view.databinding.SimpleBinding;

public abstract class LayoutTopbarImgBinding extends SimpleBinding {
  @Bindable
  protected MainViewModel mViewModel;

  protected LayoutTopbarImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
