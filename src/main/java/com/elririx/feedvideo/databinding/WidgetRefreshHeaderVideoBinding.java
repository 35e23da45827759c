/*
 * Declares the binding type for the refresh header layout: two public image views and a bindable
 * RefreshHeaderView.ViewModel, plus static factories that either inflate the layout or bind an
 * existing view. The non-deprecated inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated ones. Those call the ViewDataBinding helpers with
 * R.layout.widget_refresh_header_video. setViewModel is left to the concrete subclass, which also
 * performs the view updates.
 */
package com.elririx.feedvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;
import com.elririx.feedvideo.ui.view.RefreshHeaderView;

public abstract class WidgetRefreshHeaderVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView refreshingIcon;

  /**
   * The subclass's setViewModel writes this field, and getViewModel returns it as is.
   */
  @Bindable
  protected RefreshHeaderView.ViewModel mViewModel;

  protected WidgetRefreshHeaderVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView refreshIcon, ImageView refreshingIcon) {
    // _localFieldCount tells the base class how many observed slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshIcon = refreshIcon;
    this.refreshingIcon = refreshingIcon;
  }

  public abstract void setViewModel(@Nullable RefreshHeaderView.ViewModel viewModel);

  @Nullable
  public RefreshHeaderView.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetRefreshHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRefreshHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetRefreshHeaderVideoBinding>inflateInternal(inflater, R.layout.widget_refresh_header_video, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetRefreshHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetRefreshHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the layout is inflated standalone and left unattached.
    return ViewDataBinding.<WidgetRefreshHeaderVideoBinding>inflateInternal(inflater, R.layout.widget_refresh_header_video, null, false, component);
  }

  public static WidgetRefreshHeaderVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetRefreshHeaderVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the widget_refresh_header_video layout.
    return (WidgetRefreshHeaderVideoBinding)bind(component, view, R.layout.widget_refresh_header_video);
  }
}
