/*
 * Binds the purchase screen's layout, which adds an error text view and a web view container, to
 * typed references. inflate loads the layout and passes the root to bind. bind looks up seven
 * required children in a fixed order and wraps the toolbar view in its own nested binding. It
 * builds the holder only when every lookup succeeds, and the first missing child ends binding with
 * an exception that names it.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTmPurchaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final Guideline statusBarGuideline;
    public final View statusBarScrim;
    public final TextView textViewError;
    /**
     * Nested binding made from the found toolbar view rather than the raw view.
     */
    public final TmToolbarBinding toolbar;
    public final WebView webView;
    /**
     * Required alongside webView, so once constructed neither field is null.
     */
    public final FrameLayout webviewContainer;

    private FragmentTmPurchaseBinding(ConstraintLayout rootView, ProgressBar progressBar, Guideline statusBarGuideline, View statusBarScrim, TextView textViewError, TmToolbarBinding toolbar, WebView webView, FrameLayout webviewContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.statusBarGuideline = statusBarGuideline;
        this.statusBarScrim = statusBarScrim;
        this.textViewError = textViewError;
        this.toolbar = toolbar;
        this.webView = webView;
        this.webviewContainer = webviewContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTmPurchaseBinding inflate(LayoutInflater inflater) {
        // Null parent: no parent layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentTmPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when requested, so the parent's layout params are used and
        // addView below attaches; a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.fragment_tm_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTmPurchaseBinding bind(View rootView) {
        // id tracks the latest lookup so the exception names the first absent child; if
        // textViewError is missing, id is R.id.textViewError when the chain falls through.
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.status_bar_guideline;
            Guideline statusBarGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (statusBarGuideline != null) {
                id = R.id.status_bar_scrim;
                View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
                if (statusBarScrim != null) {
                    id = R.id.textViewError;
                    TextView textViewError = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textViewError != null) {
                        id = R.id.toolbar;
                        View toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The toolbar view is checked for presence first, then wrapped, before
                            // the web view lookup proceeds.
                            TmToolbarBinding binding = TmToolbarBinding.bind(toolbar);
                            id = R.id.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                id = R.id.webview_container;
                                FrameLayout webviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (webviewContainer != null) {
                                    // The cast requires a ConstraintLayout root, or it throws
                                    // ClassCastException.
                                    return new FragmentTmPurchaseBinding((ConstraintLayout) rootView, progressBar, statusBarGuideline, statusBarScrim, textViewError, binding, webView, webviewContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message carries that view's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
