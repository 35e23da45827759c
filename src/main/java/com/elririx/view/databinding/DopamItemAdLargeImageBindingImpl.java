package com.elririx.view.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.BR;
import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.databindadatper.BindingAdapters;

/**
 * Title, images and the included ad info group. Dirty bits: 0x1 model, 0x2 full refresh.
 */
public class DopamItemAdLargeImageBindingImpl extends DopamItemAdLargeImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"widget_ad_info_group"},
        new int[] {3},
        new int[] {R.layout.widget_ad_info_group});
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final WidgetAdInfoGroupBinding mboundView03;

  public DopamItemAdLargeImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
  }

  private DopamItemAdLargeImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView03 = (WidgetAdInfoGroupBinding) bindings[3];
    setContainedBinding(this.mboundView03);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    mboundView03.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return mboundView03.hasPendingBindings();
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
    String modelTitle = null;
    String modelImageUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelTitle = model.getTitle();
        modelImageUrl = model.getImageUrl();
      }
      TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
      BindingAdapters.bindImageView(this.mboundView2, modelImageUrl);
      this.mboundView03.setModel(model);
    }
    executeBindingsOn(mboundView03);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
