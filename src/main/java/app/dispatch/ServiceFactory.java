/*
 * Supplies values on demand through a no-argument function whose single switch is keyed by an id
 * fixed at construction. Branches return default theme colors, serializers built with
 * kotlinx.serialization, a parser for filtering predicate lists, services resolved from the
 * application container, a title text style and the shared FirebaseAnalytics instance. The
 * analytics branch stores its result in a static field so later calls reuse it, while branches
 * that construct objects here build a new one on each call.
 */
package app.dispatch;

import app.di5.ModuleDispatcher;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.allevan.leapmobile.core.content.manager.State;
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey;
import com.allevan.leapmobile.core.services.iplocation.IPLocationRestrictedAreaCondition;
import com.allevan.leapmobile.core.services.iplocation.RestrictedArea;
import com.allevan.leapmobile.event.schedule.ScheduleData;
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicateParser;
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData;
import com.allevan.leapmobile.lorroren.search.SearchData;
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData;
import com.allevan.leapmobile.pelvalia.badges.data.Badge;
import com.dranotix.core.ui.sdk.TMSDKThemeKt;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.event_tickets.SelectOrdersRepositoryImpl;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import ed0.d_2;

import injection.ScopedContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import localization.Localizer;

import container.api.ArgsBundle;

import json.parse.Parser;
import json.parse.ParserCombinators;

import resolution.Resolution;

import scopes.ColorScopeHolder;

import themes.ThemeProvider;

import core.AppUtils;

import java.lang.annotation.Annotation;
import java.util.Arrays;

public final class ServiceFactory implements Function0 {
    /**
     * Chooses the branch run by invoke; being final, it makes an instance always yield the same
     * kind of value.
     */
    public final int $id;

    /**
     * Ignores the view holder and fixes id 18, so invoke returns the title text style.
     */
    public ServiceFactory(TimelineItemViewHolder timelineItemViewHolder) {
        this.$id = 18;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 26 are explicit; any other id, negative ones included, reaches
        // SelectOrdersRepositoryImpl.a() in the default branch.
        switch (this.$id) {
            case 0:
                return ConfirmedAssigneeKt.K();
            case 1:
                return TMSDKThemeKt.e();
            case 2:
                State.Applied.Companion applied = State.Applied.Companion;
                return new dd0.y0_2<>(ContentRecipeKey.$serializer.INSTANCE);
            case 3:
                ColorScope.Companion companion = ColorScope.Companion;
                // Each of these color branches asks for a fresh default color set and returns one
                // slot of it, here the status bar text color.
                return ColorScope.Companion.defaultColors().statusBar.text;
            case 4:
                ColorScope.Companion companion2 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().content.primary;
            case 5:
                ColorScope.Companion companion3 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().tabBar.primary;
            case 6:
                ColorScope.Companion companion4 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().header.primary;
            case 7:
                ColorScope.Companion companion5 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().statusBar.background;
            case 8:
                return d_2.b;
            case 9:
                ScheduleData.Companion companion6 = ScheduleData.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionData.$serializer.INSTANCE);
            case 10:
                return Unit.INSTANCE;
            case 11:
                ColorScope.Companion companion7 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().statusBar.text;
            case 12:
                ColorScope.Companion companion8 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().tabBar.text;
            case 13:
                q1.e0_2 composition = h0.f1_2.a;
                return h0.f0_2.a;
            case 14:
                KProperty<Object>[] properties = ScheduleListFragment.delegatedProperties;
                // Returns whatever ColorScopeHolder.current refers to at call time; a later
                // reassignment of current does not affect a value already returned.
                return ColorScopeHolder.current;
            case 15:
                ListLayoutData.Companion companion9 = ListLayoutData.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
            case 16:
                // The two subclasses and their serializers are paired by array position,
                // EarnedBadge first and UnearnedBadge second, so both arrays must change together.
                return new SealedClassSerializer<>("com.allevan.leapmobile.pelvalia.badges.data.Badge", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Badge.class), new KClass[]{kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Badge.EarnedBadge.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Badge.UnearnedBadge.class)}, new KSerializer[]{Badge.EarnedBadge.$serializer.INSTANCE, Badge.UnearnedBadge.$serializer.INSTANCE}, new Annotation[0]);
            case 17:
                // creates the shared analytics instance once, guarded by its lock
                if (hj.a_2.a == null) {
                    // The outer null check skips the lock once the field is set; the inner check
                    // stops a thread that waited on the lock from creating a second instance after
                    // another thread already did.
                    synchronized (hj.a_2.b) {
                        if (hj.a_2.a == null) {
                            // FirebaseApp.getInstance() returns the default app and throws
                            // IllegalStateException if that app has not been initialized, so this
                            // branch needs Firebase set up first.
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            firebaseApp.a();
                            hj.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                FirebaseAnalytics analytics = hj.a_2.a;
                // Throws NullPointerException if the field is still null, rather than handing null
                // to the caller.
                Intrinsics.checkNotNull(analytics);
                return analytics;
            case 18:
                StyleScope textStyles = ThemeProvider.INSTANCE.theme.textStyles;
                // Looks up the title style in the current theme's text styles, passing headlineM
                // as the size argument, and returns the style object from the result.
                return textStyles.get("title", TextStyles.TextStyleSizes.headlineM).style;
            case 19:
                // The name array and the annotation array each hold three entries, matched by
                // position with the array from WebViewNewWindowMode.values().
                return a2.v_2.J("com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode", WebViewNewWindowMode.values(), new String[]{"push", "present", "external"}, new Annotation[][]{null, null, null});
            case 20:
                return Unit.INSTANCE;
            case 21:
                FilteringPredicate.Operator operator = FilteringPredicate.Operator.AND;
                Parser andParser = new Parser<>(operator);
                Parser predicateParser = FilteringPredicateParser.predicateParser;
                // A pair of a Parser made from Operator.AND and a predicate is prepended to any
                // number of pairs of a parsed operator followed by a predicate. The first
                // predicate thus carries AND, and each later one carries the operator before it.
                // ModuleDispatcher(9) then maps the combined result.
                return ParserCombinators.prepend(ParserCombinators.pair(andParser, predicateParser), ParserCombinators.many(ParserCombinators.pair(FilteringPredicateParser.operatorParser, predicateParser))).map(new ModuleDispatcher(9));
            case 22:
                com.allevan.leapmobile.lorroren.widgets.WidgetCollectionData.Companion widgetsCompanion = com.allevan.leapmobile.lorroren.widgets.WidgetCollectionData.Companion;
                return DefaultColors.StatusBar.Style.Companion.serializer();
            case 23:
                SearchData.Companion companion10 = SearchData.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(SearchProviderInfo.$serializer.INSTANCE);
            case 24:
                IPLocationRestrictedAreaCondition.IPLocationRestrictedAreaConditionData.Companion companion11 = IPLocationRestrictedAreaCondition.IPLocationRestrictedAreaConditionData.Companion;
                return RestrictedArea.Companion.serializer();
            case 25:
                // Resolves the Localizer from the application container with Unit and an empty
                // ArgsBundle, the same lookup the ColorProvider branch of DependencyFactory uses;
                // the cast fails with ClassCastException if the container is not a
                // ScopedContainer.
                return (Localizer) Resolution.unwrap(((ScopedContainer) AppUtils.getApp()).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
            case 26:
                return CalriVexComposableKt.B();
            default:
                return SelectOrdersRepositoryImpl.a();
        }
    }

    /**
     * No range check: any id above 26 or below 0 yields the orders repository from the default
     * branch.
     */
    public ServiceFactory(int i) {
        this.$id = i;
    }
}
