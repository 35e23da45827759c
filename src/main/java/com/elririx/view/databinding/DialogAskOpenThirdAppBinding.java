/*
 * Binding base for dialog_ask_open_third_app: it exposes no views and holds the one bindable
 * variable, the dialog's AskOpenThirdAppViewModel, whose setter the subclass supplies.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil.AskOpenThirdAppViewModel;

public abstract class DialogAskOpenThirdAppBinding extends SimpleBinding {
  @Bindable
  protected AskOpenThirdAppViewModel mAskOpenThirdAppViewModel;

  protected DialogAskOpenThirdAppBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setAskOpenThirdAppViewModel(@Nullable AskOpenThirdAppViewModel askOpenThirdAppViewModel);
}
