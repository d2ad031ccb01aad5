package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.prepurchase.R;

import databinding.DataBindingUtil;
import databinding.ViewDataBinding;

/**
 * Binding base for the prepurchase_country_drop_down_layout layout. A concrete subclass sets
 * recyclerView from the mapped views.
 */
public abstract class PrepurchaseCountryDropDownLayoutBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public PrepurchaseCountryDropDownLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Triggers DataBindingUtil's static initialization
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // A null component means the default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // This cast holds only while this layout id resolves to a binding of this type.
    return (PrepurchaseCountryDropDownLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_country_drop_down_layout, root, attachToRoot, component);
  }

  public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater) {
    // Triggers DataBindingUtil's static initialization
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the inflated root is never attached to any view group.
    return (PrepurchaseCountryDropDownLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prepurchase_country_drop_down_layout, null, false, component);
  }

  public static PrepurchaseCountryDropDownLayoutBinding bind(View view) {
    // Triggers DataBindingUtil's static initialization
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // A null component means the default binding component is used.
    return bind(view, null);
  }

  @Deprecated
  public static PrepurchaseCountryDropDownLayoutBinding bind(View view,
      Object component) {
    // The layout id picks the binding class, so the cast depends on the view belonging to this
    // layout.
    return (PrepurchaseCountryDropDownLayoutBinding)bind(component, view, R.layout.prepurchase_country_drop_down_layout);
  }
}
