/*
 * Declares the binding for a normal web widget: a FrameLayout that hosts the web view, plus a
 * bindable NormalWebWidgetUtil whose setter the concrete subclass supplies. The 1 passed to super
 * reserves one observed local field.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.elririx.view.component.web.NormalWebWidgetUtil;

public abstract class WidgetNormalWebBinding extends SimpleBinding {
  @NonNull
  public final FrameLayout webContainer;

  @Bindable
  protected NormalWebWidgetUtil mNormalWebWidgetUtil;

  protected WidgetNormalWebBinding(Object _bindingComponent, View _root, FrameLayout webContainer) {
    super(_bindingComponent, _root, 1);
    this.webContainer = webContainer;
  }

  public abstract void setNormalWebWidgetUtil(@Nullable NormalWebWidgetUtil normalWebWidgetUtil);
}
