/*
 * Binding base whose one exposed view is the FrameLayout rootLayout; it declares no variables and
 * observes no fields, hence zero local field slots.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ActivityVideoWebDetailContainerBinding extends SimpleBinding {
  @NonNull
  public final FrameLayout rootLayout;

  protected ActivityVideoWebDetailContainerBinding(Object _bindingComponent, View _root, FrameLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
