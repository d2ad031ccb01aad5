/*
 * Acts as a no-argument click callback for a button widget: each call reports a widget tap event
 * to the MetricsTracker, then asks the RouteController to open the widget's onTap route from the
 * held DialogFragment. It keeps no state between calls beyond the five values fixed at
 * construction, so one instance can be invoked any number of times.
 */
package app.dispatch3;

import androidx.fragment.app.DialogFragment;

import app.analytics.EventName;

import app.analytics2.WidgetAnalyticsParams;

import app.analytics2.WidgetEventAnalytics;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.widgettype.ButtonWidgetType;

import analytics.WidgetTapEventsKt;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

public final class ButtonClickAction implements Function0 {
    public final DialogFragment fragment;
    public final ButtonWidgetParameters parameters;
    public final MetricsTracker dispatcher;
    public final String label;
    public final RouteController navigator;

    public ButtonClickAction(DialogFragment fragment, ButtonWidgetParameters parameters,
                             MetricsTracker dispatcher, String label, RouteController navigator) {
        this.dispatcher = dispatcher;
        this.parameters = parameters;
        this.label = label;
        this.navigator = navigator;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Tracks the tap, then opens the button's route.
        EventName eventName = WidgetTapEventsKt.widgetTapEvent(EventName.Companion);
        String widgetType = ButtonWidgetType.NAME;
        // The analytics map is keyed by the button widget type name, the widget id and the label;
        // the trailing argument is passed as null.
        LinkedHashMap buildAnalytics = WidgetAnalyticsParams.buildAnalytics(widgetType, parameters.widget.id, label, null);
        WidgetEventAnalytics widgetTapEventsAnalytics = new WidgetEventAnalytics(eventName, buildAnalytics);
        dispatcher.track(widgetTapEventsAnalytics);
        Route route = parameters.onTap;
        navigator.openRoute(route, fragment);
        return Unit.INSTANCE;
    }
}
