/*
 * Drives the visibility of one image from a flag on the main view model, re-reading the flag on
 * every bind.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.elririx.feedvideo.data.viewmodel.MainViewModel;

/**
 * Shows the settings button (slot 1) while viewModel.isShowSettingBtn is true; local field 0
 * observes that ObservableBoolean.
 */
public class LayoutTopbarImgBindingImpl extends LayoutTopbarImgBinding {
  @NonNull
  private final ImageView mboundView1;

  public LayoutTopbarImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, map(bindingComponent, root, 1));
  }

  private LayoutTopbarImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives the single slot 0 that bind uses for the flag.
    super(bindingComponent, root, 1);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (5 != variableId) return false;
    setViewModel((MainViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    // The view model itself is not registered; only its boolean is observed. Because bind
    // re-registers the boolean on each pass, a new model's flag replaces the old one.
    this.mViewModel = ViewModel;
    changed(5);
  }

  @Override
  protected void bind() {
    // The image is GONE when the view model is null, when its flag is null, or when the flag is
    // false.
    ObservableBoolean show = mViewModel == null ? null : mViewModel.isShowSettingBtn();
    updateRegistration(0, show);
    mboundView1.setVisibility(show != null && show.get() ? View.VISIBLE : View.GONE);
  }
}
