/*
 * Returns one value per call, picked by a kind fixed at construction. The values include default
 * palette colors, kotlinx serialization serializers for lists, an enum and a sealed hierarchy, a
 * vertical gradient drawable, a theme-resolved timeline subtitle color, Unit, or the result of
 * another top-level function. Nothing is cached in this class, so each invoke builds or fetches
 * its value again. A second constructor taking a timeline view holder fixes the kind to the
 * subtitle-color case.
 */
package app.dispatch;

import android.graphics.drawable.GradientDrawable;

import app.navigation2.ColorResolver;

import colortheme.ColorTheme;

import com.allevan.leapmobile.event.details.initializer.ActivityDetailData;
import com.allevan.leapmobile.event.schedule.ScheduleItem;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.tabBar.TabBarData;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.webview.WebViewLayoutData;
import com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode;
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferAssignsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.DeviceLimitReachedBottomSheetKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

import overflow.OverflowMode;

import app.analytics.EventParameter;

import kotlin.reflect.KClass;

public final class LazyResourceFactory implements Function0 {

    /**
     * Kinds 0 to 16 have their own case; any other value, including negatives, reaches the default
     * branch.
     */
    public final int kind;

    public LazyResourceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.T();
            case 1:
                return new EventParameter("item_id");
            case 2:
                // The getClass call only dereferences the companion and discards the result, so a
                // null companion fails here with NullPointerException.
                ColorScope.Companion.getClass();
                // defaultColors() is called on every invoke, so the color always reflects what the
                // companion currently returns.
                return ColorScope.Companion.defaultColors().background.primary;
            case 3:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.subtle;
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().accent.secondary;
            case 6: {
                ScheduleItem.Companion companion = ScheduleItem.Companion;
                // Builds a new serializer for a List of String values on each call.
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 7:
                // Kind 7 yields Unit for callers that need a value but no data.
                return kotlin.Unit.INSTANCE;
            case 8:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.subtle;
            case 9:
                return DeviceLimitReachedBottomSheetKt.g();
            case 10: {
                OverflowMode overflowMode = OverflowMode.NoOverflow;
                // The gradient runs bottom to top, from the theme background color to the int 0,
                // which is fully transparent in ARGB. The bottom edge is therefore opaque
                // background fading out upward, and a new drawable is created per call.
                return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{ColorTheme.background.resolve(), 0});
            }
            case 11: {
                ActivityDetailData.Companion companion = ActivityDetailData.Companion;
                // Builds a List serializer whose elements use the DisplayableTag serializer.
                return new ArrayListSerializer<>(DisplayableTag.$serializer.INSTANCE);
            }
            case 12: {
                // Case 12 resolves the timeline subtitle color from the theme's schedule scope
                // rather than returning a fixed palette entry.
                ColorScope subtitleScope = ColorTheme.schedule.timeline.subtitle;
                subtitleScope.getClass();
                config.AppConfig app = core.AppUtils.getApp();
                // The key path is built under the subtitle scope with the key "subtitle" and then
                // passed to the resolver.
                ArrayList path = subtitleScope.keyPath("subtitle");
                ColorScope.Companion.getClass();
                // The resolver receives the app config, the key path and the default subtle text
                // color, and its result is returned as is.
                return ColorResolver.resolveColor(app, path, ColorScope.Companion.defaultColors().text.subtle);
            }
            case 13: {
                WebViewLayoutData.Companion companion = WebViewLayoutData.Companion;
                return WebViewNewWindowMode.Companion.serializer();
            }
            case 14: {
                // The base class and the four subclasses are obtained as KClass objects, which the
                // sealed serializer needs.
                KClass baseClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilteringPredicate.FilteringPredicateComputed.class);
                KClass[] subClasses = {kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilteringPredicate.Filter.Result.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilteringPredicate.Logic.Result.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilteringPredicate.Not.Result.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilteringPredicate.Tag.Result.class)};
                // Serializers pair by index with subClasses, so both arrays must keep the same
                // length and order. For example, slot 2 pairs Not.Result with its own serializer.
                KSerializer[] subSerializers = {FilteringPredicate.Filter.Result.$serializer.INSTANCE, FilteringPredicate.Logic.Result.$serializer.INSTANCE, FilteringPredicate.Not.Result.$serializer.INSTANCE, FilteringPredicate.Tag.Result.$serializer.INSTANCE};
                // The serial name string labels the sealed base, and the empty annotation array
                // means no class annotations are attached.
                return new kotlinx.serialization.SealedClassSerializer<>("com.allevan.leapmobile.lorroren.filtering.FilteringPredicate.FilteringPredicateComputed", baseClass, subClasses, subSerializers, new Annotation[0]);
            }
            case 15:
                return PendingTransferAssignsScreenKt.f();
            case 16:
                // The two name strings and the two null annotation entries line up by position
                // with the entries of NavigationMode.values().
                return a2.v_2.J("com.allevan.leapmobile.lorroren.tabBar.TabBarData.NavigationMode", TabBarData.NavigationMode.values(), new String[]{"embedded", "routing"}, new Annotation[][]{null, null});
            default:
                // Reached for kind 17 and above and for negative kinds.
                return CreateTokenBitmapUseCase.c();
        }
    }

    // Timeline variant, always the subtitle color
    public LazyResourceFactory(TimelineItemViewHolder viewHolder) {
        // The view holder is not stored; the instance behaves exactly like new
        // LazyResourceFactory(12).
        this.kind = 12;
    }
}
