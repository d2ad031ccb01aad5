/*
 * Supplies values on demand to callers that hold a no-argument function. Each instance carries a
 * fixed id, and every invoke runs the matching branch of one switch and returns its result.
 * Branches produce default theme colors, kotlinx.serialization serializers for lists, sealed
 * hierarchies and other types, objects resolved from the application container, and a few
 * constants. Nothing is cached here, so branches that construct objects build a new one per call,
 * while branches that read shared state see its value at that moment.
 */
package app.dispatch;

import com.allevan.leapmobile.core.conditions.AppVersionCondition;
import com.allevan.leapmobile.core.content.manager.State;
import com.allevan.leapmobile.core.content.recipe.ContentRecipeInfo;
import com.allevan.leapmobile.event.performers.Performer;
import com.allevan.leapmobile.event.schedule.ScheduleData;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel;
import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.logic.SearchProviderInfo;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction;
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionLayoutData;
import com.dranotix.core.ui.sdk.TMSDKThemeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.transfer.TmxTransferDialogModel;

import events.EventBus;

import injection.Container;
import injection.ScopedContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import lorroren.color.ColorProvider;

import container.api.ArgsBundle;

import provider.Provider;

import app.navigation2.ColorResolver;

import resolution.Resolution;

import scopes.ColorScopeHolder;

import core.AppUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;

public final class DependencyFactory implements Function0 {
    /**
     * Selects the branch in invoke; it is set once by a constructor and never changes.
     */
    public final int $id;

    /**
     * The view holder argument is ignored; every instance made this way uses id 17, the title
     * color branch.
     */
    public DependencyFactory(TimelineItemViewHolder timelineItemViewHolder) {
        this.$id = 17;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 have their own cases; any other value, including a negative one, reaches the
        // TabBarAction serializer in the default branch.
        switch (this.$id) {
            case 0:
                return ConfirmedAssigneeKt.l();
            case 1:
                return ConfirmedAssigneeKt.N();
            case 2:
                return TMSDKThemeKt.a();
            case 3:
                State.Opened.Companion opened = State.Opened.Companion;
                return new dd0.y0_2<>(ContentRecipeInfo.$serializer.INSTANCE);
            case 4:
                ColorScope.Companion companion = ColorScope.Companion;
                // Reads a fresh default color set and returns only the tab bar text color; the
                // neighboring color cases do the same for other slots.
                return ColorScope.Companion.defaultColors().tabBar.text;
            case 5:
                ColorScope.Companion companion2 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().tabBar.background;
            case 6:
                ColorScope.Companion companion3 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().header.primary;
            case 7:
                ColorScope.Companion companion4 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().statusBar.text;
            case 8:
                // Looks up the ColorProvider in the application container with Unit and an empty
                // argument bundle, unwraps the resolution, and returns that provider's default
                // colors; a container that is not a ScopedContainer makes the cast throw
                // ClassCastException.
                return ((ColorProvider) Resolution.unwrap(((ScopedContainer) AppUtils.getApp()).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ColorProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))))).getDefaultColors();
            case 9:
                ColorScope.Companion companion5 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().header.primary;
            case 10:
                ScheduleData.Companion companion6 = ScheduleData.Companion;
                return DisplayMode.Companion.serializer();
            case 11:
                ColorScope.Companion companion7 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().statusBar.text;
            case 12:
                ColorScope.Companion companion8 = ColorScope.Companion;
                return ColorScope.Companion.defaultColors().statusBar.text;
            case 13:
                // A new EventBus is created per call, so two invocations of id 13 never share a
                // bus.
                return new EventBus();
            case 14:
                return Unit.INSTANCE;
            case 15:
                // nextInt(2147418112) yields 0 through 2147418111, so the result runs from 65536
                // up to 2147483647, exactly Integer.MAX_VALUE; the sum cannot overflow and values
                // below 65536 never occur.
                return Integer.valueOf(65536 + Random.Default.nextInt(2147418112));
            case 16:
                return new Provider("firebase");
            case 17:
                // Starts from the colors of the theme currently held by ColorScopeHolder, so the
                // result depends on that holder's state at call time.
                ColorScope colors = ColorScopeHolder.current.theme.colors;
                Container container = AppUtils.getApp();
                // Builds the lookup path for the title color within that scope; the default status
                // bar background is passed to the resolver alongside it.
                ArrayList path = colors.path("title");
                ColorScope.Companion colorCompanion = ColorScope.Companion;
                return ColorResolver.resolveColor(container, path, ColorScope.Companion.defaultColors().statusBar.background);
            case 18:
                return androidx.compose.runtime.i_2.g(null);
            case 19:
                // Boxed on each call; branches 14 and 21 likewise return the Unit singleton rather
                // than a computed value.
                return Float.valueOf(1.0f);
            case 20:
                ListViewModel.SavedFiltering.Companion savedFiltering = ListViewModel.SavedFiltering.Companion;
                return new dd0.w0_2<>(FilteringHandler.Mode.Companion.serializer(), ad0.a_2.c(FilteringInfo.$serializer.INSTANCE));
            case 21:
                return Unit.INSTANCE;
            case 22:
                WidgetCollectionLayoutData.Companion companion9 = WidgetCollectionLayoutData.Companion;
                // Serializer for an ArrayList whose elements use the WidgetInfo serializer; cases
                // 23, 24 and 26 build the same shape for search provider infos and for plain
                // strings.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionConfiguration.Instance.WidgetInfo.$serializer.INSTANCE);
            case 23:
                SearchLayoutData.Companion companion10 = SearchLayoutData.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(SearchProviderInfo.$serializer.INSTANCE);
            case 24:
                Performer.Companion companion11 = Performer.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 25:
                return TmxTransferDialogModel.d();
            case 26:
                AppVersionCondition.AppVersionData.Exact.Companion companion12 = AppVersionCondition.AppVersionData.Exact.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 27:
                androidx.compose.runtime.ProvidableCompositionLocal compositionLocal = x0.s_2.a;
                return null;
            case 28:
                return DependantSectionKt.i0();
            default:
                // Sealed serializer for TabBarAction: the subclass array and the serializer array
                // are matched by index, so reordering one without the other pairs a subclass with
                // the wrong serializer. NavigateBack is an object, so it is handled by an
                // ObjectSerializer built around its single INSTANCE and its serial name.
                return new SealedClassSerializer<>("com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarAction.class), new KClass[]{kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarAction.LoadInitialTabData.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarAction.NavigateBack.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarAction.TabRedirected.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarAction.TabSelected.class)}, new KSerializer[]{TabBarAction.LoadInitialTabData.$serializer.INSTANCE, new ObjectSerializer<>("com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAction.NavigateBack", TabBarAction.NavigateBack.INSTANCE, new Annotation[0]), TabBarAction.TabRedirected.$serializer.INSTANCE, TabBarAction.TabSelected.$serializer.INSTANCE}, new Annotation[0]);
        }
    }

    /**
     * Accepts any int without checking; values outside 0 to 28 silently select the default branch.
     */
    public DependencyFactory(int i) {
        this.$id = i;
    }
}
