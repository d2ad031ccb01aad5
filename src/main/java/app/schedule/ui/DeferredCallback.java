/*
 * Runs one of two deferred UI actions, chosen by kind, when invoked as a no-argument function;
 * target and argument hold the receiver and its input.
 */
package app.schedule.ui;

import com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic.DynamicDatePicker;
import com.allevan.leapmobile.lorroren.lists.Search;
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment;

import java.time.ZonedDateTime;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import app.navigation3.RouteController;

import kotlin.jvm.functions.Function0;

/*
 * Kind 0 scrolls a date picker to a time; any other kind opens the route
 * of a search from its list fragment.
 */
public final class DeferredCallback implements Function0 {
    /**
     * Only 0 is matched explicitly; every other value takes the navigation branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // target and argument are cast to the types the branch needs, so a mismatch with
                // kind throws ClassCastException on invoke.
                DynamicDatePicker picker = (DynamicDatePicker) target;
                ZonedDateTime time = (ZonedDateTime) argument;
                int initialIndex = DynamicDatePicker.INITIAL_INDEX;
                picker.scrollToDate(time);
                return Unit.INSTANCE;

            default:
                ListFragment fragment = (ListFragment) target;
                Search search = (Search) argument;
                KProperty<Object>[] bindingProperties = ListFragment.bindingProperties;
                // The router comes from the fragment's lazy data provider, which getValue resolves
                // on first use, and it receives the search's tap route link along with the
                // fragment itself.
                RouteController.navigateWithDefaultParams((RouteController) fragment.dataProviderLazy.getValue(), search.onTapRouteLink, fragment);
                return Unit.INSTANCE;
        }
    }
}
