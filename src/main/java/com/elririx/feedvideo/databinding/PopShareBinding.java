/*
 * Abstract binding for the share popup, holding a bindable ShareViewModel. A subclass provides the
 * setter. The getter returns the last stored model, which is null until one is set.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.data.viewmodel.ShareViewModel;

public abstract class PopShareBinding extends ViewDataBinding {
  @Bindable
  protected ShareViewModel mShareViewModel;

  protected PopShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setShareViewModel(@Nullable ShareViewModel shareViewModel);

  @Nullable
  public ShareViewModel getShareViewModel() {
    return mShareViewModel;
  }
}
