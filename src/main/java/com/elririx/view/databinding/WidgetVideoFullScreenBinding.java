/*
 * Binding for the full-screen video layout, with no variables and no observed fields.
 */
package com.elririx.view.databinding;

import android.view.View;

public abstract class WidgetVideoFullScreenBinding extends SimpleBinding {
  protected WidgetVideoFullScreenBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
