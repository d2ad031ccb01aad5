/*
 * Captures every argument of one CarouselComposables.CarouselWidget call so that Compose can
 * replay it. The constructor stores the tracker, route controller, condition checker, tag, widget
 * parameters, dialog fragment, modifier and the caller's changed bits. invoke hands them back in
 * the same order with the composer it is given. The int that invoke receives is read but has no
 * effect; only the stored bits, with bit 0 forced on, decide the flags.
 */
package telneria;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import app.metrics.MetricsTracker;
import app.navigation3.RouteController;
import conditionchecker.ConditionChecker;

import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CarouselContent implements Function2 {
    public final MetricsTracker actions;
    /**
     * These are the flag bits of the original call, kept exactly as given; they change only
     * through the bit-0 OR when invoke runs.
     */
    public final int changed;
    public final DialogFragment fragment;
    public final androidx.compose.ui.Modifier modifier;
    public final RouteController navigator;
    public final FullWidthImageCarouselWidgetParameters parameters;
    public final String tag;
    public final ConditionChecker tracker;

    public CarouselContent(MetricsTracker metricsTracker, RouteController routeController, ConditionChecker conditionChecker, String str, FullWidthImageCarouselWidgetParameters fullWidthImageCarouselWidgetParameters, DialogFragment dialogFragment, androidx.compose.ui.Modifier modifier2, int i) {
        this.actions = metricsTracker;
        this.navigator = routeController;
        this.tracker = conditionChecker;
        this.tag = str;
        this.parameters = fullWidthImageCarouselWidgetParameters;
        this.fragment = dialogFragment;
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or this cast throws a ClassCastException before
        // anything is composed.
        Composer scheduleScopeEntry = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before the saved bits go to updateChangedFlags; for example a saved value of 6 is
        // passed as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The constructor's parameter order matches CarouselWidget's, so each stored field goes
        // back into the slot it came from.
        CarouselComposables.CarouselWidget(this.actions, this.navigator, this.tracker, this.tag, this.parameters, this.fragment, this.modifier, scheduleScopeEntry, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
