/*
 * Binding base for the empty-load view, with no views, variables or observed fields.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import com.elririx.view.databinding.SimpleBinding;

public abstract class LoadEmptyViewBinding extends SimpleBinding {
  protected LoadEmptyViewBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
