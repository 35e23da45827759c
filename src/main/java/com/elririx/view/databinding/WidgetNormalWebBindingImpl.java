package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elririx.view.R;
import com.elririx.view.component.web.NormalWebWidgetUtil;

/**
 * Background (slot 0), source line (1) and progress bar (2) from normalWebWidgetUtil. The util
 * reports every change as a whole-object change. Bits: 0x1 util, 0x2 full refresh.
 */
public class WidgetNormalWebBindingImpl extends WidgetNormalWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_container, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    private long mDirtyFlags = -1L;

    public WidgetNormalWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WidgetNormalWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 for the util itself.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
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
        if (8 == variableId) {
            setNormalWebWidgetUtil((NormalWebWidgetUtil) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNormalWebWidgetUtil(@Nullable NormalWebWidgetUtil NormalWebWidgetUtil) {
        updateRegistration(0, NormalWebWidgetUtil);
        this.mNormalWebWidgetUtil = NormalWebWidgetUtil;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNormalWebWidgetUtil((NormalWebWidgetUtil) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNormalWebWidgetUtil(NormalWebWidgetUtil normalWebWidgetUtil, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NormalWebWidgetUtil util = mNormalWebWidgetUtil;
        int utilBgColor = 0;
        java.lang.String utilSource = null;
        int utilSourceColor = 0;
        boolean utilIsSourceShown = false;
        int utilProgress = 0;
        boolean utilIsProgressShownProgressLt100 = false;

        if ((dirtyFlags & 0x3L) != 0 && util != null) {
            utilBgColor = util.getBgColor();
            utilSource = util.getSource();
            utilSourceColor = util.getSourceColor();
            utilIsSourceShown = util.isSourceShown();
            utilProgress = util.getProgress();
            // read util.isProgressShown && util.progress < 100
            utilIsProgressShownProgressLt100 = util.isProgressShown() && utilProgress < 100;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(utilBgColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, utilSource);
            this.mboundView1.setTextColor(utilSourceColor);
            this.mboundView1.setVisibility(utilIsSourceShown ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView2.setProgress(utilProgress);
            this.mboundView2.setVisibility(utilIsProgressShownProgressLt100 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
