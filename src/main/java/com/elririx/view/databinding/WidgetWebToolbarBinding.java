/*
 * Binding for the web page toolbar layout, which exposes its Toolbar as toolbarVideo and has no
 * variables or observed fields.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public abstract class WidgetWebToolbarBinding extends SimpleBinding {
  @NonNull
  public final Toolbar toolbarVideo;

  protected WidgetWebToolbarBinding(Object _bindingComponent, View _root, Toolbar toolbarVideo) {
    super(_bindingComponent, _root, 0);
    this.toolbarVideo = toolbarVideo;
  }
}
