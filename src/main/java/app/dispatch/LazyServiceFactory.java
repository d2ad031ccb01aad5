/*
 * Returns one value per call, chosen by a kind fixed at construction. The possible values are
 * default palette colors, kotlinx serialization serializers for lists, maps, enums and an object,
 * a theme-resolved timeline title color, an AppService instance fetched from the app config, null,
 * Unit, or the result of another top-level function. Nothing is cached, so each invoke recomputes
 * or refetches its value. A second constructor taking a timeline view holder fixes the kind to the
 * title-color case.
 */
package app.dispatch;

import app.navigation2.ColorResolver;

import colortheme.ColorTheme;

import com.allevan.leapmobile.core.conditions.ConditionInfo;
import com.allevan.leapmobile.core.conditions.ConditionSet;
import com.allevan.leapmobile.core.content.manager.State;
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey;
import com.allevan.leapmobile.core.services.iplocation.RestrictedArea;
import com.allevan.leapmobile.event.activity.ActivitiesListData;
import com.allevan.leapmobile.event.performers.Performer;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.tabBar.TabBarData;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionLayoutData;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;
import com.allevan.leapmobile.ticketing.providers.garvivex.data.GarviVexTickets;
import com.allevan.maps.locationdetail.LocationDetailData;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.presence.CalriVexFragment$setToken$2;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.transfer.TmxTransferDialogModel;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import actions.o1_2;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import actions.y0_2;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;

import services.AppService;

public final class LazyServiceFactory implements Function0 {

    /**
     * Kinds 0 to 28 each have a case; 29 and above and negatives go to the default object
     * serializer.
     */
    public final int kind;

    public LazyServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.P();
            case 1: {
                State.Processed.Companion companion = State.Processed.Companion;
                // Wraps the ContentRecipeKey serializer in a new object on every call.
                return new y0_2<>(ContentRecipeKey.$serializer.INSTANCE);
            }
            case 2:
                // The discarded getClass result only forces a NullPointerException if the
                // companion is null.
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            // Kinds 2, 3, 7 and 8 all return the same secondary text color, so any of them can be
            // used for that value.
            case 3:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().accent.primary;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.tertiary;
            case 6:
                // Kind 6 yields Unit when no data is needed.
                return kotlin.Unit.INSTANCE;
            case 7:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 8:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 9: {
                // A static field is read into a local, but the case always returns null, so
                // callers using kind 9 must accept a null result.
                q1.e0_2 local = i1.d1_2.a;
                return null;
            }
            case 10:
                return TmxEventListView.I();
            case 11: {
                GarviVexTickets.Companion companion = GarviVexTickets.Companion;
                // Builds a List serializer for ticket entries.
                return new ArrayListSerializer<>(GarviVexTickets.Ticket.$serializer.INSTANCE);
            }
            case 12: {
                // Case 12 resolves the timeline title color through the theme scope instead of a
                // fixed palette entry.
                ColorScope titleScope = ColorTheme.schedule.timeline.title;
                titleScope.getClass();
                config.AppConfig app = core.AppUtils.getApp();
                // The key path is built under the title scope with the key "title".
                ArrayList path = titleScope.keyPath("title");
                ColorScope.Companion.getClass();
                // The default primary text color is passed to the resolver together with the app
                // config and the key path.
                return ColorResolver.resolveColor(app, path, ColorScope.Companion.defaultColors().text.primary);
            }
            case 13:
                // The enum serializer is built from the serial name and values() only, without the
                // name and annotation arrays used for kind 17.
                return a2.v_2.K("com.allevan.leapmobile.lorroren.filtering.FilteringHandler.Mode", FilteringHandler.Mode.values());
            case 14: {
                LocationDetailData.Companion companion = LocationDetailData.Companion;
                // Builds a List serializer of DisplayableTag elements.
                return new ArrayListSerializer<>(DisplayableTag.$serializer.INSTANCE);
            }
            case 15: {
                WidgetCollectionLayoutData.Companion companion = WidgetCollectionLayoutData.Companion;
                // Returns the companion-provided serializer for the status bar style.
                return DefaultColors.StatusBar.Style.Companion.serializer();
            }
            case 16:
                return ModernAccountsLoginScreen.r();
            case 17:
                // The names "inRestrictedArea" and "outsideRestrictedArea" pair by position with
                // RestrictedArea.values(), each with no annotations.
                return a2.v_2.J("com.allevan.leapmobile.core.services.iplocation.RestrictedArea", RestrictedArea.values(), new String[]{"inRestrictedArea", "outsideRestrictedArea"}, new Annotation[][]{null, null});
            case 18: {
                Performer.Companion companion = Performer.Companion;
                // Builds a List serializer of String elements.
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 19:
                return TmxTransferDialogModel.a();
            case 20: {
                // Case 20 looks up an AppService through the app config on each call rather than
                // constructing one.
                config.AppConfig componentContext = core.AppUtils.getApp();
                Object[] args = new Object[0];
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                KClass serviceClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppService.class);
                // Copying an empty array yields an empty bundle, so the lookup receives no extra
                // arguments.
                container.api.ArgsBundle argsBundle = new container.api.ArgsBundle(Arrays.copyOf(args, args.length));
                // The lookup uses the AppService KClass, Unit and the empty bundle; a result of
                // any other type fails the cast with ClassCastException.
                return (AppService) bridge.CoroutineBridge.unwrap(((config.AppConfig) componentContext).resolveInstance(serviceClass, unit, argsBundle));
            }
            case 21:
                return CalriVexComposableKt.C();
            case 22:
                return CalriVexFragment$setToken$2.b();
            case 23: {
                ConditionSet.Companion companion = ConditionSet.Companion;
                // Builds a map serializer with String keys and ConditionInfo values; LinkedHashMap
                // keeps entries in insertion order when decoding.
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, ConditionInfo.$serializer.INSTANCE);
            }
            case 24: {
                TabBarData.Companion companion = TabBarData.Companion;
                // Builds a List serializer of TabBarData.Item elements.
                return new ArrayListSerializer<>(TabBarData.Item.$serializer.INSTANCE);
            }
            case 25:
                return new k4.j_2(0L);
            case 26:
                return DependantSectionKt.T();
            case 27:
                return DependantSectionKt.w();
            case 28: {
                ActivitiesListData.Companion companion = ActivitiesListData.Companion;
                // Builds a List serializer of WidgetCollectionData elements.
                return new ArrayListSerializer<>(WidgetCollectionData.$serializer.INSTANCE);
            }
            default:
                // Wraps the NavigateBack singleton with its full serial name and an empty
                // annotation array.
                return new o1_2<>("com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction.NavigateBack", TabBarAction.NavigateBack.INSTANCE, new Annotation[0]);
        }
    }

    // Timeline variant, always the title color
    public LazyServiceFactory(TimelineItemViewHolder viewHolder) {
        // The view holder is not kept; the instance is the same as new LazyServiceFactory(12).
        this.kind = 12;
    }
}
