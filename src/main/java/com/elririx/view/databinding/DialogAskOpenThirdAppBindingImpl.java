package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil.AskOpenThirdAppViewModel;

/** Cancel (slot 1) and open (slot 2) call the model. Bits: 0x1 model, 0x2 full refresh. */
public class DialogAskOpenThirdAppBindingImpl extends DialogAskOpenThirdAppBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    @Nullable
    private OnClickListenerImpl mAskOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mAskOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public DialogAskOpenThirdAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogAskOpenThirdAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setAskOpenThirdAppViewModel((AskOpenThirdAppViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAskOpenThirdAppViewModel(@Nullable AskOpenThirdAppViewModel AskOpenThirdAppViewModel) {
        this.mAskOpenThirdAppViewModel = AskOpenThirdAppViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AskOpenThirdAppViewModel askOpenThirdAppViewModel = mAskOpenThirdAppViewModel;
        OnClickListenerImpl askOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 askOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0 && askOpenThirdAppViewModel != null) {
            // read askOpenThirdAppViewModel::onClickCancel
            askOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener = (((mAskOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener == null) ? (mAskOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAskOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener).setValue(askOpenThirdAppViewModel));
            // read askOpenThirdAppViewModel::onClickOpen
            askOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener = (((mAskOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener == null) ? (mAskOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAskOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener).setValue(askOpenThirdAppViewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(askOpenThirdAppViewModelOnClickCancelAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(askOpenThirdAppViewModelOnClickOpenAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private AskOpenThirdAppViewModel value;
        public OnClickListenerImpl setValue(AskOpenThirdAppViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCancel(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private AskOpenThirdAppViewModel value;
        public OnClickListenerImpl1 setValue(AskOpenThirdAppViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOpen(arg0);
        }
    }
}
