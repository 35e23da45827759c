/*
 * Uses the root view itself as toolbarVideo, so the layout's root must be an appcompat Toolbar or
 * the cast throws ClassCastException.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class WidgetWebToolbarBindingImpl extends WidgetWebToolbarBinding {
  public WidgetWebToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, (Toolbar) root);
  }
}
