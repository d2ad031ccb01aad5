/*
 * Binds the checkout screen's layout to typed view references. inflate loads the layout,
 * optionally attaches it, and hands the root to bind. bind looks up five required children in a
 * fixed order and builds the immutable holder, keeping the toolbar child as a nested binding
 * rather than a raw view. A missing child stops binding with an exception that names that child's
 * resource.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTmCheckoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final Guideline statusBarGuideline;
    public final View statusBarScrim;
    /**
     * Nested binding built in bind from the found toolbar view, so callers reach the toolbar's own
     * children through it.
     */
    public final TmToolbarBinding toolbar;
    public final WebView webView;

    private FragmentTmCheckoutBinding(ConstraintLayout rootView, ProgressBar progressBar, Guideline statusBarGuideline, View statusBarScrim, TmToolbarBinding toolbar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.statusBarGuideline = statusBarGuideline;
        this.statusBarScrim = statusBarScrim;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Narrows ViewBinding's View return type to the layout's ConstraintLayout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTmCheckoutBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the layout is inflated without a parent's layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static FragmentTmCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, so the parent's layout params still
        // apply and addView below does the attaching; a null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.fragment_tm_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTmCheckoutBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so when a check fails the exception names
        // exactly the absent view; if status_bar_scrim is missing, id still equals
        // R.id.status_bar_scrim.
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.status_bar_guideline;
            Guideline statusBarGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuideline != null) {
                id = R.id.status_bar_scrim;
                View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
                if (statusBarScrim != null) {
                    id = R.id.toolbar;
                    View toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        TmToolbarBinding binding = TmToolbarBinding.bind(toolbar);
                        id = R.id.webView;
                        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                        if (webView != null) {
                            // The cast assumes the inflated root is a ConstraintLayout; any other
                            // root type throws ClassCastException.
                            return new FragmentTmCheckoutBinding((ConstraintLayout) rootView, progressBar, statusBarGuideline, statusBarScrim, binding, webView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
