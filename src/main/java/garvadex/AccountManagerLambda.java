/*
 * Lets two composable calls run through the two-argument Function2 shape. The constructor captures
 * a payload, an index and flags. invoke receives a Composer and an Integer and forwards them, with
 * the captured values, to one target. flagsChanged picks the target and also decides how payload
 * is cast, so it must match the payload type given to the constructor.
 */
package garvadex;

import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;

import kotlin.jvm.functions.Function2;

import modifier.Modifier2;

public final class AccountManagerLambda implements Function2 {
    /**
     * Selector for invoke: 0 casts payload to String and calls restartVenueInfo, and any other
     * value casts it to Modifier2 and calls invokeEmptyAccountIcon.
     */
    public final int flagsChanged;
    public final Object payload;
    public final int index;
    public final int flags;

    public AccountManagerLambda(final int index,
                                final Object payload,
                                final int flags,
                                final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.payload = payload;
        this.index = index;
        this.flags = flags;
    }


    /**
     * @param arg0 the first argument (type Any?)
     * @param arg1 the second argument (type Any?)
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        switch (flagsChanged) {
            case 0:
                final String eventInfo = (String) payload;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
                final int float_2 = (Integer) arg1;
                return VenueInfoKt.restartVenueInfo(eventInfo, index, flags, composer, float_2);
            // Every nonzero selector lands here, so a payload of the wrong type fails with
            // ClassCastException only when invoke runs, not at construction.
            default:
                final Modifier2 eventInfo_2 = (Modifier2) payload;
                final androidx.compose.runtime.Composer composer_2 = (androidx.compose.runtime.Composer) arg0;
                final int int_2 = (Integer) arg1;
                return AccountManagerKt.invokeEmptyAccountIcon(eventInfo_2, index, flags, composer_2, int_2);
        }
    }
}
