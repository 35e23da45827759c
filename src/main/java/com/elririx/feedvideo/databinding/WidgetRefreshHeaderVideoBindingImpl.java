/*
 * Drives the refresh header's two icons from the state of a RefreshHeaderView.ViewModel: the plain
 * icon shows unless the state is REFRESHING, in which case the refreshing icon shows instead. Two
 * observed slots feed it: slot 1 for the view model and slot 0 for its state ObservableField,
 * which set dirty bits 0x2 and 0x1; invalidateAll sets 0x4. executeBindings takes and clears those
 * bits under the lock, reads the state through the model and re-registers the state field. It then
 * sets both visibilities whenever any of the three bits was set.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.elririx.feedvideo.ui.view.RefreshHeaderView;

public class WidgetRefreshHeaderVideoBindingImpl extends WidgetRefreshHeaderVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout container;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WidgetRefreshHeaderVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root frame at index 0 and the two image views at indexes 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetRefreshHeaderVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: slot 0 for the state field and slot 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );

        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);

        this.refreshIcon.setTag(null);
        this.refreshingIcon.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means a full rebind; it falls inside the 0x7 mask that executeBindings
            // checks.
            mDirtyFlags = 0x4L;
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

        // Only variable id 5 is accepted here; other ids return false.
        if (5 == variableId) {
            setViewModel((RefreshHeaderView.ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the given {@link RefreshHeaderView.ViewModel}
     *
     * @param ViewModel The {@link RefreshHeaderView.ViewModel} to set
     */
    @Override
    public void setViewModel(@Nullable RefreshHeaderView.ViewModel ViewModel) {
        // Observes the new model in slot 1; its state field is registered separately during
        // executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds whichever ObservableField executeBindings registered last, so a
                // set() on that field lands here.
                return onChangeViewModelState((androidx.databinding.ObservableField<RefreshHeaderView.ViewModel.State>) object, fieldId);
            case 1:
                return onChangeViewModel((RefreshHeaderView.ViewModel) object, fieldId);

        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<RefreshHeaderView.ViewModel.State> viewModelState, int fieldId) {
        // An ObservableField reports its own set() under field id 0, the all-properties id, so a
        // state change sets bit 0x1.
        if (fieldId == 0)  {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeViewModel(RefreshHeaderView.ViewModel viewModel, int fieldId) {
        if (fieldId == 0)  {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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

        int viewModelStateRefreshingViewGONEViewVISIBLE = 0;
        int viewModelStateRefreshingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.elririx.feedvideo.ui.view.RefreshHeaderView.ViewModel.State> viewModelState = null;
        com.elririx.feedvideo.ui.view.RefreshHeaderView.ViewModel.State viewModelStateGet = null;
        boolean viewModelStateRefreshing = false;
        com.elririx.feedvideo.ui.view.RefreshHeaderView.ViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registering on every pass follows the model to its current state field; passing null
            // when there is no model or no state drops the old registration.
            updateRegistration(0, viewModelState);

            // A null model or a null state leaves viewModelStateGet null, which counts as not
            // refreshing.
            if (viewModelState != null) {
                // read viewModel.state.get()
                viewModelStateGet = viewModelState.get();
            }
            // read viewModel.state.get() == State.REFRESHING
            viewModelStateRefreshing = viewModelStateGet == com.elririx.feedvideo.ui.view.RefreshHeaderView.ViewModel.State.REFRESHING;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateRefreshing) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(!viewModelStateRefreshing) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read refreshing ? View.GONE : View.VISIBLE
            viewModelStateRefreshingViewGONEViewVISIBLE = ((viewModelStateRefreshing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read refreshing ? View.VISIBLE : View.GONE
            viewModelStateRefreshingViewVISIBLEViewGONE = ((viewModelStateRefreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: the state becomes REFRESHING and bit 0x1 is set, so refreshIcon gets GONE and
        // refreshingIcon gets VISIBLE; any other state, or no state, gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.refreshIcon.setVisibility(viewModelStateRefreshingViewGONEViewVISIBLE);
            this.refreshingIcon.setVisibility(viewModelStateRefreshingViewVISIBLEViewGONE);
        }
    }
}
