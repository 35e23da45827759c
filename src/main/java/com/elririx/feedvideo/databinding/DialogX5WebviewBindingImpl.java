/*
 * Concrete web-view dialog binding. It finds the close image and the web view by id and passes
 * entries 1 and 2 to the parent, in the same order those ids are given to map.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feedvideo.R;

public class DialogX5WebviewBindingImpl extends DialogX5WebviewBinding {
  public DialogX5WebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, map(bindingComponent, root, 0, R.id.iv_close, R.id.web_view));
  }

  private DialogX5WebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (WebView) bindings[2]);
  }
}
