/*
 * Yields one value per call, chosen by a kind fixed at construction. The values include default
 * palette colors, list serializers and companion serializers, the timeline subtitle text style, a
 * Material 3 Typography, a reflectively found beginTransaction method, null, or another top-level
 * function's result. Nothing is cached, so each invoke rebuilds its value. A second constructor
 * taking a timeline view holder fixes the kind to the subtitle text-style case.
 */
package app.dispatch;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.core.recipe.CoreConfiguration;
import com.allevan.leapmobile.event.schedule.ScheduleItem;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexData;
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexPageData;
import com.allevan.leapmobile.lorroren.tabBar.TabBarData;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.dranotix.tickets.eventlist.composables.HeroCardKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import actions.s0_2;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.Typography;

import overflow.OverflowMode;

import p1.w0_2;

import pa.d_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import texttheme.TextStyleTheme;

public final class LazyValueFactory implements Function0 {

    /**
     * Kinds 0 to 18 have a case; every other value reaches the default list serializer.
     */
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.j();
            case 1: {
                RunConfiguration.Content.Companion companion = RunConfiguration.Content.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 2:
                // The getClass call only dereferences the companion, so a null companion throws
                // here.
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 3:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().background.primary;
            case 4:
                ColorScope.Companion.getClass();
                // Kinds 4 and 5 return the same tertiary separator color.
                return ColorScope.Companion.defaultColors().separator.tertiary;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().separator.tertiary;
            case 6: {
                DalvoNexPageData.Companion companion = DalvoNexPageData.Companion;
                // Builds a List serializer whose elements use the DalvoNexData serializer.
                return new ArrayListSerializer<>(DalvoNexData.$serializer.INSTANCE);
            }
            case 7: {
                ScheduleItem.Companion companion = ScheduleItem.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 8: {
                // A static field is read, but kind 8 always returns null to the caller.
                ProvidableCompositionLocal local = f2.l_2.a;
                return null;
            }
            case 9:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().background.primary;
            case 10:
                return HeroCardKt.d();
            case 11: {
                OverflowMode overflowMode = OverflowMode.NoOverflow;
                // Kind 11 also always returns null.
                return null;
            }
            case 12: {
                // Case 12 resolves the subtitle style from the schedule timeline text theme.
                TextStyleScope subtitleScope = TextStyleTheme.schedule.timeline.subtitle;
                subtitleScope.getClass();
                // The style is looked up under the key "subtitle" with size bodyS, and only its
                // textStyle part is returned.
                return subtitleScope.resolve("subtitle", TextStyles.Size.bodyS).textStyle;
            }
            // A new Typography is built per call; arguments are positional, so reordering the w0_2
            // fields changes which slot each style fills.
            case 13:
                // Each of the 15 styles is passed twice
                return new Typography(w0_2.d, w0_2.e, w0_2.f, w0_2.g, w0_2.h, w0_2.i, w0_2.m, w0_2.n, w0_2.o, w0_2.a, w0_2.b, w0_2.c, w0_2.j, w0_2.k, w0_2.l,
                        w0_2.d, w0_2.e, w0_2.f, w0_2.g, w0_2.h, w0_2.i, w0_2.m, w0_2.n, w0_2.o, w0_2.a, w0_2.b, w0_2.c, w0_2.j, w0_2.k, w0_2.l);
            case 14: {
                CoreConfiguration.ContentConfig.Companion companion = CoreConfiguration.ContentConfig.Companion;
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 15: {
                ScheduleListViewModel.SavedFiltering.Companion companion = ScheduleListViewModel.SavedFiltering.Companion;
                // Returns the FilteringHandler.Mode serializer.
                return FilteringHandler.Mode.Companion.serializer();
            }
            case 16:
                // beginTransaction overload on the return type of the cached method; null when unavailable
                Method method = null;
                // Any Throwable in the block, such as a missing method, a failed cast or a failing
                // getValue, is swallowed and leaves method null.
                try {
                    Method source = (Method) ((u80.k_2) d_2.d).getValue();
                    // A null cached method skips the lookup, so the result stays null.
                    if (source != null) {
                        Class returnType = source.getReturnType();
                        if (returnType != null) {
                            // getDeclaredMethod finds only methods declared on that class itself,
                            // not inherited ones, and the four parameter types must match exactly
                            // as int, listener, int, signal.
                            method = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable unused) {
                }
                // Either the found method or null; callers must check for null before invoking it.
                return method;
            case 17: {
                FilteringPredicate.Filter.Result.Companion companion = FilteringPredicate.Filter.Result.Companion;
                // Returns the FilteringPredicateComputed serializer.
                return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
            }
            case 18: {
                TabBarData.Display.Routing.Companion companion = TabBarData.Display.Routing.Companion;
                // Returns the TabBarData.NavigationMode serializer.
                return TabBarData.NavigationMode.Companion.serializer();
            }
            default: {
                TabBarState.Companion companion = TabBarState.Companion;
                // Builds a List serializer from the element serializer held in s0_2.a.
                return new ArrayListSerializer<>(s0_2.a);
            }
        }
    }

    // Timeline variant, always the subtitle text style
    public LazyValueFactory(TimelineItemViewHolder viewHolder) {
        // The view holder is not kept; this matches new LazyValueFactory(12).
        this.kind = 12;
    }
}
