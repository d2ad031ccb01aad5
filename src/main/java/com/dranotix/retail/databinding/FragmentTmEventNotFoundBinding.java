/*
 * Binds the event-not-found screen's layout to typed references. inflate loads the layout and
 * delegates to bind. bind checks seven required children in turn, and either builds the holder or
 * throws with the name of the first child that is absent. Unlike the checkout and purchase
 * bindings, the toolbar here is held as a plain Toolbar view rather than a nested binding.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTmEventNotFoundBinding implements ViewBinding {
    public final Button button;
    public final ImageView imagePattern;
    public final ImageView noEventImage;
    public final TextView noEventInfo;
    public final TextView noEventTitle;
    private final ConstraintLayout rootView;
    /**
     * Plain Toolbar view; its title text is bound separately through toolbarTitle.
     */
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    private FragmentTmEventNotFoundBinding(ConstraintLayout rootView, Button button, ImageView imagePattern, ImageView noEventImage, TextView noEventInfo, TextView noEventTitle, Toolbar toolbar, TextView toolbarTitle) {
        this.rootView = rootView;
        this.button = button;
        this.imagePattern = imagePattern;
        this.noEventImage = noEventImage;
        this.noEventInfo = noEventInfo;
        this.noEventTitle = noEventTitle;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Narrows ViewBinding's View return type to the ConstraintLayout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTmEventNotFoundBinding inflate(LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentTmEventNotFoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, even when attachToParent is true, so parent layout params
        // are applied first and addView attaches afterwards; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_tm_event_not_found, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTmEventNotFoundBinding bind(View rootView) {
        // Each successful lookup moves id to the next child, so on failure id is the first missing
        // child; with button and image_pattern found but no_event_image absent, the message names
        // no_event_image.
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.image_pattern;
            ImageView imagePattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePattern != null) {
                id = R.id.no_event_image;
                ImageView noEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (noEventImage != null) {
                    id = R.id.no_event_info;
                    TextView noEventInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (noEventInfo != null) {
                        id = R.id.no_event_title;
                        TextView noEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (noEventTitle != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.toolbar_title;
                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (toolbarTitle != null) {
                                    // All seven references are non-null here, and the cast
                                    // requires the root to be a ConstraintLayout or it throws
                                    // ClassCastException.
                                    return new FragmentTmEventNotFoundBinding((ConstraintLayout) rootView, button, imagePattern, noEventImage, noEventInfo, noEventTitle, toolbar, toolbarTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so a missing info text yields a
        // name ending in id/no_event_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
