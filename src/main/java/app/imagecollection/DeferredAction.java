/*
 * Bundles a target and one argument to run later as an action that takes no arguments. The kind
 * picks one of three calls: a callback given an image-collection item, a SeatGeekModule helper
 * given a string, or a banner helper given a callback and a key.
 */
package app.imagecollection;

import base.UnitValue;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters;
import com.dranotix.tickets.event_tickets.SeatGeekModule;
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBannerKt;

import functions.Function0;
import functions.OneArgFunction;

public final class DeferredAction implements Function0 {
    // Selects which of the bundled actions invoke runs.
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 falls to the default branch and is treated as the banner
        // case.
        switch (kind) {
            case 0:
                ((OneArgFunction) target).invoke((ImageCollectionWidgetParameters.Item) argument);
                // Kind 0 discards whatever the callback returned and yields the unit value.
                return UnitValue.INSTANCE;
            case 1:
                return SeatGeekModule.a((SeatGeekModule) target, (String) argument);
            default:
                OneArgFunction action = (OneArgFunction) target;
                String key = (String) argument;
                return VenueSuppressionBannerKt.d(action, key);
        }
    }

    /**
     * This constructor fixes kind at 2 and takes the key before the action, the reverse of the
     * target-then-argument order of the three-argument form.
     */
    public DeferredAction(String key, OneArgFunction action) {
        this.kind = 2;
        this.argument = key;
        this.target = action;
    }
}
