/*
 * Binding base for the web detail page: exposes rootLayout and toolbar and stores two bindable
 * variables, pageTitle and webDetailViewModel, whose setters are left to the subclass so each can
 * mark the binding dirty and rebind.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;

import com.elririx.view.ui.activity.model.WebDetailViewModel;

public abstract class ActivityWebDetailContainerBinding extends SimpleBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected String mPageTitle;

  @Bindable
  protected WebDetailViewModel mWebDetailViewModel;

  protected ActivityWebDetailContainerBinding(Object _bindingComponent, View _root, LinearLayout rootLayout, Toolbar toolbar) {
    // One local field slot, which the subclass uses to observe the view model's close-text flag.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setPageTitle(@Nullable String pageTitle);

  @Nullable
  public String getPageTitle() {
    return mPageTitle;
  }

  public abstract void setWebDetailViewModel(@Nullable WebDetailViewModel webDetailViewModel);

  @Nullable
  public WebDetailViewModel getWebDetailViewModel() {
    return mWebDetailViewModel;
  }
}
