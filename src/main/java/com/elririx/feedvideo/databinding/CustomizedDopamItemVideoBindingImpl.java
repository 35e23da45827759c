/*
 * Binds a feed item model to a video card's title text and image, and tracks pending work in a
 * dirty-flag word guarded by the instance lock. setModel sets bit 0x1 and invalidateAll overwrites
 * the word with 0x2. executeBindings takes and clears the word, then refreshes both views if
 * either bit is set.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.databindadatper.BindingAdapters;

/**
 * Binds model.title (slot 1) and model.imageUrl (slot 2, through the imageUrl adapter).
 */
public class CustomizedDopamItemVideoBindingImpl extends CustomizedDopamItemVideoBinding {
  /**
   * Starts at -1, so every bit reads as pending until the constructor's invalidateAll overwrites
   * the word.
   */
  private long mDirtyFlags = -1L;

  public CustomizedDopamItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CustomizedDopamItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
    this.ivVideoImage.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirtyFlags != 0;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (6 != variableId) return false;
    setModel((DopamItemModel) variable);
    return true;
  }

  @Override
  public void setModel(@Nullable DopamItemModel Model) {
    this.mModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The word is cleared inside the lock, so a setModel that arrives during binding leaves its
      // bit set for the next pass. For example, construction leaves 0x2 and setModel makes it 0x3.
      // Since 0x3 & 0x3 is nonzero, both views update and the word returns to 0.
      mDirtyFlags = 0;
    }
    DopamItemModel model = mModel;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, model == null ? null : model.getTitle());
      BindingAdapters.bindImageView(this.ivVideoImage, model == null ? null : model.getImageUrl());
    }
  }
}
