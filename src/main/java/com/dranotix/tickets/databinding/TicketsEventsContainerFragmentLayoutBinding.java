/*
 * Binds a layout whose root is itself a FragmentContainerView, and exposes that same object both
 * as the root and as ticketsEventsContainer. inflate creates the tree and bind wraps it. There are
 * no child lookups, so bind never fails on a missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsEventsContainerFragmentLayoutBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public final FragmentContainerView ticketsEventsContainer;

    private TicketsEventsContainerFragmentLayoutBinding(FragmentContainerView rootView, FragmentContainerView ticketsEventsContainer) {
        this.rootView = rootView;
        this.ticketsEventsContainer = ticketsEventsContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static TicketsEventsContainerFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TicketsEventsContainerFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params from it; attaching is
        // done separately by addView when requested.
        View root = inflater.inflate(R.layout.tickets_events_container_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketsEventsContainerFragmentLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields refer to the same object; a root of any other type fails here with a
        // ClassCastException.
        FragmentContainerView ticketsEventsContainer = (FragmentContainerView) rootView;
        return new TicketsEventsContainerFragmentLayoutBinding((FragmentContainerView) rootView, ticketsEventsContainer);
    }
}
