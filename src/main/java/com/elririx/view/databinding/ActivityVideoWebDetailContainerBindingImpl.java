/*
 * Maps no child views: the layout root itself is cast to FrameLayout and passed up as rootLayout,
 * so that layout's root must be a FrameLayout.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityVideoWebDetailContainerBindingImpl extends ActivityVideoWebDetailContainerBinding {
  public ActivityVideoWebDetailContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, (FrameLayout) root);
  }
}
