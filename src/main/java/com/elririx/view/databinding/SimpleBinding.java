package com.elririx.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings that have no generated Impl: one dirty flag, set by a new
 * variable, invalidateAll or any change of an observed field; executeBindings then runs bind().
 */
public abstract class SimpleBinding extends ViewDataBinding {
  private boolean mDirty = true;

  protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    setRootTag(_root);
  }

  /**
   * mapBindings with the given ids in the slots after the tagged ones (1 to taggedCount).
   */
  protected static Object[] map(DataBindingComponent bindingComponent, View root, int taggedCount, int... ids) {
    SparseIntArray viewsWithIds = new SparseIntArray();
    for (int i = 0; i < ids.length; i++) viewsWithIds.put(ids[i], taggedCount + 1 + i);
    return mapBindings(bindingComponent, root, taggedCount + 1 + ids.length, null, viewsWithIds);
  }

  protected synchronized void markDirty() {
    mDirty = true;
  }

  /** After a variable is set: rebind, and tell the binding's own observers. */
  protected void changed(int variableId) {
    markDirty();
    notifyPropertyChanged(variableId);
    requestRebind();
  }

  /** Sets the views from the variables; runs once after each change. */
  protected void bind() {
  }

  @Override
  public void invalidateAll() {
    markDirty();
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    markDirty();
    return true;
  }

  @Override
  protected void executeBindings() {
    boolean dirty;
    synchronized (this) {
      dirty = mDirty;
      mDirty = false;
    }
    if (dirty) bind();
  }
}
