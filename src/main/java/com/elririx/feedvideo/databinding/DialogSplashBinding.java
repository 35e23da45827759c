/*
 * Abstract binding for the splash dialog. It has three final text views (content, exit and sure),
 * each set once in the constructor, and no variables or observed fields.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.elririx.view.databinding.SimpleBinding;

public abstract class DialogSplashBinding extends SimpleBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSure;

  protected DialogSplashBinding(Object _bindingComponent, View _root, TextView tvContent, TextView tvExit, TextView tvSure) {
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvSure = tvSure;
  }
}
