/*
 * Returns one of a fixed set of values, chosen by a kind fixed at construction, through a
 * no-argument function. The values are default ColorScope color tokens, serializers for string
 * lists, string pairs and string-keyed settings maps, a constant true, and the results of several
 * top-level factory calls. Each invoke computes its value again, and kinds outside 0 to 14 fall to
 * the default branch.
 */
package app.dispatch;

import actions.CollectionSerializer;
import actions.MapSerializer;
import actions.PairSerializer;
import actions.StringSerializer;
import app.ui.compose.ComposeDefaults;
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration;
import com.allevan.leapmobile.event.stage.content.ContentStage;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventanalytic.AnalyticsQueue;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;
import com.dranotix.tickets.resale.TmxCancelResaleModel;

import kotlin.jvm.functions.Function0;

import values.ThemeValue;

public final class ServiceSupplierDispatch implements Function0 {
    // Selects which supplier invoke() runs.
    public final int kind;

    public ServiceSupplierDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 5 both return text.primary. Each color case calls defaultColors() anew
        // before reading one token.
        switch (kind) {
            case 0:
                return ConfirmedAssigneeKt.w();
            case 1:
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                return ColorScope.Companion.defaultColors().text.primary;
            case 2:
                ColorScope.Companion companion2 = ColorScope.Companion;
                companion2.getClass();
                return ColorScope.Companion.defaultColors().content.secondary;
            case 3:
                ColorScope.Companion companion3 = ColorScope.Companion;
                companion3.getClass();
                return ColorScope.Companion.defaultColors().text.tertiary;
            case 4:
                ColorScope.Companion companion4 = ColorScope.Companion;
                companion4.getClass();
                return ColorScope.Companion.defaultColors().border.secondary;
            case 5:
                ColorScope.Companion companion5 = ColorScope.Companion;
                companion5.getClass();
                return ColorScope.Companion.defaultColors().text.primary;
            case 6:
                ColorScope.Companion companion6 = ColorScope.Companion;
                companion6.getClass();
                return ColorScope.Companion.defaultColors().background.primary;
            case 7:
                return AnalyticsQueue.b();
            case 8:
                return TicketDetailsContentKt.g();
            case 9:
                ThemeValue defaultValue = ComposeDefaults.defaultValue;
                // Returns Boolean.TRUE whatever the state, so kind 9 is a constant supplier.
                return Boolean.TRUE;
            case 10:
                ContentStage.Companion companion7 = ContentStage.Companion;
                // A fresh list-of-strings serializer is created on each call.
                return new CollectionSerializer<>(StringSerializer.INSTANCE);
            case 11:
                ObroRelState.Details.Companion companion8 = ObroRelState.Details.Companion;
                StringSerializer serializer = StringSerializer.INSTANCE;
                // One StringSerializer serves both halves of the pair, so each list element is a
                // pair of two strings, such as ("a", "b").
                return new CollectionSerializer<>(new PairSerializer<>(serializer, serializer));
            case 12:
                return TmxCancelResaleModel.a();
            case 13:
                ServicesConfiguration.Companion companion9 = ServicesConfiguration.Companion;
                // Builds a map serializer with String keys and ServicesConfiguration.Settings
                // values.
                return new MapSerializer<>(StringSerializer.INSTANCE, ServicesConfiguration.Settings.$serializer.INSTANCE);
            case 14:
                return CalriVexComposableKt.b();
            default:
                // Kind 15 and any value outside 0 to 14, including negatives, return
                // TmxTicketsPagerView.l0().
                return TmxTicketsPagerView.l0();
        }
    }
}
