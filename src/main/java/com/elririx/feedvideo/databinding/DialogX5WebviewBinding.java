/*
 * Abstract binding for a dialog with a web view and a close image. Both are final and set in the
 * constructor, and there are no variables or observed fields.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.elririx.view.databinding.SimpleBinding;

public abstract class DialogX5WebviewBinding extends SimpleBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webView;

  protected DialogX5WebviewBinding(Object _bindingComponent, View _root, ImageView ivClose, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.ivClose = ivClose;
    this.webView = webView;
  }
}
