/*
 * Carries the arguments of one of two composable calls and replays them when invoked as a
 * Function2 with a Composer and an Integer of change flags. Each constructor fixes the mode and
 * fills the shared first, second and third slots with objects of different types. invoke must
 * therefore cast them back in the same order the matching constructor stored them. Mode 0 restarts
 * the account manager sheet; mode 1 restarts the add-ons web view.
 */
package belleFen;

import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.AddOnsWebViewKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo;
import com.dranotix.tickets.util.BrandLogoHelper;

import androidx.compose.runtime.Composer;

import ui.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class EventAddOnsComposable implements Function2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Modifier2 modifier;
    public final Object third;
    public final int changed;
    /**
     * changed and defaults are captured at construction and forwarded as they are, while the
     * second int of each restart call comes from invoke's own argument.
     */
    public final int defaults;

    public EventAddOnsComposable(Modifier2 modifier, Map map, BrandLogoHelper logoHelper, Function1 handler, int changed, int defaults) {
        mode = 0;
        this.modifier = modifier;
        this.first = map;
        this.second = logoHelper;
        this.third = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    public EventAddOnsComposable(EventInfo eventInfo, Function0 callback, Modifier2 modifier, EventTicketsAddOnsViewModel viewModel, int changed, int defaults) {
        mode = 1;
        this.first = eventInfo;
        this.second = callback;
        this.modifier = modifier;
        this.third = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Only mode 0 is matched; every other value, which the constructors only ever set to 1,
        // takes the add-ons path. A slot holding the wrong type there throws ClassCastException at
        // its cast.
        switch (mode) {
            case 0: {
                Map map = (Map) first;
                BrandLogoHelper logoHelper = (BrandLogoHelper) second;
                Function1 handler = (Function1) third;
                // changedFlags must be a non-null Integer, because it is unboxed with intValue and
                // a null would throw NullPointerException.
                return AccountManagerSheetKt.restartAccountManagerSheet(modifier, map, logoHelper, handler, changed, defaults, (Composer) composer, ((Integer) changedFlags).intValue());
            }
            default: {
                EventInfo eventInfo = (EventInfo) first;
                Function0 callback = (Function0) second;
                EventTicketsAddOnsViewModel viewModel = (EventTicketsAddOnsViewModel) third;
                return AddOnsWebViewKt.restartAddOnsWebView(eventInfo, callback, modifier, viewModel, changed, defaults, (Composer) composer, ((Integer) changedFlags).intValue());
            }
        }
    }
}
