/*
 * Abstract binding for the upgrade screen. It exposes eight views as final public fields and holds
 * a bindable UpgradeActivity.ViewModel whose setter a subclass supplies. The views come in through
 * the constructor in a fixed order after the component, root and local field count, so callers
 * must pass them in exactly that order. background and closeButton are AppCompatImageView, while
 * backgroundBottom is a plain ImageView.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.ui.activity.UpgradeActivity;

public abstract class ActivityUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ImageView backgroundBottom;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView infoFeature;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionTitle;

  @Bindable
  protected UpgradeActivity.ViewModel mViewModel;

  protected ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView background, ImageView backgroundBottom, AppCompatImageView closeButton,
      TextView confirmButton, RelativeLayout contentLayout, TextView infoFeature, TextView title,
      TextView versionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.backgroundBottom = backgroundBottom;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.infoFeature = infoFeature;
    this.title = title;
    this.versionTitle = versionTitle;
  }

  public abstract void setViewModel(@Nullable UpgradeActivity.ViewModel viewModel);

  /**
   * Returns the view model the subclass's setter last stored, or null before one is set.
   */
  @Nullable
  public UpgradeActivity.ViewModel getViewModel() {
    return mViewModel;
  }
}
