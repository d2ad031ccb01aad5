/*
 * Tap handler for the image-with-label card: it reports a widget tap event to the metrics tracker,
 * then opens the tap's route link through the router on the given dialog. ImageWithLabelContent
 * builds it only when onTap is present, since invoke reads onTap's fields without a null check.
 */
package app.widgets.card;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;

import analytics.WidgetTapEventsKt;
import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;
import app.analytics.EventName;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class OnTapAction implements Function0 {
    public final MetricsTracker tapHandler;
    public final ImageWithLabelWidgetParameters.OnTap onTap;
    public final String analyticsLabel;
    public final RouteController router;
    public final DialogFragment dialog;

    public OnTapAction(MetricsTracker tapHandler, ImageWithLabelWidgetParameters.OnTap onTap, String analyticsLabel, RouteController router, DialogFragment dialog) {
        this.tapHandler = tapHandler;
        this.onTap = onTap;
        this.analyticsLabel = analyticsLabel;
        this.router = router;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        ImageWithLabelWidgetParameters.OnTap tap;
        // The analytics payload pairs the fixed widget type "image_with_label_widget" with the
        // tap's analytics id and the label; tap is assigned inside the call so the lines after it
        // can reuse it.
        WidgetEventAnalytics event = new WidgetEventAnalytics(WidgetTapEventsKt.widgetTapEvent(EventName.Companion), WidgetAnalyticsParams.buildAnalytics("image_with_label_widget", (tap = onTap).analytics.id, analyticsLabel, null));
        // Tracking comes before navigation, so the event is sent even if showFragment then fails.
        tapHandler.track(event);

        String routeLink = tap.routeLink;
        router.showFragment(dialog, routeLink);
        return Unit.INSTANCE;
    }
}
