/*
 * Computes one of eighteen values from a stored target, selected by an index fixed at
 * construction. The largest inline branches open a file-backed store after registering its
 * canonical path in a process-wide set, map a text style size to a float size, record a widget tap
 * before navigating, and pick the largest measured value from a list. The other branches delegate
 * to one method on the target, run a function or read a flag. Any Throwable, including checked
 * exceptions from file access, leaves invoke unchanged through rethrow.
 */
package app.dispatch4;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.initializer.WidgetInitializer;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.customui.dialog.AuroraBaseDialog;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePagerView;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import app.analytics.EventName;
import analytics.WidgetTapEventsKt;
import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;
import app.dispatch.ViewFunction0;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;
import app.widgets.indexed.Widget;

import app.dispatch4.c1_2;
import app.dispatch4.r0_2;
import app.dispatch4.s0_2;
import app.dispatch4.s_2;
import app.dispatch4.v0_2;
import app.dispatch4.w1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import q1.y2_2;

import x0.q2_2;

public final class StateThunk implements Function0 {
    /**
     * Fixed at construction; indexes outside 0 to 16 run the default branch.
     */
    public final int index;
    public final Object target;

    public StateThunk(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            int index = this.index;
            Object target = this.target;
            switch (index) {
                case 0:
                    {
                        s0_2 storage = ((s_2) target).a;
                        // The canonical form makes different spellings of one file, such as a path
                        // with "..", share one entry in the active set. getCanonicalFile can throw
                        // IOException, which rethrow passes on.
                        File canonicalFile = ((File) storage.c.invoke()).getCanonicalFile();
                        // The check and the add run under one shared lock, so two threads opening
                        // the same file cannot both pass the check; the second one gets
                        // IllegalStateException.
                        synchronized (s0_2.e) {
                            String absolutePath = canonicalFile.getAbsolutePath();
                            Set activePaths = s0_2.d;
                            if (activePaths.contains(absolutePath)) {
                                String message = ("There are multiple DataStores active for the same file: " + absolutePath
                                        + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                                        .toString();
                                throw new IllegalStateException(message);
                            }
                            Intrinsics.checkNotNull(absolutePath);
                            // The path is registered before the store is built, so storage.b and
                            // the constructor below run only for a path that was not already
                            // active.
                            activePaths.add(absolutePath);
                        }
                        w1_2 serializer = storage.a;
                        c1_2 coordinator = (c1_2) storage.b.invoke(canonicalFile);
                        r0_2 onClose = new r0_2(canonicalFile, 0);
                        return new v0_2<>(canonicalFile, serializer, coordinator, onClose);
                    }
                case 1:
                    {
                        TextStyles.TextStyleSizes textStyle = (TextStyles.TextStyleSizes) target;
                        float size;
                        // Sizes are shared across styles; for example titleS, headlineXL and
                        // bodyXL all give 18, and the result is boxed as a Float. A constant
                        // without a case throws NoWhenBranchMatchedException, and ResourceThunk
                        // switches over the same enum for style resources.
                        switch (textStyle) {
                            case largeTitle:
                                size = 34.0F;
                                break;
                            case titleXL:
                                size = 28.0F;
                                break;
                            case titleL:
                                size = 24.0F;
                                break;
                            case titleM:
                                size = 20.0F;
                                break;
                            case titleS:
                            case headlineXL:
                            case bodyXL:
                                size = 18.0F;
                                break;
                            case titleXS:
                            case headlineS:
                            case bodyXS:
                                size = 12.0F;
                                break;
                            case headlineL:
                            case bodyL:
                                size = 16.0F;
                                break;
                            case headlineM:
                            case bodyM:
                                size = 15.0F;
                                break;
                            case bodyS:
                            case captionL:
                            case captionS:
                                size = 14.0F;
                                break;
                            case footnoteM:
                            case footnoteS:
                                size = 10.0F;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        return size;
                    }
                case 2:
                    return da.u_2.d((Runnable) target);
                case 3:
                    {
                        dd0.u1_2 descriptor = (dd0.u1_2) target;
                        return com.lansano.otpublishers.headless.UI.UIProperty.j_2.M(descriptor,
                                (SerialDescriptor[]) ((Lazy) descriptor.j).getValue());
                    }
                case 4:
                    {
                        g.q_2 owner = (g.q_2) target;
                        // Creates a new inner a_2 instance bound to owner each time the branch
                        // runs.
                        return owner.new a_2();
                    }
                case 5:
                    return (float) ((y2_2) ((h0.d2_2) target).a.e).m();
                case 6:
                    return !((i1.s1_2) target).B;
                case 7:
                    return ((j0.u1_2) target).isAttached();
                case 8:
                    return OrdersScreenKt.R((OrdersViewModel) target);
                case 9:
                    {
                        ((Function0) target).invoke();
                        // The target's own return value is dropped, and callers always get Unit.
                        return Unit.INSTANCE;
                    }
                case 10:
                    return PrePurchaseBaseFragment.V((PrePurchaseBaseFragment) target);
                case 11:
                    {
                        Widget widget = (Widget) target;
                        MetricsTracker tracker = widget.metricsTracker;
                        EventName eventName = WidgetTapEventsKt.getWidgetTap(EventName.Companion);
                        WidgetInitializer.Companion.getClass();
                        String widgetName = WidgetInitializer.widgetName;
                        BrameMexWidgetParameters parameters = widget.parameters;
                        LinkedHashMap analytics = WidgetAnalyticsParams.buildAnalytics(widgetName,
                                parameters.sectionLocation.source.id, widget.origin, null);
                        // Tracking runs before navigation, so a throw from buildAnalytics or track
                        // skips showFragment, and the tap is recorded before the new screen is
                        // requested.
                        tracker.track(new WidgetEventAnalytics(eventName, analytics));
                        RouteController router = widget.router;
                        String title = parameters.sectionLocation.title;
                        // The destination opens under the section title taken from the same
                        // parameters the analytics used.
                        router.showFragment(widget.destination, title);
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        // A linear scan for the largest c() value, read from a.i of each item; an
                        // empty list gives 0. Ties keep the earliest item, because only a strictly
                        // larger value replaces it: values 3, 7, 7, 2 select the item at position
                        // 1 and return 7.
                        ArrayList items = ((r3.r_2) target).e;
                        Object maxItem;
                        if (items.isEmpty()) {
                            maxItem = null;
                        } else {
                            maxItem = items.get(0);
                            float maxValue = ((r3.t_2) maxItem).a.i.c();
                            int lastIndex = dg.g_2.m(items);
                            int i = 1;
                            // The loop covers indices 1 through the value from dg.g_2.m, and it is
                            // skipped when that value is below 1, as with a one-item list.
                            if (1 <= lastIndex) {
                                while (true) {
                                    Object item = items.get(i);
                                    float value = ((r3.t_2) item).a.i.c();
                                    // Float.compare orders NaN above every number, so a NaN value
                                    // replaces any numeric maximum and is never replaced
                                    // afterward.
                                    if (Float.compare(maxValue, value) < 0) {
                                        maxItem = item;
                                        maxValue = value;
                                    }
                                    if (i == lastIndex) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                        }
                        r3.t_2 measuredItem = (r3.t_2) maxItem;
                        return measuredItem != null ? measuredItem.a.i.c() : 0.0F;
                    }
                case 13:
                    return TmxSnackbar.c((TmxSnackbar) target);
                case 14:
                    return AuroraBaseDialog.a((AuroraBaseDialog) target);
                case 15:
                    {
                        q2_2 state = (q2_2) target;
                        // A null state gives false without running anything. Otherwise a
                        // ViewFunction0 with index 16 runs on the state, and its result must be a
                        // Boolean or the cast throws ClassCastException.
                        return state != null ? ((Boolean) new ViewFunction0(state, 16).invoke()).booleanValue() : false;
                    }
                case 16:
                    return TmxTicketBarcodePagerView.B((TmxTicketBarcodePagerView) target);
                default:
                    return TmxTicketDetailsView.C((TmxTicketDetailsView) target);
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Only the static type changes: T is erased, so the original Throwable is thrown
        // unwrapped, and the RuntimeException return type just lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
