/*
 * Runs one of two actions chosen by kind, casting the three Object fields to the types that action
 * expects. Kind 0 calls handle.a() and then adjusts a shared AtomicInteger. Any other kind
 * forwards a banner button tap to the layout and then records a tap analytics event. A constructor
 * whose objects do not match its kind fails with ClassCastException only when invoke runs.
 */
package app.serialization;

import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetLayout;

import analytics.WidgetTapEventsKt;

import app.analytics.EventName;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

import kotlin.jvm.internal.Ref.IntRef;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class BannerButtonAction implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    
    /**
     * The kind is the second parameter, between the first object and the other two.
     */
    public BannerButtonAction(final Object f, final int type, final Object s, final Object t) {
        this.kind = type;
        this.first = f;
        this.second = s;
        this.third = t;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            default: {
                final BannerWidgetLayout bannerWidgetLayout = (BannerWidgetLayout)first;
                final BannerWidgetParameters.Button button = (BannerWidgetParameters.Button)second;
                final BannerWidgetLayout.BindArgs bindArgs = (BannerWidgetLayout.BindArgs)third;
                final int default_FLAGS = BannerWidgetLayout.DEFAULT_FLAGS;
                // The tap is handled before tracking, so a failure in handleTap means no analytics
                // event is recorded.
                bannerWidgetLayout.handleTap(bindArgs.origin, button.onTap.target);
                // The event carries the "banner_widget" label, the button's own analytics
                // parameters and the bind's screen name.
                bannerWidgetLayout.getMetricsService().track(new WidgetEventAnalytics(WidgetTapEventsKt.widgetTapEvent(EventName.Companion), WidgetAnalyticsParams.buildAnalytics("banner_widget", button.onTap.analytics.parameters, bindArgs.screenName, null)));
                return Unit.INSTANCE;
            }
            case 0: {
                final a2.c_2.a_2 handle = (a2.c_2.a_2)first;
                final a2.c_2 c = (a2.c_2)second;
                final IntRef ref = (IntRef)third;
                handle.a();
                final AtomicInteger c2 = c.c;
                final int element = ref.element;
                int value;
                int n;
                // Decrement the counter only while its top bits still hold the expected value.
                do {
                    value = c2.get();
                    n = value;
                    // Bits 27 to 30 are compared with ref.element. For example, value 0x18000005
                    // shifts to 3, so an element of 3 gives n=0x18000004. Any other element leaves
                    // n equal to value.
                    if ((value >>> 27 & 0xF) == element) {
                        n = value - 1;
                    }
                }
                while (!c2.compareAndSet(value, n));
                return Unit.INSTANCE;
            }
        }
    }
}
