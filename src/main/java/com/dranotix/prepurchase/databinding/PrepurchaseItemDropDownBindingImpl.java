/*
 * Data-binding variant of the item drop-down binding, with no variables. The constructor maps the
 * tree into a four-slot array, passes the three child views to the parent, tags the root and marks
 * everything dirty. mDirtyFlags, guarded by the object's lock, is the only state, and
 * executeBindings just clears it.
 */
package com.dranotix.prepurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.prepurchase.R;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public class PrepurchaseItemDropDownBindingImpl extends PrepurchaseItemDropDownBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers differ from field order: iv1 is 1, tv1 is 2 and iv2 is 3, with slot 0 for the
    // root, hence 4 slots.
    sViewsWithIds.put(R.id.iv1, 1);
    sViewsWithIds.put(R.id.tv1, 2);
    sViewsWithIds.put(R.id.iv2, 3);
  }
  // views
  private final ConstraintLayout mboundView0;

  public PrepurchaseItemDropDownBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PrepurchaseItemDropDownBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes iv1, iv2, tv1 in that order, so the array is read as slots 1, 3, 2.
    // Swapping these indexes would cast the TextView to ImageView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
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
