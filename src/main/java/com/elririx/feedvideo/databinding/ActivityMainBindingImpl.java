/*
 * Connects the main screen's layout to a MainViewModel. It maps the inflated views into fields,
 * observes the view model, and on each rebind turns the view model's flags into view visibilities
 * and a click listener. Changes arrive through setViewModel or onFieldChange, which only set bits
 * in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits and
 * updates just the views whose bits are set. The two included layouts, the empty-state view and
 * the top bar, are held as child bindings that are invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package com.elririx.feedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view map has 10 slots, indices 0 to 9: the included layouts take slots 7 and 8, and
        // the view pager, which has an id but no binding tag, takes slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The empty-state layout is included inside the view in slot 2, so its binding lands in
        // slot 7 and is later cast to LoadEmptyViewBinding.
        sIncludes.setIncludes(2, 
            new String[] {"load_empty_view"},
            new int[] {7},
            new int[] {R.layout.load_empty_view});
        // The top bar layout is included inside the LinearLayout in slot 4, and its binding lands
        // in slot 8.
        sIncludes.setIncludes(4, 
            new String[] {"layout_topbar_img"},
            new int[] {8},
            new int[] {R.layout.layout_topbar_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_view_pager, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final com.elririx.feedvideo.databinding.LoadEmptyViewBinding mboundView21;
    @NonNull
    private final com.elririx.feedvideo.databinding.LayoutTopbarImgBinding mboundView4;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickRefreshViewAndroidViewViewOnClickListener;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 10-slot array that the private
        // constructor casts into typed fields, so the indices used there must match the ones
        // registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model is observed, under
        // local field id 0, as used by setViewModel and onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.elririx.feedvideo.ui.view.ViewPagerWithoutTransition) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Each mapped view's tag is reset to null once it has been picked up from the map.
        this.bottomTabBar.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.elririx.feedvideo.databinding.LoadEmptyViewBinding) bindings[7];
        // Registering the included bindings as contained ones ties them to this binding, and
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
        // them as well.
        setContainedBinding(this.mboundView21);
        this.mboundView4 = (com.elririx.feedvideo.databinding.LayoutTopbarImgBinding) bindings[8];
        setContainedBinding(this.mboundView4);
        this.notReadyUi.setTag(null);
        this.pbFetchContent.setTag(null);
        this.topTabBar.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings fill every view, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it, so all branches run. Assigning rather than OR-ing also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        mboundView21.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending if it has dirty bits of its own or if either included
            // binding is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, as the view model. Any other id leaves the binding
        // untouched and returns false, so the caller can tell it was not handled.
        if (5 == variableId) {
            setViewModel((com.elririx.feedvideo.data.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elririx.feedvideo.data.viewmodel.MainViewModel ViewModel) {
        // updateRegistration moves the observer at local field 0 onto the new view model, so its
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model recomputes
            // every visibility and the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // The rebind is only scheduled here; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed. Changes under any other local id are
        // ignored by returning false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.elririx.feedvideo.data.viewmodel.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.elririx.feedvideo.data.viewmodel.MainViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new view model, so all dependent views are refreshed.
        // Each other recognised field sets its own bit, and an unknown field returns false without
        // marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // viewModel.isClientParamsFetched
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // viewModel.isLoading
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // viewModel.isShowTopTabBar
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // viewModel.isShowBottomTabBar
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during the
        // update set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsClientParamsFetchedViewGONE = 0;
        int viewModelIsShowBottomTabBarVisibilityVISIBLEVisibilityGONE = 0;
        com.elririx.feedvideo.data.viewmodel.MainViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickRefreshViewAndroidViewViewOnClickListener = null;
        boolean viewModelIsClientParamsFetched = false;
        boolean viewModelIsShowTopTabBar = false;
        boolean viewModelIsShowBottomTabBar = false;
        int viewModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelIsLoading = false;
        int viewModelIsClientParamsFetchedViewINVISIBLEViewVISIBLE = 0;
        int viewModelIsShowTopTabBarVisibilityGONEVisibilityVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowTopTabBar = false;

        // The bits are 0x1 view model, 0x2 isClientParamsFetched, 0x4 isLoading, 0x8
        // isShowTopTabBar, 0x10 isShowBottomTabBar and 0x20 invalidate all, and 0x3f covers them
        // all. Each block below tests its own property bit plus 0x1 and 0x20. For example, if only
        // isLoading changed, dirtyFlags is 0x4, so the 0x25 blocks run, while 0x4 & 0x23 is 0 and
        // the others are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {
                    // With no view model every flag stays false. That shows the not-ready view and
                    // the refresh view, hides the content, and hides both tab bars and the
                    // progress bar.
                    if (viewModel != null) {
                        // read viewModel.isClientParamsFetched
                        viewModelIsClientParamsFetched = viewModel.isClientParamsFetched();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelIsClientParamsFetched) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // Once client params are fetched, the not-ready view is GONE and the content
                // layout is VISIBLE. Before that the content is INVISIBLE, so it keeps its layout
                // space, while the not-ready view shows.
                if(viewModelIsClientParamsFetched) {
                    viewModelIsClientParamsFetchedViewGONE = android.view.View.GONE;
                }
                else {
                    viewModelIsClientParamsFetchedViewGONE = android.view.View.VISIBLE;
                }
                if(viewModelIsClientParamsFetched) {
                    viewModelIsClientParamsFetchedViewINVISIBLEViewVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    viewModelIsClientParamsFetchedViewINVISIBLEViewVISIBLE = android.view.View.INVISIBLE;
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                {
                    // A null view model yields a null listener, which clears the click handler on
                    // the refresh view in slot 2.
                    if (viewModel == null) {
                        viewModelOnClickRefreshViewAndroidViewViewOnClickListener = null;
                    } else {
                        if (mViewModelOnClickRefreshViewAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickRefreshViewAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // One listener instance is created and then reused; setValue points it at
                        // the current view model.
                        viewModelOnClickRefreshViewAndroidViewViewOnClickListener = mViewModelOnClickRefreshViewAndroidViewViewOnClickListener.setValue( viewModel);
                    }
                }
            }

            // The top tab bar is VISIBLE when isShowTopTabBar is true and GONE otherwise, so it
            // takes no space when hidden.
            if ((dirtyFlags & 0x29L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowTopTabBar
                            viewModelIsShowTopTabBar = viewModel.isShowTopTabBar();
                        }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelIsShowTopTabBar) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isShowTopTabBar ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowTopTabBar = viewModelIsShowTopTabBar;
                    viewModelIsShowTopTabBarVisibilityGONEVisibilityVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowTopTabBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The bottom tab bar follows the same rule as the top one: VISIBLE when its flag is
            // true and GONE otherwise.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowBottomTabBar
                            viewModelIsShowBottomTabBar = viewModel.isShowBottomTabBar();
                        }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsShowBottomTabBar) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isShowBottomTabBar ? View.VISIBLE : View.GONE
                    viewModelIsShowBottomTabBarVisibilityVISIBLEVisibilityGONE = ((viewModelIsShowBottomTabBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // isLoading drives two opposite values. While loading, the progress bar is VISIBLE and
            // the refresh view is INVISIBLE; otherwise the progress bar is GONE and the refresh
            // view is VISIBLE.
            if ((dirtyFlags & 0x25L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading();
                        }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isLoading ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isLoading ? View.INVISIBLE : View.VISIBLE
                    viewModelIsLoadingViewINVISIBLEViewVISIBLE = ((viewModelIsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Views are written only when their bits are set, so a change to one property leaves the
        // other views untouched.
        if ((dirtyFlags & 0x31L) != 0) {

            this.bottomTabBar.setVisibility(viewModelIsShowBottomTabBarVisibilityVISIBLEVisibilityGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.contentLayout.setVisibility(viewModelIsClientParamsFetchedViewINVISIBLEViewVISIBLE);
            this.notReadyUi.setVisibility(viewModelIsClientParamsFetchedViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView2.setOnClickListener(viewModelOnClickRefreshViewAndroidViewViewOnClickListener);
            // The top bar binding is handed the same view model whenever the view-model or
            // invalidate-all bit is set.
            this.mboundView4.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView2.setVisibility(viewModelIsLoadingViewINVISIBLEViewVISIBLE);
            this.pbFetchContent.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.topTabBar.setVisibility(viewModelIsShowTopTabBarVisibilityGONEVisibilityVISIBLE);
        }
        // The child bindings run after this binding's own views are set, which flushes their
        // pending changes, including the view model just passed to the top bar.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView4);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are sent to; setValue replaces it on each rebind.
         */
        private com.elririx.feedvideo.data.viewmodel.MainViewModel value;
        public OnClickListenerImpl setValue(com.elririx.feedvideo.data.viewmodel.MainViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener and remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's refresh handler.
            this.value.onClickRefreshView(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
