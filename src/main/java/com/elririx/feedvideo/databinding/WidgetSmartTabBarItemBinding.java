/*
 * Abstract binding for one tab bar item. It exposes a badge text, an icon, a group layout and a
 * title as final public fields, each set once in the constructor in that order. It also holds a
 * bindable BottomTabViewModel whose setter a subclass implements.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.data.viewmodel.BottomTabViewModel;

public abstract class WidgetSmartTabBarItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BottomTabViewModel mViewModel;

  protected WidgetSmartTabBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, ImageView ivIcon, LinearLayout llGroup, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.ivIcon = ivIcon;
    this.llGroup = llGroup;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable BottomTabViewModel viewModel);

  /**
   * Returns the model last stored, or null before any setter call.
   */
  @Nullable
  public BottomTabViewModel getViewModel() {
    return mViewModel;
  }
}
