package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil.AskOpenThirdAppViewModel;

public abstract class DialogAskOpenThirdAppBinding extends ViewDataBinding {
  @Bindable
  protected AskOpenThirdAppViewModel mAskOpenThirdAppViewModel;

  protected DialogAskOpenThirdAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAskOpenThirdAppViewModel(@Nullable AskOpenThirdAppViewModel askOpenThirdAppViewModel);
}
