package com.elririx.view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.elririx.view.R;
import com.elririx.view.ui.activity.model.WebDetailViewModel;

/**
 * Title text from pageTitle; the close text (android:onClick="finishActivity") shows while
 * webDetailViewModel.showRightDeleteImg is true. Bits: 0x1 showRightDeleteImg, 0x2 pageTitle,
 * 0x4 webDetailViewModel, 0x8 full refresh.
 */
public class ActivityWebDetailContainerBindingImpl extends ActivityWebDetailContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;

    public ActivityWebDetailContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityWebDetailContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 for webDetailViewModel.showRightDeleteImg.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (4 == variableId) {
            setPageTitle((String) variable);
        } else if (3 == variableId) {
            setWebDetailViewModel((WebDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageTitle(@Nullable String PageTitle) {
        this.mPageTitle = PageTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setWebDetailViewModel(@Nullable WebDetailViewModel WebDetailViewModel) {
        this.mWebDetailViewModel = WebDetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWebDetailViewModelShowRightDeleteImg((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWebDetailViewModelShowRightDeleteImg(ObservableBoolean showRightDeleteImg, int fieldId) {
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
        java.lang.String pageTitle = mPageTitle;
        WebDetailViewModel webDetailViewModel = mWebDetailViewModel;
        ObservableBoolean webDetailViewModelShowRightDeleteImg = null;
        boolean webDetailViewModelShowRightDeleteImgGet = false;
        int webDetailViewModelShowRightDeleteImgViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xdL) != 0) {
            if (webDetailViewModel != null) {
                // read webDetailViewModel.showRightDeleteImg
                webDetailViewModelShowRightDeleteImg = webDetailViewModel.getShowRightDeleteImg();
            }
            updateRegistration(0, webDetailViewModelShowRightDeleteImg);
            if (webDetailViewModelShowRightDeleteImg != null) {
                webDetailViewModelShowRightDeleteImgGet = webDetailViewModelShowRightDeleteImg.get();
            }
            webDetailViewModelShowRightDeleteImgViewVISIBLEViewGONE = ((webDetailViewModelShowRightDeleteImgGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pageTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setVisibility(webDetailViewModelShowRightDeleteImgViewVISIBLEViewGONE);
        }
    }
}
