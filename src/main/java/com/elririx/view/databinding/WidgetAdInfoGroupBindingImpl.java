package com.elririx.view.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.BR;
import com.elririx.view.component.dopamList.DopamItemModel;

/**
 * Plain texts from the model. Dirty bits: 0x1 model, 0x2 full refresh.
 */
public class WidgetAdInfoGroupBindingImpl extends WidgetAdInfoGroupBinding {
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public WidgetAdInfoGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private WidgetAdInfoGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.model == variableId) {
      setModel((DopamItemModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable DopamItemModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DopamItemModel model = mModel;
    String modelSource = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelSource = model.getSource();
      }
      TextViewBindingAdapter.setText(this.mboundView1, modelSource);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
