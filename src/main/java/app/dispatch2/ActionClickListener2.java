/*
 * Runs one click action chosen by kind, after casting target to the type that action needs. The
 * actions are calling f() on a SearchView, sending a fragment's id and toggle state to its
 * listener, dismissing a fragment, or passing the clicked view to a static handler on one of two
 * ticket views. The kind given at construction must match the target's type, because onClick casts
 * without checking.
 */
package app.dispatch2;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.search.SearchView;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.C;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Values 0 to 3 pick their own case, and every other value reaches the barcode-view handler.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                int visibility = SearchView.q0;
                searchView.f();
                return;
            case 1:
                com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.c_2 fragment = (com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.c_2) this.target;
                com.lansano.otpublishers.headless.Internal.Event.b_2 event = new com.lansano.otpublishers.headless.Internal.Event.b_2(16);
                String vendorId = fragment.u0;
                // A missing id is sent as an empty string, so the event's b field is never null.
                if (vendorId == null) {
                    vendorId = "";
                }
                event.b = vendorId;
                CompoundButton toggleButton = fragment.i0;
                // If the toggle was never set, the click throws an uninitialised-property error
                // instead of sending an event with an unknown state.
                if (toggleButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vdLIToggle");
                    throw null;
                }
                // The checked state is sent as 1 and the unchecked state as 0.
                event.c = toggleButton.isChecked() ? 1 : 0;
                com.lansano.otpublishers.headless.Internal.Event.a_2 listener = fragment.G0;
                // With no listener set, the event is logged as an error and dropped, and nothing
                // retries it.
                if (listener == null) {
                    OTLogger.c(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    return;
                }
                listener.a(event);
                return;
            case 2:
                C detailsFragment = (C) this.target;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                detailsFragment.dismiss();
                return;
            case 3:
                TmxSingleTicketVariantView.D((TmxSingleTicketVariantView) this.target, view);
                return;
            // Covers kind 4 and any value outside 0 to 3.
            default:
                TmxTicketBarcodeView.B((TmxTicketBarcodeView) this.target, view);
                return;
        }
    }
}
