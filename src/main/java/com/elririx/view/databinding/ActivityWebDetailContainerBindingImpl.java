/*
 * Builds the web detail binding over two tagged text views and the toolbar found by id. Setting
 * either variable marks the binding dirty and asks for a rebind; bind then writes the title and
 * shows the close text only while the view model's flag is true. Because the flag is registered as
 * field 0, flipping it also reruns bind without any variable being set.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.R;
import com.elririx.view.ui.activity.model.WebDetailViewModel;

/** Slots: 1 title (pageTitle), 2 close text, shown while webDetailViewModel.showRightDeleteImg (observed, field 0). */
public class ActivityWebDetailContainerBindingImpl extends ActivityWebDetailContainerBinding {
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public ActivityWebDetailContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two tagged slots come first, then the toolbar id, so the array has four entries and the
    // toolbar lands in slot 3.
    this(bindingComponent, root, map(bindingComponent, root, 2, R.id.toolbar));
  }

  private ActivityWebDetailContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) root, (Toolbar) bindings[3]);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView2 = (TextView) bindings[2];
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (4 == variableId) setPageTitle((String) variable);
    else if (3 == variableId) setWebDetailViewModel((WebDetailViewModel) variable);
    else return false;
    return true;
  }

  @Override
  public void setPageTitle(@Nullable String PageTitle) {
    this.mPageTitle = PageTitle;
    changed(4);
  }

  @Override
  public void setWebDetailViewModel(@Nullable WebDetailViewModel WebDetailViewModel) {
    this.mWebDetailViewModel = WebDetailViewModel;
    changed(3);
  }

  @Override
  protected void bind() {
    // With no view model the flag is null, and registering null drops any listener on an earlier
    // model's flag.
    ObservableBoolean show = mWebDetailViewModel == null ? null : mWebDetailViewModel.getShowRightDeleteImg();
    updateRegistration(0, show);
    TextViewBindingAdapter.setText(mboundView1, mPageTitle);
    // No view model, or a false flag, gives GONE.
    mboundView2.setVisibility(show != null && show.get() ? View.VISIBLE : View.GONE);
  }
}
