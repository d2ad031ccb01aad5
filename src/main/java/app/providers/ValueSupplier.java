/*
 * Hands out one value per kind on each invoke: serializers for several data types, default palette
 * colors, a random long, an o1_2 for the tapped-search action, and whatever TmxSingleTicketView.M
 * yields. The class keeps no state beyond the kind, so each call re-creates or re-fetches its
 * value. Callers therefore get a new serializer object or a new random number every time.
 */
package app.providers;

import com.allevan.leapmobile.event.performers.PerformersListData;
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedSearch;
import com.allevan.leapmobile.event.schedule.viewmodel.ViewState$DatePickerState;
import com.allevan.leapmobile.event.stage.Stage;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.lorroren.topbar.TopBarData;
import com.allevan.leapmobile.lorroren.topbar.TopBarEntrySerializer;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;
import com.allevan.onetrust.recipe.OneTrustConfiguration;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import actions.o1_2;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

/**
 * Zero-argument supplier chosen by kind. Kinds 4 and 5 both return background.base, and kinds 11
 * and 12 both return ArrayListSerializer over StringSerializer.INSTANCE. Any kind above 14 goes to the default branch. Kinds 3 to 7
 * read the provider's defaultColors() on every call.
 */
public final class ValueSupplier implements Function0 {
    /**
     * Set at construction; it alone decides which branch runs.
     */
    public final int kind;

    public ValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TopBarData.Companion companion = TopBarData.Companion;
                // A new list serializer over TopBarEntrySerializer is created on each call.
                return new ArrayListSerializer(TopBarEntrySerializer.INSTANCE);
            case 1:
                return new d2.j_2(0);
            case 2:
                DefaultColors.StatusBar.Companion companion2 = DefaultColors.StatusBar.Companion;
                return DefaultColors.StatusBar.Style.Companion.serializer();
            case 3:
                ColorScope.Companion.getClass();
                // Of the colour kinds, 3 gives content.secondary, 6 content.accent and 7
                // content.primary.
                return ColorScope.Provider.defaultColors().content.secondary;
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().background.base;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().background.base;
            case 6:
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().content.accent;
            case 7:
                ColorScope.Companion.getClass();
                return ColorScope.Provider.defaultColors().content.primary;
            case 8:
                // A new value is drawn on every call, so repeated calls on one instance do not
                // return a fixed number.
                return Random.Default.nextLong();
            case 9:
                // Built from the action's fully qualified name, its singleton INSTANCE and an
                // empty annotation array.
                return new o1_2("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedSearch", ScheduleAction$User$TappedSearch.INSTANCE, new Annotation[0]);
            case 10:
                ViewState$DatePickerState.Companion companion7 = ViewState$DatePickerState.Companion;
                return DisplayMode.Companion.serializer();
            case 11:
                Stage.Companion companion8 = Stage.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 12:
                SearchEntry.Companion companion9 = SearchEntry.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 13:
                PerformersListData.Companion companion10 = PerformersListData.Companion;
                // List elements use WidgetCollectionData's generated serializer.
                return new ArrayListSerializer(WidgetCollectionData.$serializer.INSTANCE);
            case 14:
                // The result is whatever TmxSingleTicketView.M returns.
                return TmxSingleTicketView.M();
            default:
                OneTrustConfiguration.Companion companion11 = OneTrustConfiguration.Companion;
                // Map serializer with string keys and AspectInfo values. It is reached for every
                // kind not listed, including negative ones.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, OneTrustConfiguration.AspectInfo.$serializer.INSTANCE);
        }
    }
}
