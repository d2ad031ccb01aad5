/*
 * Returns a no-argument supplier of default values, chosen by an int fixed at construction, with
 * no captured state. Most branches return palette colours, serializers, shapes or constants, and
 * some build a new object on every call. Branch 5 throws instead of returning.
 */
package app.lambda;

import com.allevan.leapmobile.event.activity.ui.ActivitiesListFragment;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionItemStyle;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters;
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment;
import com.allevan.leapmobile.pelvalia.models.DispatchedPelvaliaState;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter;

import actions.ObjectSerializer;
import actions.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import app.analytics.EventName;
import app.list.Defaults;
import app.ui2.ViewShapesKt;

import json.parse.b_2;

import app.dispatch6.e2_2;


import jsonquery.JsonQueryParsers;

import androidx.compose.ui.unit.Dp;

import java.lang.annotation.Annotation;

public final class ProvidedValueFactory implements kotlin.jvm.functions.Function0
{
    /**
     * Picks the value invoke returns; anything outside 0–18 returns TmxTicketDetailsAdapter.a().
     */
    public final int variant;

    public ProvidedValueFactory(final int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default:
                return TmxTicketDetailsAdapter.a();
            case 0:
                return ActivitiesListFragment.createSeparatorDecoration();
            case 1:

                // The getClass call does not affect the result; each call reads the default
                // palette again, so cases 1 and 4 give primary and cases 2, 3 and 6 give
                // secondary.
                ColorScope.Companion.getClass();

                return ColorScope.Companion.defaultColors().palette.primary;
            case 2:

                ColorScope.Companion.getClass();

                return ColorScope.Companion.defaultColors().palette.secondary;
            case 3:

                ColorScope.Companion.getClass();

                return ColorScope.Companion.defaultColors().palette.secondary;
            case 4:

                ColorScope.Companion.getClass();

                return ColorScope.Companion.defaultColors().palette.primary;
            case 5:
                // This branch has no default value, so reading it before a real value is supplied
                // throws.
                throw new IllegalStateException("LocalizationService isn't available in this Composition");
            case 6:

                ColorScope.Companion.getClass();

                return ColorScope.Companion.defaultColors().palette.secondary;
            case 7:
                // Builds a new e2_2 on each call instead of sharing one.
                return new e2_2(0);
            case 8:
                // Passes 16 as the corner size of the shape.
                return ViewShapesKt.roundedShape(16);
            case 9:
                return Defaults.LIST;
            case 10:
                // Combines the left and right JSON query parsers through b_2.h.
                return b_2.h(
                        JsonQueryParsers.leftParser,
                        JsonQueryParsers.rightParser
                );
            case 11:
                // A zero Dp value.
                return new Dp(0);
            case 12:
                // The singleton LoadItems action is serialized by its fully qualified class name,
                // with no annotations.
                return new ObjectSerializer(
                        "com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.LoadItems",
                        ScheduleAction.LoadItems.INSTANCE,
                        new Annotation[0]
                );
            case 13:
                return EventPassFragment.serializer();
            case 14:
                return ProjectSwitchingFragment.serializer();
            case 15:

                final CardCollectionWidgetParameters.Style.Companion styleCompanion = CardCollectionWidgetParameters.Style.Companion;

                // Returns the serializer of CardCollectionItemStyle.
                return CardCollectionItemStyle.Companion.serializer();
            case 16:
                return CalriVexComposableKt.f();
            case 17:
                // A fixed event name, built fresh on each call.
                return new EventName("fan_scan/checkin_success");
            case 18:

                final DispatchedPelvaliaState.Companion stateCompanion = DispatchedPelvaliaState.Companion;

                // Map serializer with string keys and string values, e.g. for {"k":"v"}.
                return new LinkedHashMapSerializer(
                        StringSerializer.a,
                        StringSerializer.a
                );
        }
    }
}
