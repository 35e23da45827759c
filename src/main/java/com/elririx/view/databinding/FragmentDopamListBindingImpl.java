/*
 * Uses the layout root itself, cast to FrameLayout, as rootLayout with no observed fields, then
 * clears the root's plain tag while the binding's own root tag stays.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * No variables: the root is rootLayout.
 */
public class FragmentDopamListBindingImpl extends FragmentDopamListBinding {
  public FragmentDopamListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (FrameLayout) root);
    rootLayout.setTag(null);
  }
}
