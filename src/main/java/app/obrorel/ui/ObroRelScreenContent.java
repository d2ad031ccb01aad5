/*
 * Restart lambda for the screen's content. Each invocation with a composer calls ObroRelContent
 * again with the same five values captured at construction, so a recomposition sees the state and
 * callbacks that were fixed when this object was built.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelData;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

/**
 * Passes the whole screen state, the images and the scan, select and retry callbacks on to
 * ObroRelContent.
 */
public final class ObroRelScreenContent implements Function2 {
    /**
     * The fields are declared alphabetically but are passed in the order state, images, onScan,
     * onTicketSelect, onRetry, which is the constructor's parameter order.
     */
    public final ObroRelData.Images $images;
    public final Function0 $onRetry;
    public final Function0 $onScan;
    public final Function1 $onTicketSelect;
    public final ObroRelState $state;

    public ObroRelScreenContent(ObroRelState state, ObroRelData.Images images, Function0 onScan, Function1 onTicketSelect, Function0 onRetry, int changed) {
        this.$state = state;
        this.$images = images;
        this.$onScan = onScan;
        this.$onTicketSelect = onTicketSelect;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the constant 1 and not from the constructor's changed argument,
        // which is not stored. Each restart call therefore hands ObroRelContent the same flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ObroRelScreenKt.ObroRelContent(this.$state, this.$images, this.$onScan, this.$onTicketSelect, this.$onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
