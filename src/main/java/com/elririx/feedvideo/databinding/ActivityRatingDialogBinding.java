/*
 * Binding base for the rating dialog, with no view fields, variables or observed fields.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import com.elririx.view.databinding.SimpleBinding;

public abstract class ActivityRatingDialogBinding extends SimpleBinding {
  protected ActivityRatingDialogBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
