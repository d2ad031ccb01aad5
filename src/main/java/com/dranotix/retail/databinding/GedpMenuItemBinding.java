/*
 * Binds a menu item layout that holds one image and one text view to typed references. inflate
 * loads the layout, and bind checks both children before building the holder. If either child is
 * missing, bind throws with that child's resource name.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class GedpMenuItemBinding implements ViewBinding {
    public final ImageView gedpMenuItemIv;
    public final TextView gedpMenuItemTv;
    private final ConstraintLayout rootView;

    private GedpMenuItemBinding(ConstraintLayout rootView, ImageView gedpMenuItemIv, TextView gedpMenuItemTv) {
        this.rootView = rootView;
        this.gedpMenuItemIv = gedpMenuItemIv;
        this.gedpMenuItemTv = gedpMenuItemTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static GedpMenuItemBinding inflate(LayoutInflater inflater) {
        // Null parent: inflated without parent layout params and left unattached.
        return inflate(inflater, null, false);
    }

    public static GedpMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent layout params apply, then addView attaches when asked;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.gedp_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GedpMenuItemBinding bind(View rootView) {
        // If the image lookup fails, id is still R.id.gedp_menu_item_iv and the error names the
        // image; id moves to the text view only after the image is found.
        int id = R.id.gedp_menu_item_iv;
        ImageView gedpMenuItemIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (gedpMenuItemIv != null) {
            id = R.id.gedp_menu_item_tv;
            TextView gedpMenuItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gedpMenuItemTv != null) {
                // The cast requires the root to be a ConstraintLayout, or it throws
                // ClassCastException.
                return new GedpMenuItemBinding((ConstraintLayout) rootView, gedpMenuItemIv, gedpMenuItemTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
