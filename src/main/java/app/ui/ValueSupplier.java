/*
 * Derives a value from one captured object, with an integer id picking which body runs on each
 * invoke. Depending on the id, the captured object is cast to the expected type and turned into a
 * Typeface for a text-style size, a tracking event, a content version string, the current screen
 * width, a filter result pushed into a freshly made object, or the result of a static helper that
 * takes the object. Id and captured object must agree: a mismatched pair fails with
 * ClassCastException at the cast. Nothing is cached, so every invoke recomputes its value.
 */
package app.ui;

import android.graphics.Typeface;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.allevan.leapmobile.lorroren.filtering.FilteringState;
import com.allevan.leapmobile.lorroren.filtering.FilteringStateHolder;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import app.content.manager.ContentManager;
import app.resolution.Resolver;
import app.wiring.AppDatabase;

import bridge.CoroutineBridge;

import app.dispatch6.c0_2;
import app.dispatch6.e2_2;

import app.editor.s1_2;

import j90.n_2;
import j90.o;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import oc0.k1_2;
import oc0.m1_2;

import q1.y2_2;

import tracking.ScreenTrackingEvent;

import container.api.ArgsBundle;

import java.util.Arrays;
import java.util.concurrent.Callable;

// Groups several lambdas that capture one value; the id selects which body runs.
public final class ValueSupplier implements Function0 {
    public final int $r8$classId;
    /**
     * Captured argument whose runtime type is fixed by the id; most bodies dereference it, so a
     * null capture throws NullPointerException for them.
     */
    public final Object f$0;

    public ValueSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        // Only used by id 0 to carry the typeface chosen by the inner switch.
        Typeface build;
        switch (this.$r8$classId) {
            case 0:
                TextStyles.TextStyleSizes sizes = (TextStyles.TextStyleSizes) this.f$0;
                // Each size maps to a weight: largeTitle, the title sizes and captionL get 700;
                // headline sizes, captionS and footnoteM 600; bodyM 500; the remaining body sizes
                // and footnoteS 400. For example headlineM builds a 600-weight typeface; a null
                // size throws NullPointerException at this switch.
                switch (sizes) {
                    case largeTitle:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case titleXL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case titleL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case titleM:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case titleS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case titleXS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case headlineXL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case headlineL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case headlineM:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case headlineS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case bodyXL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case bodyL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case bodyM:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(500).build();
                        break;
                    case bodyS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case bodyXS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    case captionL:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(700).build();
                        break;
                    case captionS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case footnoteM:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(600).build();
                        break;
                    case footnoteS:
                        build = new Typeface.Builder("").setFallback("roboto").setWeight(400).build();
                        break;
                    default:
                        // Reached only by an enum constant not listed above, which raises
                        // NoWhenBranchMatchedException instead of returning a default.
                        throw new NoWhenBranchMatchedException();
                }
                return build;
            case 1:
                return (ScreenTrackingEvent) ((InterestsFragment) this.f$0).contentFactory.getValue();
            case 2:
                return AppDatabase.fromCallable((Callable) this.f$0);
            case 3:
                Function0<Unit> function0 = ((c0_2) this.f$0).Z;
                // The callback is optional and runs only when set, but TRUE is returned either
                // way.
                if (function0 != null) {
                    function0.invoke();
                }
                return Boolean.TRUE;
            case 4:
                e2_2 sliderState = (e2_2) this.f$0;
                // True only when the m() value of field a is strictly below that of field e; equal
                // values give false.
                return ((y2_2) sliderState.a).m() < ((y2_2) sliderState.e).m();
            case 5:
                Function0<Unit> function02 = ((s1_2) this.f$0).f;
                // Both branches return Unit; the callback simply runs first when present.
                if (function02 != null) {
                    function02.invoke();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 6:
                Object obj = ((n_2) this.f$0).a;
                // Only when field a is an o instance is findJavaDeclaration called; any other
                // value, including null, yields null.
                if ((obj instanceof o ? (o) obj : null) != null) {
                    return ((o) obj).findJavaDeclaration();
                }
                return null;
            case 7:
                // Read from the current resources on every call rather than stored, so the width
                // follows the display metrics in effect at that moment.
                return ((TimelineAdapter) this.f$0).context.getResources().getDisplayMetrics().widthPixels;
            case 8:
                return TMAuthentication.d((TMAuthentication) this.f$0);
            case 9:
                Object holder = this.f$0;
                k1_2 flow = m1_2.b(1, 0, null, 6);
                // With no current state, null is passed to a; otherwise the state's predicate is
                // evaluated against its filters and that result is passed.
                FilteringState state = ((FilteringStateHolder) holder).currentState();
                flow.a(state != null ? state.predicate.evaluate(state.filters) : null);
                return flow;
            case 10:
                // The captured state holds a factory; reading it on each call and invoking it
                // means the latest stored factory supplies the result.
                androidx.compose.foundation.lazy.layout.b_2 provider = (androidx.compose.foundation.lazy.layout.b_2) ((Function0) ((androidx.compose.runtime.MutableState) this.f$0).getValue()).invoke();
                return provider;
            case 11:
                return TmxSnackbar.b((TmxSnackbar) this.f$0);
            case 12:
                // Resolves the ContentManager from the captured resolver on every call, with Unit
                // and an empty argument bundle as the other two arguments.
                Object resolved = ((Resolver) this.f$0).resolveInstance(Reflection.getOrCreateKotlinClass(ContentManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                // Fallback returned when there is no default content.
                String str = "unknownVersion";
                Content defaultContent = ((ContentManager) CoroutineBridge.unwrap(resolved)).getDefaultContent();
                if (defaultContent != null) {
                    // Renders the version field as text; a version of 3, for example, is returned
                    // as "3".
                    String valueOf = String.valueOf(defaultContent.version);
                    if (valueOf != null) {
                        str = valueOf;
                    }
                }
                return str;
            case 13:
                // Ids 8, 11, 13 to 15 and every unlisted id pass the captured object to a static
                // helper and return its result unchanged.
                return CountdownTimerSectionView.c((CountdownTimerSectionView) this.f$0);
            case 14:
                return PriceBreakdownItemView.b((PriceBreakdownItemView) this.f$0);
            case 15:
                return TmxSingleTicketView.E((TmxSingleTicketView) this.f$0);
            default:
                return TmxTicketsPagerView.x0((TmxTicketsPagerView) this.f$0);
        }
    }
}
