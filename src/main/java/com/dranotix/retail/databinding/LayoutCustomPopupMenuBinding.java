/*
 * Binds the custom popup menu layout, a ConstraintLayout root holding a RecyclerView, to typed
 * references. bind requires only the recycler. The root itself fills both rootView and
 * popupContainer, so those two fields point at the same object.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCustomPopupMenuBinding implements ViewBinding {
    public final RecyclerView customMenuRecycler;
    /**
     * Same instance as rootView, taken in bind from the root rather than found by lookup.
     */
    public final ConstraintLayout popupContainer;
    private final ConstraintLayout rootView;

    private LayoutCustomPopupMenuBinding(ConstraintLayout rootView, RecyclerView customMenuRecycler, ConstraintLayout popupContainer) {
        this.rootView = rootView;
        this.customMenuRecycler = customMenuRecycler;
        this.popupContainer = popupContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCustomPopupMenuBinding inflate(LayoutInflater inflater) {
        // Null parent: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static LayoutCustomPopupMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent params apply, then addView attaches when asked;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_custom_popup_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCustomPopupMenuBinding bind(View rootView) {
        int id = R.id.custom_menu_recycler;
        RecyclerView customMenuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (customMenuRecycler != null) {
            // The root layout doubles as the popup container.
            ConstraintLayout popupContainer = (ConstraintLayout) rootView;
            // Both casts of rootView yield one object for two fields; a root that is not a
            // ConstraintLayout throws ClassCastException before construction.
            return new LayoutCustomPopupMenuBinding((ConstraintLayout) rootView, customMenuRecycler, popupContainer);
        }
        // Only the recycler can be missing, so this message always names custom_menu_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
