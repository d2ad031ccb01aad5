/*
 * Handles a tap on one of two widget kinds. The first constructor is for account summary
 * parameters: it sets switchIndex 0, and invoke() records a tap event and then opens the button's
 * link. The second constructor is for a banner button: it sets switchIndex 1, and invoke() opens
 * the link first and then records the tap. Both branches record through the same MetricsTracker,
 * show the same DialogFragment through the same RouteController, and return Unit.
 */
package accountsummary;

import analytics.WidgetTapEventsKt;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters;

import app.analytics.EventName;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

import widgets.WidgetConstants;

public final class AccountSummaryClickAction implements Function0 {
	/**
	 * Selects the branch in invoke(). It must match the runtime type of payload, or the cast there
	 * throws ClassCastException.
	 */
	public final int switchIndex;
	public final MetricsTracker analytics;
	public final Object payload;
	public final String screenName;
	public final RouteController actionHandler;
	public final DialogFragment fragment;

	public AccountSummaryClickAction(MetricsTracker metricsTracker, AccountSummaryWidgetParameters accountSummaryWidgetParameters, String str, RouteController routeController, DialogFragment dialogFragment) {
		switchIndex = 0;
		this.analytics = metricsTracker;
		this.payload = accountSummaryWidgetParameters;
		this.screenName = str;
		this.actionHandler = routeController;
		this.fragment = dialogFragment;
	}

	public AccountSummaryClickAction(RouteController routeController, BannerWidgetParameters.Button button, DialogFragment dialogFragment, MetricsTracker metricsTracker, String str) {
		this.switchIndex = 1;
		this.actionHandler = routeController;
		this.payload = button;
		this.fragment = dialogFragment;
		this.analytics = metricsTracker;
		this.screenName = str;
	}

	@Override
	public final Object invoke() {
		switch (this.switchIndex) {
			case 0:
				AccountSummaryWidgetParameters accountSummaryWidgetParameters = (AccountSummaryWidgetParameters) this.payload;
				EventName eventName = WidgetTapEventsKt.widgetTapEvent(EventName.Companion);
				WidgetConstants.Companion.getClass();
				String widgetName = WidgetConstants.widgetName;
				AccountSummaryWidgetParameters.Button button = accountSummaryWidgetParameters.button;
				// The account summary event uses WidgetConstants.widgetName and the tap link. The
				// banner event uses the fixed name "banner_widget" and onTap.target.value instead
				// of the link.
				WidgetEventAnalytics widgetEventAnalytics = new WidgetEventAnalytics(eventName, WidgetAnalyticsParams.buildAnalytics(widgetName, button.onTap.link, this.screenName, null));
				this.analytics.track(widgetEventAnalytics);
				this.actionHandler.showFragment(this.fragment, button.onTap.link);
				return Unit.INSTANCE;
			// Every switchIndex other than 0 lands here, and the second constructor is the only
			// one that sets 1.
			default:
				BannerWidgetParameters.Button button2 = (BannerWidgetParameters.Button) this.payload;
				this.actionHandler.showFragment(this.fragment, button2.onTap.link);
				EventName eventName2 = WidgetTapEventsKt.widgetTapEvent(EventName.Companion);
				WidgetEventAnalytics widgetEventAnalytics2 = new WidgetEventAnalytics(eventName2, WidgetAnalyticsParams.buildAnalytics("banner_widget", button2.onTap.target.value, this.screenName, null));
				this.analytics.track(widgetEventAnalytics2);
				return Unit.INSTANCE;
		}
    }
}
