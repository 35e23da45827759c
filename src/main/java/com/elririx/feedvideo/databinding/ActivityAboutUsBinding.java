/*
 * Abstract binding for the about-us screen. It holds the contact-by-mail text view and the
 * bindable view model. A subclass implements setViewModel, which stores the model and refreshes
 * the views.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel;
import com.elririx.view.databinding.SimpleBinding;

public abstract class ActivityAboutUsBinding extends SimpleBinding {
  @NonNull
  public final TextView tvContactViaMail;

  @Bindable
  protected AboutUsViewModel mViewModel;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContactViaMail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContactViaMail = tvContactViaMail;
  }

  public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);

  /**
   * Returns the model the last setViewModel call stored, or null before any call.
   */
  @Nullable
  public AboutUsViewModel getViewModel() {
    return mViewModel;
  }
}
