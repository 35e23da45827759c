/*
 * Concrete splash-dialog binding that finds three views by id and passes them up. Entries 1 to 3
 * are cast in the same order as the ids given to map: content, exit, then sure.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feedvideo.R;

public class DialogSplashBindingImpl extends DialogSplashBinding {
  public DialogSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, map(bindingComponent, root, 0, R.id.tv_content, R.id.tv_exit, R.id.tv_sure));
  }

  private DialogSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
  }
}
