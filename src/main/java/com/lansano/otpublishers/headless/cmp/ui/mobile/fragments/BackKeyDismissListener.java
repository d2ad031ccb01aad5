/*
 * Closes the vendor detail dialog when the back key is released, then tells the UI view model that
 * the dialog was dismissed. The fragment's view model holder is read only when the key event
 * arrives.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lansano.otpublishers.headless.UI.fragment.InstallmentsPaymentFirstCallback;
import com.lansano.otpublishers.headless.UI.fragment.InstallmentsPaymentSecondCallbackAlt;
import com.lansano.otpublishers.headless.UI.viewmodel.UiViewModel;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final VendorDetailFragment fragment;

    public BackKeyDismissListener(VendorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // back key released
        if (keyEvent.getAction() == 1 && i == 4) {
            VendorDetailFragment this_fragment = this.fragment;
            // The dismiss request comes before the notification. If there is no holder, the dialog
            // still closes but no view model hears about it.
            this_fragment.dismiss();
            InstallmentsPaymentSecondCallbackAlt this_viewModelHolder = this_fragment.viewModelHolder;
            if (this_viewModelHolder != null) {
                InstallmentsPaymentFirstCallback this_callback = (InstallmentsPaymentFirstCallback) this_viewModelHolder.callback;
                ((UiViewModel) this_callback.viewModelLazy.getValue()).onDismiss();
            }
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }
}
