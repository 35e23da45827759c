/*
 * Binds the upgrade screen's layout to the UpgradeActivity view model. It fills a title, a content
 * text and an action button label, and wires click listeners onto the close and confirm buttons.
 * setViewModel and onFieldChange only mark bits in mDirtyFlags and schedule a rebind.
 * executeBindings copies and clears the bits, reads only the values whose bits are set and writes
 * them into the matching views. There are no included layouts, so pending state lives only in this
 * binding's own flags.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;

public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included in this screen, so there are no include slots.
        sIncludes = null;
        // Views that have ids but no binding tags take slots 5 to 8 of the 9-slot map; the tagged
        // views fill slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.background_bottom, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickActionButtonAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickCloseButtonAndroidViewViewOnClickListener;

    public ActivityUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the view tree, and the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the view model, under local field id 0. The casts
        // here must match the slots in sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.infoFeature.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Unlike the other mapped views, the version title's tag is set to a fixed string instead
        // of being cleared.
        this.versionTitle.setTag("beta_title");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the invalidate-all bit and is part of every mask below, so every
                // text and both listeners are rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, as the view model; any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setViewModel((com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel ViewModel) {
        // Observing the view model under local field 0 routes its property changes to
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask in executeBindings, so a new view model refreshes all
            // three texts and both listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new view model. The other recognised fields each set
        // one bit, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // viewModel.title
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // viewModel.content
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // viewModel.actionButtonText
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock leaves changes made during the update as fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel viewModel = mViewModel;
        java.lang.String viewModelGetContent = null;
        OnClickListenerImpl1 viewModelOnClickCloseButtonAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnClickActionButtonAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelActionButtonText = null;

        // The bits are 0x1 view model, 0x2 title, 0x4 content, 0x8 action button text and 0x10
        // invalidate all. For example, a content change alone gives 0x4, which matches only the
        // 0x15 mask, so only the info text is re-read and rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {



                // The content text is read through getContent() whenever bit 0x4, 0x1 or 0x10 is
                // set.
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.getContent()
                    viewModelGetContent = viewModel.getContent();
                }
            // The listeners depend only on the view model itself, so they are rebuilt only for bit
            // 0x1 or 0x10.
            if((dirtyFlags & 0x11L) != 0) {
                {
                    if (viewModel == null) {
                        viewModelOnClickCloseButtonAndroidViewViewOnClickListener = null;
                    } else {
                        if (mViewModelOnClickCloseButtonAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickCloseButtonAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        // Each listener object is created once and reused. setValue returns null
                        // for a null view model, which clears the button's handler.
                        viewModelOnClickCloseButtonAndroidViewViewOnClickListener = mViewModelOnClickCloseButtonAndroidViewViewOnClickListener.setValue( viewModel);
                    }
                }
                {
                    if (viewModel == null) {
                        viewModelOnClickActionButtonAndroidViewViewOnClickListener = null;
                    } else {
                        if (mViewModelOnClickActionButtonAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickActionButtonAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelOnClickActionButtonAndroidViewViewOnClickListener = mViewModelOnClickActionButtonAndroidViewViewOnClickListener.setValue( viewModel);
                    }
                }
            }

                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.actionButtonText
                    viewModelActionButtonText = viewModel.getActionButtonText();
                }
        }
        // With no view model, both buttons lose their click listeners and the three texts below
        // are set from null values.
        if ((dirtyFlags & 0x11L) != 0) {

            this.closeButton.setOnClickListener(viewModelOnClickCloseButtonAndroidViewViewOnClickListener);
            this.confirmButton.setOnClickListener(viewModelOnClickActionButtonAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, viewModelActionButtonText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoFeature, viewModelGetContent);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTitle, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value;
        public OnClickListenerImpl setValue(com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickActionButton(arg0); 
        }
    }
    /**
     * Sends clicks to the view model's close-button handler; executeBindings attaches it to the
     * close button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value;
        public OnClickListenerImpl1 setValue(com.elririx.feedvideo.ui.activity.UpgradeActivity.ViewModel value) {
            this.value = value;
            // A null value gives back null, so the button is left without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCloseButton(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
