/*
 * Data-binding implementation for the same layout, built from the array of views that mapBindings
 * collects from the root. A static table gives each ID-tagged view an array slot, and the
 * constructor reads those slots back to build the view fields and the nested include bindings. A
 * dirty-flag field tracks whether a rebind is pending: construction calls invalidateAll to set it,
 * and executeBindings only clears it.
 */
package com.dranotix.prepurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

public class FragmentDiscoveryWebViewBindingImpl extends FragmentDiscoveryWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 match the indexes the constructor reads. For example, collapsing_hero is
        // stored at 3 and comes back as bindings[3] for CollapsingHeroLayoutBinding.bind. Slots 0,
        // 1 and 2, read as the root, app bar and toolbar, have no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_hero, 3);
        sViewsWithIds.put(R.id.country_picker_layout, 4);
        sViewsWithIds.put(R.id.global_detail_layout, 5);
        sViewsWithIds.put(R.id.discovery_layout, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    public FragmentDiscoveryWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, one slot for each index 0 through 7 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include slot is checked for null before its child bind, so an include absent from
        // the array yields a null binding field rather than an exception from bind.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , bindings[3] != null ? CollapsingHeroLayoutBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? CountryPickerLayoutBinding.bind((View) bindings[4]) : null
            , bindings[6] != null ? DiscoveryWebviewLayoutBinding.bind((View) bindings[6]) : null
            , bindings[5] != null ? GlobalDetailToolbarLayoutBinding.bind((View) bindings[5]) : null
            , (CoordinatorLayout) bindings[0]
            , (ProgressBar) bindings[7]
            , (Toolbar) bindings[2]
            );
        // Tags on these mapped views are cleared, and setRootTag then tags the root with this
        // binding.
        this.appbar.setTag(null);
        this.mainContent.setTag(null);
        this.toolbarPrepurchase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit marks a rebind as needed; hasPendingBindings reports true
                // until executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variable ID without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
