package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;

/**
 * Binding for widget_news_info_group: source, read count and publish time of the row's model (included by the item layouts).
 */
public abstract class WidgetNewsInfoGroupBinding extends ViewDataBinding {
  @Bindable
  protected DopamItemModel mModel;

  protected WidgetNewsInfoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DopamItemModel model);
}
