/*
 * Maps the dialog's two tagged buttons and sets their click listeners from the view model. The
 * model arrives under variable id 2, and each new model marks the binding dirty and requests a
 * rebind.
 */
package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil.AskOpenThirdAppViewModel;

/** Slots: 1 cancel, 2 open, each calling the model. */
public class DialogAskOpenThirdAppBindingImpl extends DialogAskOpenThirdAppBinding {
  @NonNull
  private final View mboundView1;
  @NonNull
  private final View mboundView2;

  public DialogAskOpenThirdAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two tagged slots plus the root give a three-entry array.
    this(bindingComponent, root, map(bindingComponent, root, 2));
  }

  private DialogAskOpenThirdAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.mboundView1 = (View) bindings[1];
    this.mboundView2 = (View) bindings[2];
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id is refused with false and nothing changes.
    if (2 != variableId) return false;
    setAskOpenThirdAppViewModel((AskOpenThirdAppViewModel) variable);
    return true;
  }

  @Override
  public void setAskOpenThirdAppViewModel(@Nullable AskOpenThirdAppViewModel AskOpenThirdAppViewModel) {
    this.mAskOpenThirdAppViewModel = AskOpenThirdAppViewModel;
    changed(2);
  }

  @Override
  protected void bind() {
    AskOpenThirdAppViewModel vm = mAskOpenThirdAppViewModel;
    // Method references capture this model; a null model clears both listeners, so the buttons do
    // nothing.
    mboundView1.setOnClickListener(vm == null ? null : vm::onClickCancel);
    mboundView2.setOnClickListener(vm == null ? null : vm::onClickOpen);
  }
}
