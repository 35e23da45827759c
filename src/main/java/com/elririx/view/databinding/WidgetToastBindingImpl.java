/*
 * Shows the toast message on the layout's root. bind casts the root to TextView, so the layout's
 * root must be a TextView. setMsg and setVariable with id 1 both store the string and mark
 * variable 1 changed; any other id returns false.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** The root TextView shows msg. */
public class WidgetToastBindingImpl extends WidgetToastBinding {
  public WidgetToastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (1 != variableId) return false;
    setMsg((String) variable);
    return true;
  }

  @Override
  public void setMsg(@Nullable String Msg) {
    this.mMsg = Msg;
    changed(1);
  }

  @Override
  protected void bind() {
    TextViewBindingAdapter.setText((TextView) getRoot(), mMsg);
  }
}
