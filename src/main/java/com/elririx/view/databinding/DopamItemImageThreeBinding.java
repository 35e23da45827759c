package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.component.dopamList.DopamItemModel;

/**
 * Binding for dopam_item_image_three, a news row with three images; variable model.
 */
public abstract class DopamItemImageThreeBinding extends ViewDataBinding {
  @Bindable
  protected DopamItemModel mModel;

  protected DopamItemImageThreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable DopamItemModel model);
}
