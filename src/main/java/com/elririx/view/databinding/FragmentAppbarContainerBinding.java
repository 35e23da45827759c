/*
 * Binding base for a layout with no exposed views, no variables and no observed fields.
 */
package com.elririx.view.databinding;

import android.view.View;

public abstract class FragmentAppbarContainerBinding extends SimpleBinding {
  protected FragmentAppbarContainerBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
