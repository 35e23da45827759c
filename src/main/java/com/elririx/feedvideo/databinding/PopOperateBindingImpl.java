/*
 * Concrete operate-popup binding. Its constructor forwards the component and root and does nothing
 * else, so no views are bound.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PopOperateBindingImpl extends PopOperateBinding {
  public PopOperateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
