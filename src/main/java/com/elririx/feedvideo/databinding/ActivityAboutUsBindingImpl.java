/*
 * Wires an about-us view model into six views: bind sets six click listeners, each a method
 * reference on the model, and four texts in one pass. The public constructor maps six views and
 * hands view 6 up as tvContactViaMail; the other five stay private here. setViewModel is the
 * single entry point, reached directly or through setVariable with id 5.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.R;
import com.elririx.feedvideo.data.viewmodel.AboutUsViewModel;

/**
 * Slots: 1 icon (onClickImgBigIcon), 2 title (onClickTitle), 3 user agreement, 4 privacy and
 * 5 feedback (label and URL each, opening it on click), 6 tvContactViaMail (mail, copies it).
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {
  @NonNull
  private final View mboundView1;
  @NonNull
  private final View mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;

  public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, map(bindingComponent, root, 6));
  }

  private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0, which setViewModel uses to observe the model.
    super(bindingComponent, root, 1, (TextView) bindings[6]);
    this.mboundView1 = (View) bindings[1];
    this.mboundView2 = (View) bindings[2];
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView5 = (TextView) bindings[5];
    for (int i = 1; i <= 6; i++) ((View) bindings[i]).setTag(null);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (5 != variableId) return false;
    setViewModel((AboutUsViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable AboutUsViewModel ViewModel) {
    // The model is registered in slot 0 before it is stored, so a later change on it can trigger a
    // rebind.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    changed(5);
  }

  @Override
  protected void bind() {
    AboutUsViewModel vm = mViewModel;
    // With no view model, every listener becomes null, the three link texts show only their labels
    // and the mail text is cleared.
    mboundView1.setOnClickListener(vm == null ? null : vm::onClickImgBigIcon);
    mboundView2.setOnClickListener(vm == null ? null : vm::onClickTitle);
    mboundView3.setOnClickListener(vm == null ? null : vm::onClickUserAgreement);
    mboundView4.setOnClickListener(vm == null ? null : vm::onClickPrivacyAgreement);
    mboundView5.setOnClickListener(vm == null ? null : vm::onClickFeedBack);
    tvContactViaMail.setOnClickListener(vm == null ? null : vm::onClickContactViaMail);
    TextViewBindingAdapter.setText(mboundView3, link(R.string.user_agreement, vm == null ? null : vm.getUserAgreementUrl()));
    TextViewBindingAdapter.setText(mboundView4, link(R.string.privacy_agreement, vm == null ? null : vm.getPrivacyUrl()));
    TextViewBindingAdapter.setText(mboundView5, link(R.string.feed_back, vm == null ? null : vm.getFeedBackUrl()));
    TextViewBindingAdapter.setText(tvContactViaMail, vm == null ? null : vm.getMail());
  }

  /**
   * Appends the URL on a new line only when one is given. For example, label L with url u gives
   * "L\nu", and label L with a null url gives just "L".
   */
  private String link(int label, @Nullable String url) {
    return getRoot().getResources().getString(label) + (url == null ? "" : "\n" + url);
  }
}
