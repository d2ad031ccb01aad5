/*
 * Supplies one value per invoke, chosen by the kind fixed at construction. Most kinds build
 * kotlinx serializers: list serializers, a String map serializer, or a sealed-class serializer.
 * Others read a colour or text style from the current theme, return constants, make a new random
 * UUID, look up an SQLiteDatabase method by reflection, or delegate to another factory. Kind 21
 * only throws. Nothing is cached, so each call repeats its work.
 */
package app.content.manager;

import android.database.sqlite.SQLiteDatabase;

import com.allevan.leapmobile.core.content.manager.State;
import com.allevan.leapmobile.core.content.manager.StateHistory;
import com.allevan.leapmobile.core.recipe.CoreConfiguration;
import com.allevan.leapmobile.event.activity.ActivitiesListLayoutData;
import com.allevan.leapmobile.event.schedule.ScheduleItem;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilterInfoSerializer;
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo;
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsAction;
import com.allevan.leapmobile.lorroren.tabBar.TabBarData;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabItemState;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.leapmobile.ticketing.providers.garvivex.DispatchedGarviVexTickets;
import com.allevan.leapmobile.ticketing.providers.garvivex.Ticket;
import com.allevan.maps.locationdetail.LocationDetailLayoutData;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.tickets.eventlist.composables.HeroCardKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import motion.x_2;

import kotlin.jvm.internal.Reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import app.ui.compose.a6_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import theme.ThemeRegistry;

/**
 * Zero-argument factories; {@code kind} selects which value is produced.
 */
public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Serializers are built anew on every call; nothing is kept between invokes.
        int kind = this.kind;
        Method method = null;
        switch (kind) {
            case 0:
                {
                    StateHistory.Companion companion = StateHistory.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(State.Companion.serializer());
                }
            case 1:
                return Boolean.TRUE;
            case 2:
                {
                    // Colours come from ColorScope.Defaults.current() when invoke runs, not when
                    // the factory was created, so they follow the theme active at call time.
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.current().background.secondary;
                }
            case 3:
                {
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.current().content.primary;
                }
            case 4:
                {
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.current().accent.tertiary;
                }
            case 5:
                {
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.current().background.primary;
                }
            case 6:
                // The subclass and serializer arrays are empty, so no concrete subclass is
                // registered with this polymorphic serializer.
                return new SealedClassSerializer<>("com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsAction",
                        Reflection.getOrCreateKotlinClass(InterestsAction.class), new KClass[0], new KSerializer[0], new Annotation[0]);
            case 7:
                {
                    ScheduleItem.Companion companion = ScheduleItem.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(StringSerializer.INSTANCE);
                }
            case 8:
                {
                    // Only the static field read remains; its value is unused.
                    ProvidableCompositionLocal value = f2.h_2.a;
                    return null;
                }
            case 9:
                {
                    ColorScope.Companion.getClass();
                    return ColorScope.Defaults.current().content.secondary;
                }
            case 10:
                // Each call generates a new random UUID; results are not reused between calls.
                return UUID.randomUUID().toString();
            case 11:
                {
                    DispatchedGarviVexTickets.Companion companion = DispatchedGarviVexTickets.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(Ticket.$serializer.INSTANCE);
                }
            case 12:
                {
                    float value = x_2.a;
                    return Boolean.TRUE;
                }
            case 13:
                return HeroCardKt.a();
            case 14:
                {
                    TextStyles textStyles = ThemeRegistry.current.subsystems.textStyles;
                    textStyles.getClass();
                    // Resolves the subtitle style from the current theme's text styles, passing
                    // StyleScope.Preset.bodyS along, and returns the resolved style.
                    return textStyles.resolve("subtitle", StyleScope.Preset.bodyS).style;
                }
            case 15:
                return new a6_2(3, 0L);
            case 16:
                {
                    CoreConfiguration.Companion companion = CoreConfiguration.Companion;
                    StringSerializer serializer;
                    // Keys and values both use StringSerializer, giving a String-to-String map
                    // serializer.
                    return new LinkedHashMapSerializer<>(serializer = StringSerializer.INSTANCE, serializer);
                }
            case 17:
                // Looks up the hidden per-thread session accessor; null when unavailable.
                try {
                    // A null parameter-type array selects the no-argument method. Any failure in
                    // lookup or in setAccessible leaves method null, and the lookup is repeated on
                    // every call.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {}
                return method;
            case 18:
                {
                    FilteringInfo.Companion companion = FilteringInfo.Companion;
                    // String keys; values go through FilterInfoSerializer.
                    return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, FilterInfoSerializer.INSTANCE);
                }
            case 19:
                {
                    LocationDetailLayoutData.Companion companion = LocationDetailLayoutData.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(DisplayableTag.$serializer.INSTANCE);
                }
            case 20:
                return ModernAccountsLoginScreen.y();
            case 21:
                // Kind 21 never yields a value: every call throws IllegalStateException with this
                // message.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 22:
                {
                    TabBarData.Display.Embedded.Companion companion = TabBarData.Display.Embedded.Companion;
                    return TabBarData.NavigationMode.Companion.serializer();
                }
            case 23:
                return new k4.j_2(0L);
            case 24:
                {
                    ActivitiesListLayoutData.Companion companion = ActivitiesListLayoutData.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
                }
            // Any kind not listed, including negatives and values above 24, builds the
            // TabItemState list serializer.
            default:
                {
                    TabBarState.Companion companion = TabBarState.Companion;
                    return new kotlinx.serialization.internal.ArrayListSerializer<>(TabItemState.$serializer.INSTANCE);
                }
        }
    }

    /**
     * The view holder is not kept; it only selects kind 14, the subtitle text style.
     */
    public LazyFactory(TimelineItemViewHolder timeline) {
        this.kind = 14;
    }
}
