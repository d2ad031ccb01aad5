/*
 * Handles a tap for one of two widgets, and the constructor used fixes the variant. Variant 0
 * forwards the tapped View to the single-button module's click handler, together with the captured
 * module, event source, label and context. Variant 1 receives a carousel tap and opens its route
 * link through the route controller. It then records a link-tap analytics event carrying the
 * widget type, the tap's analytics label and the captured label.
 */
package widget.tap;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.analytics.EventName;
import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;

import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.initializer.KClassRef;
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule;
import com.dranotix.tickets.eventlist.EventSource;

import functions.OneArgFunction;

import jvm.Intrinsics;

import java.util.LinkedHashMap;

import core.Unit;

public final class WidgetTapLambda implements OneArgFunction {
    public final int variant;
    public final Object owner;
    public final Object source;
    public final String label;
    public final Object extra;

    /**
     * Sets variant 0, and the context is kept in extra.
     */
    public WidgetTapLambda(SingleButtonModule singleButtonModule, EventSource eventSource, String str, Context context) {
        this.variant = 0;
        this.owner = singleButtonModule;
        this.source = eventSource;
        this.label = str;
        this.extra = context;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return SingleButtonModule.onActionButtonClicked((SingleButtonModule) this.owner, (EventSource) this.source, this.label, (Context) this.extra, (View) arg);
            default:
                RouteController routeController = (RouteController) this.owner;
                DialogFragment fragment = (DialogFragment) this.source;
                MetricsTracker metricsTracker = (MetricsTracker) this.extra;
                FullWidthImageCarouselWidgetParameters.OnTap onTap = (FullWidthImageCarouselWidgetParameters.OnTap) arg;
                // A null tap argument is rejected here, before any navigation or tracking happens.
                Intrinsics.checkNotNullParameter(onTap, "onTap");
                routeController.showFragment(fragment, onTap.routeLink);
                EventName widgetEventName = new EventName("widget_collection/link_tap");
                // The map combines the widget type, the label from the tap's analytics data and
                // the captured label, and the last argument is null.
                LinkedHashMap map = WidgetAnalyticsParams.buildMap(KClassRef.widgetType, onTap.analytics.label, this.label, null);
                metricsTracker.track(new WidgetEventAnalytics(widgetEventName, map));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 1. The metrics tracker goes into extra, and the string, passed last, becomes
     * the label.
     */
    public WidgetTapLambda(RouteController routeController, DialogFragment fragment, MetricsTracker metricsTracker, String str) {
        this.variant = 1;
        this.owner = routeController;
        this.source = fragment;
        this.extra = metricsTracker;
        this.label = str;
    }
}
