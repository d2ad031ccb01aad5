package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.dranotix.prepurchase.R;

import databinding.DataBindingUtil;
import databinding.ViewDataBinding;

/**
 * Binding base for prepurchase_item_drop_down, exposing two image views and one text view.
 */
public abstract class PrepurchaseItemDropDownBinding extends ViewDataBinding {

  public final ImageView iv1;

  public final ImageView iv2;

  public final TextView tv1;

  public PrepurchaseItemDropDownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv1, ImageView iv2, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
  }

  public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Triggers DataBindingUtil's static initialization
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // A null component means the default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // This cast holds only while this layout id resolves to a binding of this type.
    return (PrepurchaseItemDropDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_item_drop_down, root, attachToRoot, component);
  }

  public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater) {
    // Triggers DataBindingUtil's static initialization
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // A null parent means the root is returned unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the inflated root is never attached to any view group.
    return (PrepurchaseItemDropDownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_item_drop_down, null, false, component);
  }

  public static PrepurchaseItemDropDownBinding bind(View view) {
    // Triggers DataBindingUtil's static initialization
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @Deprecated
  public static PrepurchaseItemDropDownBinding bind(View view,
      Object component) {
    // The layout id picks the binding class, so the cast depends on the view belonging to this
    // layout.
    return (PrepurchaseItemDropDownBinding)bind(component, view, R.layout.prepurchase_item_drop_down);
  }
}
