package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;

/**
 * Binding for widget_ad_info_group: the ad's brand beside the fixed ad label of the row's model (included by the item layouts).
 */
public abstract class WidgetAdInfoGroupBinding extends ViewDataBinding {
  @Bindable
  protected DopamItemModel mModel;

  protected WidgetAdInfoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DopamItemModel model);
}
