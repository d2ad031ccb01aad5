/*
 * Wraps a layout whose root is a LinearLayout holding an icon and a title text, and gives typed
 * access to both. The inflate overloads build the view tree from
 * R.layout.tickets_dialog_aurora_modal_top and hand it to bind. bind looks up each child by id and
 * builds the binding only when both are present.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsDialogAuroraModalTopBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView auroraTitleIcon;

    public final TextView auroraTitleText;

    private TicketsDialogAuroraModalTopBinding(LinearLayout rootView, ImageView auroraTitleIcon, TextView auroraTitleText) {
        this.rootView = rootView;
        this.auroraTitleIcon = auroraTitleIcon;
        this.auroraTitleText = auroraTitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TicketsDialogAuroraModalTopBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attach set to false inflates a detached tree, so the caller
        // must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static TicketsDialogAuroraModalTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketsDialogAuroraModalTopBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the error below names the first missing view. For example, a missing icon
        // stops the search before the text is looked up.
        missingId: {
            id = R.id.aurora_title_icon;
            ImageView auroraTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (auroraTitleIcon == null) {
                break missingId;
            }

            id = R.id.aurora_title_text;
            TextView auroraTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (auroraTitleText == null) {
                break missingId;
            }

            return new TicketsDialogAuroraModalTopBinding((LinearLayout) rootView, auroraTitleIcon, auroraTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
