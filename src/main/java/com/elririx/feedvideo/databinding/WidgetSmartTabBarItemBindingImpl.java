/*
 * Fills a bottom tab item from a BottomTabViewModel: the title text, the icon, and a badge with
 * its own text and visibility. The model is observed in slot 0. A whole-model change sets dirty
 * bit 0x1, four property ids set bits 0x2 to 0x10, and invalidateAll sets 0x20. executeBindings
 * takes and clears the bits under the lock. Each view part then reads and sets its values only
 * when its own mask overlaps those bits, so one property change touches just the views that depend
 * on it.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elririx.feedvideo.R;
import com.elririx.feedvideo.data.viewmodel.BottomTabViewModel;

public class WidgetSmartTabBarItemBindingImpl extends WidgetSmartTabBarItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The group layout is matched by its id rather than a binding tag, and mapBindings puts it
        // at index 4 of the array.
        sViewsWithIds.put(R.id.ll_group, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public WidgetSmartTabBarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WidgetSmartTabBarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );

        // Only views found by binding tags have a tag to clear; the group view, matched by id, is
        // left out.
        this.badge.setTag(null);
        this.ivIcon.setTag(null);

        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);

        this.tvTitle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings, so a full rebind updates all the
            // views.
            mDirtyFlags = 0x20L;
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
            setViewModel((BottomTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the given {@link BottomTabViewModel}
     *
     * @param ViewModel The {@link BottomTabViewModel} to set
     */
    @Override
    public void setViewModel(@Nullable BottomTabViewModel ViewModel) {
        // Observes the new model in slot 0 so its property notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BottomTabViewModel) object, fieldId);

        }
        return false;
    }

    private boolean onChangeViewModel(BottomTabViewModel bottomTabViewModel, int fieldId) {
        // Id 0 is a change of all properties. Each of the other ids maps to one bit, and the masks
        // in executeBindings show which view each one drives: 21 the icon (0x2), 36 the title
        // (0x4), 26 the badge text (0x8) and 25 the badge visibility (0x10). Unknown ids return
        // false and mark nothing.
        if (fieldId == 0)  {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21)  {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36)  {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26)  {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25)  {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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

        java.lang.String viewModelBadgeValue = null;
        java.lang.Integer viewModelIconResourceId = null;
        int viewModelHasBadgeVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelName = null;
        boolean viewModelHasBadge = false;
        com.elririx.feedvideo.data.viewmodel.BottomTabViewModel viewModel = mViewModel;
        java.lang.String viewModelIconUrl = null;

        // 0x3f is the union of all six bits; each inner mask is 0x1 plus 0x20 plus the one
        // property bit that part depends on.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    // A null model leaves each read value at its default: null for the strings and
                    // the icon id, and false for the badge flag.
                    if (viewModel != null) {

                        // read viewModel.badgeValue
                        viewModelBadgeValue = viewModel.getBadgeValue();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getIconUrl();
                        // read viewModel.iconResourceId
                        viewModelIconResourceId = viewModel.getIconResourceId();
                    }
            }
            // With no model, or with hasBadge false, the badge becomes INVISIBLE, which hides it
            // but keeps its space in the layout.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasBadge
                        viewModelHasBadge = viewModel.getHasBadge();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelHasBadge) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.hasBadge ? View.VISIBLE : View.INVISIBLE
                    viewModelHasBadgeVISIBLEViewINVISIBLE = ((viewModelHasBadge) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // Example: only the badge value changes, so bit 0x8 is set. 0x8 & 0x29 is non-zero, so the
        // badge text is reset. 0x8 & 0x31 is zero, so the badge visibility stays as it was, and
        // the icon and title are skipped.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge, viewModelBadgeValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.badge.setVisibility(viewModelHasBadgeVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The resource id and the URL go to the adapter in one call, so both are always read
            // and updated together under mask 0x23.
            com.elririx.feedvideo.common.BindingAdapters.setBottomTabResourceIcon(this.ivIcon, viewModelIconResourceId, viewModelIconUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelName);
        }
    }
}
