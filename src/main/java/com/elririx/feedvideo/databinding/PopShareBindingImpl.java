/*
 * Binds a popup layout of three text views to a ShareViewModel so that a click on each view calls
 * one of the model's methods. setShareViewModel stores the model, observes it in local slot 0,
 * sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later takes and clears the dirty bits under the lock. When either bit is set, it attaches three
 * cached listeners that point at the current model, or clears the listeners when there is no
 * model. The dirty flags can be touched from more than one thread, so every access to them happens
 * inside synchronized (this).
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elririx.feedvideo.data.viewmodel.ShareViewModel;

public class PopShareBindingImpl extends PopShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.TextView shareWxView;
    @NonNull
    private final android.widget.TextView shareWxFriendsView;
    @NonNull
    private final android.widget.TextView copyUrlView;

    // cached click listeners, reused across rebinds
    private OnClickListenerImpl2 copyUrlViewOnClickAndroidViewViewshareViewModel;
    private OnClickListenerImpl1 shareWxViewOnClickAndroidViewViewshareViewModel;
    private OnClickListenerImpl shareWxFriendsViewOnClickAndroidViewViewshareViewModel;

    /**
     * Starts with every bit set; the constructor's invalidateAll immediately replaces it with 0x2,
     * so the first executeBindings wires the listeners.
     */
    private long mDirtyFlags = -1L;

    public PopShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four bound views into an array: index 0 is the root frame, and
        // 1 to 3 are the text views in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local slot, slot 0, which setShareViewModel fills with the
        // model.
        super(bindingComponent, root, 1);

        this.container = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.container.setTag(null);

        this.shareWxView = (android.widget.TextView) bindings[1];
        this.shareWxView.setTag(null);

        this.shareWxFriendsView = (android.widget.TextView) bindings[2];
        this.shareWxFriendsView.setTag(null);

        this.copyUrlView = (android.widget.TextView) bindings[3];
        this.copyUrlView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind; executeBindings treats it the same as the model bit
            // 0x1 through its 0x3 mask.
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

        // Only variable id 14 belongs to this layout; any other id returns false, so the caller
        // knows nothing was set.
        if (14 == variableId) {
            setShareViewModel((ShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the given {@link ShareViewModel}
     *
     * @param ShareViewModel The {@link ShareViewModel} to set
     */
    @Override
    public void setShareViewModel(@Nullable ShareViewModel ShareViewModel) {
        // Moves observation from any previous model to this one in slot 0, so later property
        // changes reach onFieldChange.
        updateRegistration(0, ShareViewModel);
        this.mShareViewModel = ShareViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        // Notifies observers of this binding itself before scheduling the view update.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot here; changes from any other slot are ignored.
                return onChangeShareViewModel((ShareViewModel) object, fieldId);

        }
        return false;
    }

    private boolean onChangeShareViewModel(ShareViewModel shareViewModel, int fieldId) {
        // Field id 0 is the data binding id for a change of all properties, so only that kind of
        // notification marks the listeners dirty; a single property change returns false and
        // leaves the views alone.
        if (fieldId == 0)  {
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
            // Check the dirty flags and reset each.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener shareWxFriendsViewV1V2AndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener shareWxViewV1V2AndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener copyUrlViewV1V2AndroidViewViewOnClickListener = null;
        // The model is read once, so all three listeners below see the same model even if
        // setShareViewModel runs meanwhile.
        com.elririx.feedvideo.data.viewmodel.ShareViewModel shareViewModel = mShareViewModel;



        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the three locals stay null, so the views below lose their
            // listeners and clicks do nothing.
            if (shareViewModel != null) {
                // read shareViewModel::shareWXFriends
                shareWxFriendsViewV1V2AndroidViewViewOnClickListener = (((shareWxFriendsViewOnClickAndroidViewViewshareViewModel == null) ? (shareWxFriendsViewOnClickAndroidViewViewshareViewModel = new OnClickListenerImpl()) : shareWxFriendsViewOnClickAndroidViewViewshareViewModel ).setValue(shareViewModel));
                // read shareViewModel::shareWX
                shareWxViewV1V2AndroidViewViewOnClickListener = (((shareWxViewOnClickAndroidViewViewshareViewModel == null) ? (shareWxViewOnClickAndroidViewViewshareViewModel = new OnClickListenerImpl1()) : shareWxViewOnClickAndroidViewViewshareViewModel ).setValue(shareViewModel));
                // read shareViewModel::copyUrl
                copyUrlViewV1V2AndroidViewViewOnClickListener = (((copyUrlViewOnClickAndroidViewViewshareViewModel == null) ? (copyUrlViewOnClickAndroidViewViewshareViewModel = new OnClickListenerImpl2()) : copyUrlViewOnClickAndroidViewViewshareViewModel ).setValue(shareViewModel));
            }
        }
        // Example: setShareViewModel(m) sets 0x1, and 0x1 & 0x3 is non-zero, so all three views
        // get listeners bound to m.
        if ((dirtyFlags & 0x3L) != 0) {

            this.shareWxView.setOnClickListener(shareWxViewV1V2AndroidViewViewOnClickListener);
            this.shareWxFriendsView.setOnClickListener(shareWxFriendsViewV1V2AndroidViewViewOnClickListener);
            this.copyUrlView.setOnClickListener(copyUrlViewV1V2AndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShareViewModel value;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener;
         * otherwise it returns this, which reuses the same listener object across rebinds.
         */
        public OnClickListenerImpl setValue(ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to shareWXFriends on the model that was set last.
            value.shareWXFriends(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShareViewModel value;
        public OnClickListenerImpl1 setValue(ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.shareWX(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ShareViewModel value;
        public OnClickListenerImpl2 setValue(ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.copyUrl(arg0); 
        }
    }
}
