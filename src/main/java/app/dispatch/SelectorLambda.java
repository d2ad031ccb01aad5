/*
 * Returns a value chosen by the id fixed at construction, with no arguments: a default color, a
 * kotlinx.serialization serializer, whatever a static helper returns, or Unit. It mirrors
 * ProviderLambda2 with a different set of values.
 */
package app.dispatch;

import com.allevan.leapmobile.event.activity.content.ContentActivity;
import com.allevan.leapmobile.event.schedule.content.ContentScheduleItem;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.color.OverrideStatusBar;
import com.allevan.leapmobile.lorroren.filtering.FilterInfo;
import com.allevan.leapmobile.lorroren.list.initializer.ListData;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState;
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import listmodel.SelectedList;

// Several no-argument lambda bodies merged into one class; the id selects which one runs.
public final class SelectorLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Ids 0 to 19 have their own cases; 20 and any other value, negative ones included, run the
     * default.
     */
    public final int id;

    public SelectorLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: return ConfirmedAssigneeKt.J();
            case 1: return com.dranotix.core.ui.sdk.TMSDKThemeKt.c();
            // Cases 2 and 4 both return the default accent.tertiary color, so these two ids yield
            // the same value.
            case 2: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().accent.tertiary;
            case 3: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().foreground.secondary;
            case 4: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().accent.tertiary;
            case 5: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().highlight.tertiary;
            case 6: {
                // Touching OverrideStatusBar.Companion initializes that class before the
                // StatusBar.Style serializer is returned.
                OverrideStatusBar.Companion companion = OverrideStatusBar.Companion;
                return DefaultColors.StatusBar.Style.Companion.serializer();
            }
            case 7: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().accent.secondary;
            case 8: return ed0.q_2.b;
            case 9: {
                ContentScheduleItem.Companion companion = ContentScheduleItem.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            }
            case 10: return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.getDefaultColors().highlight.primary;
            // Unlike ProviderLambda2 case 13, this call passes only the class name and the
            // values() array, which is a fresh copy of the enum constants on each call.
            case 11: return a2.v_2.K("com.allevan.ticketmaster.recipe.TicketmasterRegion", com.allevan.ticketmaster.recipe.TicketmasterRegion.values());
            case 12: {
                ListData.Companion companion = ListData.Companion;
                // Builds a new serializer for a list of WidgetCollectionData on every call.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionData.$serializer.INSTANCE);
            }
            case 13: {
                ListState.Companion companion = ListState.Companion;
                // The SelectedList result from a2.v_2.K is wrapped in dd0.y0_2 before it is
                // returned.
                return new dd0.y0_2<>(a2.v_2.K("com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList", SelectedList.values()));
            }
            case 14: return kotlin.Unit.INSTANCE;
            case 15: {
                FilterInfo.CheckBox.Companion companion = FilterInfo.CheckBox.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(FilterInfo.CheckBox.Option.$serializer.INSTANCE);
            }
            case 16: {
                WidgetCollectionConfiguration.Companion companion = WidgetCollectionConfiguration.Companion;
                // A new dd0.w0_2 is built per call from the String serializer and the Instance
                // serializer, in that order.
                return new dd0.w0_2<>(kotlinx.serialization.internal.StringSerializer.INSTANCE, WidgetCollectionConfiguration.Instance.$serializer.INSTANCE);
            }
            // Cases 17, 18 and 19 return whatever these static methods return, each invoked afresh
            // on every call.
            case 17: return com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment.provideDefaultValue();
            case 18: return com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheetKt.f();
            case 19: return com.dranotix.tickets.event_tickets.TmxTicketBarcodeView.H();
            // Covers 20 and any out-of-range id, returning the same kind of list-of-strings
            // serializer as case 9.
            default: {
                ContentActivity.Companion companion = ContentActivity.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            }
        }
    }
}
