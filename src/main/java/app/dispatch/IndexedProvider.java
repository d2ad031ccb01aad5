/*
 * Supplies twenty-three zero-argument factories through one Function0. The index fixed at
 * construction chooses which factory runs on each call. Indexes 0 to 21 have their own cases, and
 * every other value builds the filter-expression parser. Branches return list serializers, default
 * palette colors, objects obtained from other code and a parser; one branch fetches a
 * LocationManager from the app's dependency container. The class itself caches nothing, so each
 * call builds or looks up its result again.
 */
package app.dispatch;

import app.analytics.EventParameter;

import bridge.CoroutineBridge;

import com.allevan.app.location.GeofenceBroadcastReceiver;
import com.allevan.leapmobile.core.location.RegionsRemoteStateEntry;
import com.allevan.leapmobile.core.location.recipe.Accuracy;
import com.allevan.leapmobile.core.services.manager.ServiceManager;
import com.allevan.leapmobile.event.recipe.EventConfiguration;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.leapmobile.pelvalia.PelvaliaResponse$Attendee;
import com.allevan.leapmobile.pelvalia.services.attendee.VirtualAccessCard;
import com.allevan.maps.geomap.data.MapData;
import com.allevan.maps.locationlist.LocationListLayoutData;
import com.allevan.ticketmaster.recipe.TicketmasterConfiguration;
import com.allevan.ticketmaster.recipe.TicketmasterEnvironment;
import com.dranotix.foundation.webview.WebViewCrashHandler;
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import config.AppConfig;

import errors.IllegalStateErrors;

import filter.FilterExpression;
import filter.FilterExpression$Operand;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import app.location2.LocationManager;

import container.api.ArgsBundle;

import json.parse.CharParsers;
import json.parse.ParserCombinators;

import androidx.compose.runtime.ProvidableCompositionLocal;

import core.AppUtils;

public final class IndexedProvider implements Function0 {
    public final int index;

    public IndexedProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ConfirmedAssigneeKt.F();
            case 1: {
                EventConfiguration.Reminders.Companion companion = EventConfiguration.Reminders.Companion;
                // Builds a new list serializer for TimeInterval elements on every call.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(EventConfiguration.TimeInterval.$serializer.INSTANCE);
            }
            case 2: {
                ProvidableCompositionLocal staticInit = b2.b_2.a;
                return b2.a_2.a;
            }
            case 3: {
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                // Each color branch calls defaultColors() anew and reads one slot of the result.
                // Cases 4 and 5 return the same tertiary variant.
                return ColorScope.Companion.defaultColors().secondary.base;
            }
            case 4: {
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                return ColorScope.Companion.defaultColors().tertiary.variant;
            }
            case 5: {
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                return ColorScope.Companion.defaultColors().tertiary.variant;
            }
            case 6: {
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                return ColorScope.Companion.defaultColors().quaternary.variant;
            }
            case 7: {
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                return ColorScope.Companion.defaultColors().secondary.variant;
            }
            case 8: {
                ColorScope.Companion companion = ColorScope.Companion;
                companion.getClass();
                return ColorScope.Companion.defaultColors().primary.variant;
            }
            case 9: {
                TicketmasterConfiguration.Companion companion = TicketmasterConfiguration.Companion;
                return TicketmasterEnvironment.Companion.serializer();
            }
            case 10:
                return WebViewCrashHandler.a();
            case 11: {
                GeofenceBroadcastReceiver.Companion companion = GeofenceBroadcastReceiver.Companion;
                AppConfig app = AppUtils.getApp();
                Object[] args = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass locationManagerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocationManager.class);
                ArgsBundle argsBundle = new ArgsBundle(Arrays.copyOf(args, 0));
                // Asks the app container for a LocationManager, passing Unit and an empty argument
                // bundle, then unwraps the result through CoroutineBridge and casts it. A result
                // of another type throws ClassCastException here.
                return (LocationManager) CoroutineBridge.unwrap(((AppConfig) app).get(locationManagerClass, unit, argsBundle));
            }
            case 12:
                return n1.k1_2.g(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 13: {
                MapData.Geometry.Companion companion = MapData.Geometry.Companion;
                // Passes the enum's qualified name together with all its values in declaration
                // order.
                return a2.v_2.K("com.allevan.maps.geomap.data.MapData.FeatureType", MapData.FeatureType.values());
            }
            case 14:
                // This slot always throws, with the message given, whenever it is invoked.
                throw IllegalStateErrors.create("Unexpected call to default provider");
            case 15:
                return WarningSheetKt.e();
            case 16:
                return new EventParameter("LorroRen_TabBar_currentTab ");
            case 17: {
                LocationListLayoutData.Companion companion = LocationListLayoutData.Companion;
                // Builds a list serializer over WidgetCollectionCellLayoutData elements.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
            }
            case 18: {
                RegionsRemoteStateEntry.Companion companion = RegionsRemoteStateEntry.Companion;
                return new dd0.y0_2<>(dd0.s0_2.a);
            }
            case 19:
                // Returns a new ServiceManager on every call, never a shared instance.
                return new ServiceManager();
            case 20: {
                PelvaliaResponse$Attendee.Companion companion = PelvaliaResponse$Attendee.Companion;
                // Builds a list serializer over VirtualAccessCard elements.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(VirtualAccessCard.$serializer.INSTANCE);
            }
            case 21:
                // The two names and the two null annotation entries pair with Accuracy.values() by
                // position. Adding or reordering constants therefore needs matching changes to
                // both arrays.
                return a2.v_2.J("com.allevan.leapmobile.core.location.recipe.Accuracy", Accuracy.values(), new String[]{"coarse", "fine"}, new Annotation[][]{null, null});
            default:
                // Matches the literal NOT, then whitespace, then an operand taken from the
                // grammar's reference. The parsers are chained left to right with then.
                return ParserCombinators.then(ParserCombinators.then(CharParsers.sequence("NOT"), CharParsers.whitespacesParser), FilterExpression.grammar.reference(FilterExpression$Operand.INSTANCE));
        }
    }
}
