/*
 * Zero-argument function that returns a value picked by the selector given at construction. Most
 * cases build or fetch a value on each call: colors from ColorScope's default palette,
 * kotlinx.serialization list serializers, a fragment, an event name or results of static helpers.
 * Case 5 always throws, case 15 returns null, cases 0 and 7 return Unit, and any selector above 19
 * or below 0 falls to the default case.
 */
package app.di5;

import app.analytics.EventName;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.allevan.leapmobile.event.data.TimedScheduleItem;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.event.searchProvider.ActivitiesSearchProvider;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.DebugInfoWidgetParameters;
import com.allevan.leapmobile.pelvalia.models.DispatchedPelvaliaState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectableKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;

import kotlinx.serialization.internal.StringSerializer;

import nl.z_2;

import q1.e0_2;

import kotlin.Unit;

import app.ui2.ViewShapesKt;

public final class ValueProviderLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction; invoke evaluates the chosen case again on every call rather than
     * caching a result.
     */
    public final int selector;

    public ValueProviderLambda(int selection) {
        this.selector = selection;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                int ignored = ComposeViewAdapter.L;

                return Unit.INSTANCE;
            }
            case 1: {
                ColorScope.Companion.getClass();
                // defaultColors() is called anew each time and only one color field of it is
                // returned; cases 1 and 4 return the same content primary color.
                return ColorScope.Provider.defaultColors().contentColors.primary;
            }
            case 2: {
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().surfaceColors.tertiary;
            }
            case 3: {
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().surfaceColors.secondary;
            }
            case 4: {
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().contentColors.primary;
            }
            case 5: {
                // Every call with selector 5 ends here; the message names an ImageService missing
                // from the composition.
                throw new IllegalStateException(
                        "ImageService isn't available in this Composition"
                );
            }
            case 6: {
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().surfaceColors.primary;
            }
            case 7: {
                return Unit.INSTANCE;
            }
            case 8: {
                return TicketDetailsContentKt.h();
            }
            case 9: {
                // Returns whatever ViewShapesKt.dpToPx gives for 12, boxed because invoke returns
                // Object.
                return ViewShapesKt.dpToPx(12);
            }
            case 10: {
                // A new dd0.w0_2 is built on each call from StringSerializer.INSTANCE and
                // z_2.a_2.a.
                return new dd0.w0_2<>(StringSerializer.INSTANCE, z_2.a_2.a);
            }
            case 11: {
                ScheduleAction.LoadedItemsFromDatabase.Companion companion = ScheduleAction.LoadedItemsFromDatabase.Companion;
                // Only the serializer passed to kotlinx.serialization.internal.ArrayListSerializer affects the result. The companion local
                // does not.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(TimedScheduleItem.$serializer.INSTANCE);
            }
            case 12: {
                ActivitiesSearchProvider.Params.Companion companion = ActivitiesSearchProvider.Params.Companion;
                // A new ArrayListSerializer over StringSerializer on each call; the companion
                // local has no effect on it.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 13: {
                return ProjectSwitchingFragment.create();
            }
            case 14: {
                DebugInfoWidgetParameters.Companion companion = DebugInfoWidgetParameters.Companion;
                // The element serializer is Info.$serializer, so the result handles a list of
                // DebugInfoWidgetParameters.Info values.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(DebugInfoWidgetParameters.Info.$serializer.INSTANCE);
            }
            case 15: {
                e0_2 policy = v9.a_2.a;
                // Returns null, so callers using selector 15 must accept a null value.
                return null;
            }
            case 16: {
                // A fresh EventName wrapping the fixed string fan_scan/checkin_failure on each
                // call.
                return new EventName("fan_scan/checkin_failure");
            }
            case 17: {
                return DependantSectionKt.t();
            }
            case 18: {
                return DependantSectionKt.i();
            }
            case 19: {
                return TicketNonSelectableKt.a();
            }
            default: {
                DispatchedPelvaliaState.Companion companion = DispatchedPelvaliaState.Companion;
                // Shares its argument with case 12, so both build a kotlinx.serialization.internal.ArrayListSerializer around StringSerializer.INSTANCE.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
        }
    }
}
