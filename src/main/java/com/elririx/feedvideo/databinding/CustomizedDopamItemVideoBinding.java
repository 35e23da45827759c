/*
 * Declares the binding type for the video item layout. It holds the layout's image and title views
 * and a DopamItemModel that a concrete subclass supplies through the abstract setModel. Every
 * static inflate and bind method ends in inflateInternal or bind with the same layout resource,
 * and the overloads without a component pass the default binding component.
 */
package com.elririx.feedvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;
import com.elririx.view.component.dopamList.DopamItemModel;

public abstract class CustomizedDopamItemVideoBinding extends ViewDataBinding {
  /**
   * Returned by getModel. Nothing in this class assigns it, so it stays null until a subclass
   * writes it.
   */
  @Bindable
  protected DopamItemModel mModel;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final TextView tvTitle;

  protected CustomizedDopamItemVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVideoImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoImage = ivVideoImage;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(DopamItemModel model);

  public DopamItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; when it is not, root is still
    // passed along with the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomizedDopamItemVideoBinding>inflateInternal(inflater, R.layout.customized_dopam_item_video, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizedDopamItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned binding's root view has no
    // parent.
    return ViewDataBinding.<CustomizedDopamItemVideoBinding>inflateInternal(inflater, R.layout.customized_dopam_item_video, null, false, component);
  }

  public static CustomizedDopamItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizedDopamItemVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout, and casts the result to this
    // binding type.
    return (CustomizedDopamItemVideoBinding)bind(component, view, R.layout.customized_dopam_item_video);
  }
}
