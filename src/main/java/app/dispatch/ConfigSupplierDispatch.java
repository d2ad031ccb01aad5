/*
 * Supplies one of a fixed set of ready-made values, chosen by an int kind, through a no-argument
 * function. The values are Compose color tokens from the default ColorScope colors or a palette,
 * serializers for lists and enums, item decorations, and the results of a few top-level factory
 * functions. invoke builds or looks up the value on every call, so nothing is cached here. A kind
 * above 22 or below 0 yields the default branch.
 */
package app.dispatch;

import actions.CollectionSerializer;
import actions.StringSerializer;
import app.editor.StateHolder;
import builtins.BuiltinSerializersKt;
import com.allevan.leapmobile.core.automation.AutomationInfo;
import com.allevan.leapmobile.core.location.RegionsRemoteStateEntry;
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry;
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration;
import com.allevan.leapmobile.event.performers.ui.PerformersListFragment;
import com.allevan.leapmobile.event.recipe.EventConfiguration;
import com.allevan.leapmobile.event.stage.content.ContentStage;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;
import com.allevan.leapmobile.pelvalia.PelvaliaResponse$Attendee;
import com.allevan.maps.geomap.data.MapData;
import com.allevan.maps.locationlist.LocationListData;
import com.allevan.ticketmaster.recipe.TicketmasterConfiguration;
import com.allevan.ticketmaster.recipe.TicketmasterRegion;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.tickets.eventlist.composables.EventCardKt;
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import decorations.SpacingDecoration;

import enums.EnumSerializers;

import kotlin.jvm.functions.Function0;

import reflect.PropertyRef;

import app.ui2.ViewShapesKt;

/**
 * Each instance is bound to a single kind at construction, so one object always takes the same
 * branch of invoke.
 */
public final class ConfigSupplierDispatch implements Function0 {
    // Selects which supplier invoke() runs.
    public final int kind;

    public ConfigSupplierDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Several kinds share a result: kinds 3 and 7 both return text.tertiary, and kinds 4 and 5
        // both return accent.secondary. Changing one of those cases leaves its twin unchanged.
        switch (kind) {
            case 0:
                return ConfirmedAssigneeKt.L();
            case 1:
                EventConfiguration.EventFeatureInfo.Companion companion = EventConfiguration.EventFeatureInfo.Companion;
                // Returns a list serializer whose elements are encoded with the AutomationInfo
                // serializer.
                return new CollectionSerializer<>(AutomationInfo.$serializer.INSTANCE);
            case 2:
                PropertyRef<Object>[] interestsProperties = InterestsFragment.delegatedProperties;
                return ColorPalettes.instance.palette.primary();
            case 3:
                ColorScope.Companion companion2 = ColorScope.Companion;
                companion2.getClass();
                // defaultColors() is called afresh in every color case, and one token is read off
                // its text, accent or border group.
                return ColorScope.Companion.defaultColors().text.tertiary;
            case 4:
                ColorScope.Companion companion3 = ColorScope.Companion;
                companion3.getClass();
                return ColorScope.Companion.defaultColors().accent.secondary;
            case 5:
                ColorScope.Companion companion4 = ColorScope.Companion;
                companion4.getClass();
                return ColorScope.Companion.defaultColors().accent.secondary;
            case 6:
                ColorScope.Companion companion5 = ColorScope.Companion;
                companion5.getClass();
                return ColorScope.Companion.defaultColors().border.secondary;
            case 7:
                ColorScope.Companion companion6 = ColorScope.Companion;
                companion6.getClass();
                return ColorScope.Companion.defaultColors().text.tertiary;
            case 8:
                ColorScope.Companion companion7 = ColorScope.Companion;
                companion7.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 9:
                PropertyRef<Object>[] cardProperties = MainActionCardFragment.bindingDelegateProperties;
                return ColorPalettes.instance.palette.primary();
            case 10:
                TicketmasterConfiguration.Companion companion8 = TicketmasterConfiguration.Companion;
                return TicketmasterRegion.Companion.serializer();
            case 11:
                // Returns the shared StateHolder singleton rather than a new object, so every
                // caller of kind 11 gets the same instance.
                return StateHolder.INSTANCE;
            case 12:
                return EventCardKt.d();
            case 13:
                // invoke returns Object, so the numeric result of dpToPx(35) is boxed before it
                // leaves the method.
                return ViewShapesKt.dpToPx(35);
            case 14:
                // A new SpacingDecoration is created per call, so two invocations give two
                // separate decorations.
                return new SpacingDecoration(48);
            case 15:
                MapData.Companion companion9 = MapData.Companion;
                return new CollectionSerializer<>(MapData.Feature.$serializer.INSTANCE);
            case 16:
                return WarningSheetKt.b();
            case 17:
                ContentStage.Companion companion10 = ContentStage.Companion;
                return new CollectionSerializer<>(StringSerializer.INSTANCE);
            case 18:
                LocationListData.Companion companion11 = LocationListData.Companion;
                return new CollectionSerializer<>(WidgetCollectionData.$serializer.INSTANCE);
            case 19:
                RegionsRemoteStateEntry.Companion companion12 = RegionsRemoteStateEntry.Companion;
                // The string is passed alongside Domain.values() to build the enum serializer, so
                // it must be kept in step with the enum it names.
                return EnumSerializers.enumSerializer("com.allevan.leapmobile.core.remotestate.RemoteStateEntry.Domain", RemoteStateEntry.Domain.values());
            case 20:
                ServicesConfiguration.Settings.Companion companion13 = ServicesConfiguration.Settings.Companion;
                return ServicesConfiguration.Start.Companion.serializer();
            case 21:
                return SportXRLoginScreen.u();
            case 22:
                PelvaliaResponse$Attendee.Companion companion14 = PelvaliaResponse$Attendee.Companion;
                // Elements may be null: the string serializer is wrapped with nullable before it
                // goes into the list serializer, so a list such as ["a", null] can be handled.
                return new CollectionSerializer<>(BuiltinSerializersKt.nullable(StringSerializer.INSTANCE));
            default:
                // Any kind not matched above, including negative values, ends here and returns
                // PerformersListFragment's separator decoration.
                return PerformersListFragment.createSeparatorDecoration();
        }
    }
}
