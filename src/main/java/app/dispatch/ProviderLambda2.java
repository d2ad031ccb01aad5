/*
 * Produces a value on demand with no arguments: invoke switches on the id fixed at construction
 * and returns a default color, a kotlinx.serialization serializer, a new list, Unit, or whatever a
 * static helper returns. Several ids give the same result, and SelectorLambda follows the same
 * pattern with other values.
 */
package app.dispatch;

import com.allevan.leapmobile.event.activity.content.ContentActivity;
import com.allevan.leapmobile.event.schedule.content.ContentScheduleItem;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.list.initializer.ListData;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherLayoutData;
import com.allevan.ticketmaster.models.Ticket;
import com.allevan.ticketmaster.models.Tickets;

import java.util.ArrayList;

// Several no-argument lambda bodies merged into one class; the id selects which one runs.
public final class ProviderLambda2 implements kotlin.jvm.functions.Function0 {
    /**
     * Ids 0 to 23 have their own cases; 24 and every other value, negative ones included, run the
     * default.
     */
    public final int id;

    public ProviderLambda2(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: return com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt.d();
            case 1: return com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt.s();
            case 2: return com.dranotix.core.ui.sdk.TMSDKThemeKt.b();
            // Cases 3, 6 and 10 all return the default foreground.primary color, and 5 and 7 both
            // return background.primary, so distinct ids can yield equal values.
            case 3: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().foreground.primary;
            case 4: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().accent.tertiary;
            case 5: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().background.primary;
            case 6: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().foreground.primary;
            case 7: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().background.primary;
            case 8: return ed0.s_2.b;
            case 9: {
                // Reading the Companion field initializes ContentScheduleItem's class before a
                // serializer for a list of strings is built; the default branch does the same with
                // ContentActivity.
                ContentScheduleItem.Companion companion = ContentScheduleItem.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            }
            case 10: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().foreground.primary;
            case 11: {
                Tickets.Companion companion = Tickets.Companion;
                // A new ArrayListSerializer over the Ticket serializer is created on every call
                // rather than cached here.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(Ticket.$serializer.INSTANCE);
            }
            case 12: return com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt.b();
            // The name array and the annotation array each hold five entries, matched by position,
            // and values() hands over a fresh copy of the enum constants.
            case 13: return a2.v_2.J("com.allevan.ticketmaster.recipe.TicketmasterPrebuiltModule", com.allevan.ticketmaster.recipe.TicketmasterPrebuiltModule.values(), new String[]{"ticketActions", "venueDirections", "seatUpgrades", "venueConcessions", "invoice"}, new java.lang.annotation.Annotation[][]{null, null, null, null, null});
            case 14: {
                ListData.Companion companion = ListData.Companion;
                // Returns the same StatusBar.Style serializer as SelectorLambda case 6, after
                // touching a different companion.
                return DefaultColors.StatusBar.Style.Companion.serializer();
            }
            case 15: {
                q1.e0_2 local = n1.v_2.a;
                return n1.u1_2.a;
            }
            case 16: {
                ListState.Companion companion = ListState.Companion;
                return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
            }
            case 17: {
                ProjectSwitcherLayoutData.Companion companion = ProjectSwitcherLayoutData.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(ProjectSwitcherLayoutData.Project.$serializer.INSTANCE);
            }
            case 18: return com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment.provideInitialValue();
            case 19: return kotlin.Unit.INSTANCE;
            case 20: return com.dranotix.presence.CalriVexComposableKt$setToken$2.b();
            // Each call allocates a new empty raw ArrayList, so no two callers share a list
            // through this case.
            case 21: return new ArrayList();
            case 22: return com.dranotix.tickets.event_tickets.EDPWebPageSettings.a();
            case 23: return com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt.N();
            // Handles 24 and any out-of-range id the same way as case 9, but initializes
            // ContentActivity's class instead.
            default: {
                ContentActivity.Companion companion = ContentActivity.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            }
        }
    }
}
