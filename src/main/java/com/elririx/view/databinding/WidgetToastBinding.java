/*
 * Declares the binding for a toast whose only data is a bindable message string. getMsg returns
 * the last value given to setMsg, or null before any.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class WidgetToastBinding extends SimpleBinding {
  @Bindable
  protected String mMsg;

  protected WidgetToastBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }
}
