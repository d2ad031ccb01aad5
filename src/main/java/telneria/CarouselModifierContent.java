/*
 * Takes a modifier from its caller and composes CarouselComposables.CarouselWidget with the six
 * stored values and that modifier. It maps the caller's flag bits onto the modifier's argument
 * position. When the caller gave no change information for the modifier, the composer is asked
 * whether the modifier changed. The resulting bits then decide whether the widget is composed or
 * its group is skipped.
 */
package telneria;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import app.metrics.MetricsTracker;
import app.navigation3.RouteController;
import conditionchecker.ConditionChecker;

import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CarouselModifierContent implements Function3 {
    public final MetricsTracker actions;
    public final DialogFragment fragment;
    public final RouteController navigator;
    public final FullWidthImageCarouselWidgetParameters parameters;
    public final String tag;
    public final ConditionChecker tracker;

    public CarouselModifierContent(DialogFragment dialogFragment, FullWidthImageCarouselWidgetParameters fullWidthImageCarouselWidgetParameters, MetricsTracker metricsTracker, String str, ConditionChecker conditionChecker, RouteController routeController) {
        this.actions = metricsTracker;
        this.navigator = routeController;
        this.tracker = conditionChecker;
        this.tag = str;
        this.parameters = fullWidthImageCarouselWidgetParameters;
        this.fragment = dialogFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
        Composer scheduleScopeEntry = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // Bits 1–2 both clear means unknown: 4 is set if the composer sees a different modifier,
        // and 2 if it is the same.
        if ((intValue & 6) == 0) {
            intValue |= scheduleScopeEntry.changed(modifier) ? 4 : 2;
        }
        // The group is skipped only when the bits under mask 19 equal exactly 18, as with an
        // intValue of 18. Any other value, such as 19 or 20, composes.
        if (scheduleScopeEntry.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            // The shift moves bits 1–3 to bits 19–21, the position of the seventh argument, and
            // the mask drops every other bit; an intValue of 4 becomes 1048576.
            CarouselComposables.CarouselWidget(this.actions, this.navigator, this.tracker, this.tag, this.parameters, this.fragment, modifier, scheduleScopeEntry, (intValue << 18) & 3670016);
        } else {
            scheduleScopeEntry.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
