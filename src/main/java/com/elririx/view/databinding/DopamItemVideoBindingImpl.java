package com.elririx.view.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.view.BR;
import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.databindadatper.BindingAdapters;

/**
 * Title (grey once the row was clicked), images and the included info group. Dirty bits:
 * 0x1 model.isClicked, 0x2 model, 0x4 full refresh.
 */
public class DopamItemVideoBindingImpl extends DopamItemVideoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"widget_video_info_group"},
        new int[] {3},
        new int[] {R.layout.widget_video_info_group});
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final WidgetVideoInfoGroupBinding mboundView03;

  public DopamItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
  }

  private DopamItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView03 = (WidgetVideoInfoGroupBinding) bindings[3];
    setContainedBinding(this.mboundView03);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 observes model.isClicked, registered again on each pass.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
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
    ObservableBoolean modelIsClicked = null;
    boolean modelIsClickedGet = false;
    int titleColor = 0;

    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x6L) != 0 && model != null) {
        modelTitle = model.getTitle();
        modelImageUrl = model.getImageUrl();
      }
      if (model != null) {
        modelIsClicked = model.isClicked();
      }
      updateRegistration(0, modelIsClicked);
      if (modelIsClicked != null) {
        modelIsClickedGet = modelIsClicked.get();
      }
      titleColor = getColorFromResource(this.mboundView1,
          modelIsClickedGet ? R.color.dopam_title_clicked : R.color.dopam_title);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
      BindingAdapters.bindImageView(this.mboundView2, modelImageUrl);
      this.mboundView03.setModel(model);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.mboundView1.setTextColor(titleColor);
    }
    executeBindingsOn(mboundView03);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
