/*
 * Single Function1 that picks one of three jobs by variant, casting first and second to what that
 * job needs. Variant 0 forwards a View click to a callback, passing a captured timeline entry.
 * Variant 1 places a captured placeable at a position taken from an r1_2 node. Any other variant
 * fills a semantics receiver with a label and a click action.
 */
package app.timeline;

import android.view.View;

import app.actions.ClickActionLambda;

import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItems;

import e3.w1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.r1_2;

import o3.h0_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import o3.p_2;

public final class DispatchingLambda implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DispatchingLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                {
                    // Click on a timeline view forwards the bound entry
                    Function1 onEntryClick = (Function1) this.first;
                    TimelineItems.Entry entry = (TimelineItems.Entry) this.second;
                    // The View itself is only null-checked; the entry passed on was captured at
                    // construction.
                    Intrinsics.checkNotNullParameter((View) argument, "it");
                    onEntryClick.invoke(entry);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Places the measured child at the packed x/y position
                    r1_2 offsetNode = (r1_2) this.first;
                    w1_2 placeable = (w1_2) this.second;
                    w1_2.a_2 placementScope = (w1_2.a_2) argument;
                    // The position packs x into the high 32 bits and y into the low 32 bits; e.g.
                    // 0x0000000A00000014 gives x 10 and y 20.
                    long position = offsetNode.a.invoke(placementScope).a;
                    if (offsetNode.b) {
                        w1_2.a_2.n(placementScope, placeable, (int) (position >> 32), (int) (position & 0xffffffffL));
                    } else {
                        w1_2.a_2.v(placementScope, placeable, (int) (position >> 32), (int) (position & 0xffffffffL), null, 12);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Semantics with a label and a click action
                    String label = (String) this.first;
                    Function0 onClick = (Function0) this.second;
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) argument;
                    h0_2.o(receiver, 1.0F);
                    h0_2.f(label, receiver);
                    // onClick is wrapped in ClickActionLambda and registered under p_2.b with a
                    // null label.
                    ClickActionLambda action = new ClickActionLambda(1, onClick);
                    receiver.a(p_2.b, new o3.a_2<>(null, action));
                    return Unit.INSTANCE;
                }
        }
    }
}
