/*
 * Runs when the unregistered-account button is tapped. It records a widget-tap event whose
 * analytics map is built from the unregistered-account widget type, the name of the configured tap
 * action and the account key. It then asks the route controller to show the tap route from the
 * given dialog fragment. Tracking runs before navigation, so an exception from the tracker stops
 * the navigation.
 */
package app.account;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;

import java.util.LinkedHashMap;

import widgets.WidgetTypes;

import analytics.WidgetTapEventsKt;

import app.analytics.EventName;

import app.analytics2.WidgetAnalyticsParams;

import app.analytics2.WidgetEventAnalytics;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

public final class UnregisteredAccountClickAction implements kotlin.jvm.functions.Function0 {
    public final MetricsTracker source;
    public final UnregisteredAccountWidgetParameters parameters;
    /**
     * Passed as the third analytics argument, so each tap event is tied to this account key.
     */
    public final String accountKey;
    public final RouteController navigator;
    public final DialogFragment dialog;

    public UnregisteredAccountClickAction(DialogFragment dialogFragment, UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters, MetricsTracker metricsTracker, String str, RouteController routeController) {
        this.source = metricsTracker;
        this.parameters = unregisteredAccountWidgetParameters;
        this.accountKey = str;
        this.navigator = routeController;
        this.dialog = dialogFragment;
    }

    @Override
    public final Object invoke() {
        EventName eventNameWidgetTapEvent = WidgetTapEventsKt.widgetTapEvent(EventName.Companion);
        WidgetTypes.Companion.getClass();
        String widgetType = WidgetTypes.UNREGISTERED_ACCOUNT;
        UnregisteredAccountWidgetParameters.Button button = this.parameters.button;
        // The fourth analytics argument is always null in this action.
        LinkedHashMap mapBuildAnalytics = WidgetAnalyticsParams.buildAnalytics(widgetType, button.onTap.action.name, this.accountKey, null);
        WidgetEventAnalytics widgetEventAnalytics = new WidgetEventAnalytics(eventNameWidgetTapEvent, mapBuildAnalytics);
        this.source.track(widgetEventAnalytics);
        String route = button.onTap.route;
        // The route comes from the same onTap configuration whose action name was just tracked.
        this.navigator.showFragment(this.dialog, route);
        return kotlin.Unit.INSTANCE;
    }
}
