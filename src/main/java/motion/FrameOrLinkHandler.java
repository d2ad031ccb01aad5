/*
 * A one-argument handler with two uses, fixed by the constructor that built it. Kind 0 runs on
 * each animation frame: it scrolls by the change in the animated value since the last frame,
 * stores the new value and velocity, and cancels the animation when the scroll used noticeably
 * less than it was asked to. Kind 1 handles a tapped link: it shows the link's route on the
 * fragment and tracks a link-tap event built from the links widget name, the link's label and the
 * stored source. The four shared fields hold different types depending on kind.
 */
package motion;

import androidx.fragment.app.DialogFragment;

import animationcore.AnimationFrame;

import base.UnitValue;

import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetInitializer;
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters;

import app.analytics.EventName;

import functions.OneArgFunction;

import internal.FloatBox;
import internal.ParameterChecks;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import state.SnapshotValue;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

public final class FrameOrLinkHandler implements OneArgFunction {
    // 0 handles an animation frame, 1 handles a tapped link.
    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object dependency;
    public final Object callback;

    public FrameOrLinkHandler(FloatBox floatBox, ScrollConsumer scrollConsumer, FloatBox floatBox2, LocationSettingsRepository locationSettingsRepository) {
        this.kind = 0;
        this.owner = floatBox;
        this.dependency = scrollConsumer;
        this.state = floatBox2;
        this.callback = locationSettingsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FloatBox floatBox = (FloatBox) this.owner;
                ScrollConsumer scrollConsumer = (ScrollConsumer) this.dependency;
                FloatBox floatBox2 = (FloatBox) this.state;
                LocationSettingsRepository locationSettingsRepository = (LocationSettingsRepository) this.callback;
                AnimationFrame frame = (AnimationFrame) obj;
                // The delta is the animated value minus the value seen on the previous frame; for
                // example, 40 after 25 gives 15.
                float floatValue = ((Number) ((SnapshotValue) frame.valueState).getValue()).floatValue() - floatBox.element;
                float f = scrollConsumer.consume(floatValue);
                // The current frame value becomes the baseline for the next frame's delta.
                floatBox.element = ((Number) ((SnapshotValue) frame.valueState).getValue()).floatValue();
                // The frame's converter turns the velocity vector back into a float, which is kept
                // in the second box.
                floatBox2.element = ((Number) frame.converter.fromVector().invoke(frame.velocityVector)).floatValue();
                // Example: a delta of 15 with 14 consumed differs by 1, which is above 0.5, so the
                // animation is cancelled; 14.7 consumed would let it continue.
                if (Math.abs(floatValue - f) > 0.5f) {
                    frame.cancel();
                }
                locationSettingsRepository.getClass();
                return UnitValue.INSTANCE;
            default:
                RouteController routeController = (RouteController) this.owner;
                DialogFragment dialogFragment = (DialogFragment) this.state;
                MetricsTracker metricsTracker = (MetricsTracker) this.dependency;
                String str = (String) this.callback;
                LinksCollectionWidgetParameters.Link link = (LinksCollectionWidgetParameters.Link) obj;
                // A null link is rejected before any navigation or tracking.
                ParameterChecks.checkNotNull(link, "link");
                routeController.showFragment(dialogFragment, link.route);
                ParameterChecks.checkNotNull(EventName.Companion, "<this>");
                EventName eventName = new EventName("widget_collection/link_tap");
                LinksCollectionWidgetInitializer.Companion.getClass();
                // Tracking comes after navigation, with the stored string passed as the source
                // parameter.
                metricsTracker.track(new WidgetEventAnalytics(eventName, WidgetAnalyticsParams.buildAnalytics(LinksCollectionWidgetInitializer.LINKS_WIDGET_NAME, link.analytics.label, str, null)));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Both constructors put the same kind of object in the same field, and each branch casts the
     * fields to match.
     */
    public FrameOrLinkHandler(RouteController routeController, DialogFragment dialogFragment, MetricsTracker metricsTracker, String str) {
        this.kind = 1;
        this.owner = routeController;
        this.state = dialogFragment;
        this.dependency = metricsTracker;
        this.callback = str;
    }
}
