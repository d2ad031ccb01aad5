/*
 * Data-binding variant of the country drop-down binding, with no variables. The constructor maps
 * the inflated tree into a two-slot array, hands the RecyclerView to the parent, tags the root,
 * then marks everything dirty. Dirty state lives in mDirtyFlags under the object's lock, and
 * executeBindings only clears it because there are no expressions to evaluate.
 */
package com.dranotix.prepurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.prepurchase.R;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public class PrepurchaseCountryDropDownLayoutBindingImpl extends PrepurchaseCountryDropDownLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array belongs to the RecyclerView and slot 0 is the root, which is
    // why mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }
  // views
  private final ConstraintLayout mboundView0;

  public PrepurchaseCountryDropDownLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PrepurchaseCountryDropDownLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * mDirtyFlags starts with every bit set, but the constructor's call here lowers it to the single
   * bit 0x1 and queues a rebind.
   */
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
