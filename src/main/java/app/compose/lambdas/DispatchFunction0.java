/*
 * Zero-argument callback chosen by kind from two captured objects. Kind 0 reports an interest's id
 * and selected flag. Kind 1 opens a preferences store by name. Kind 2 delegates to
 * ExternalEventBottomSheetKt.b. Any other kind calls p0 on first with three fields of second.
 */
package app.compose.lambdas;

import android.content.Context;

import app.interests.InterestState;

import com.dranotix.tickets.eventlist.composables.ExternalEventBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.ui.compose.c7_2;

import q1.g1_2;

public final class DispatchFunction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction0(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function2 onCheckedChange = (Function2) this.first;
                InterestState interestState = (InterestState) this.second;
                // The id and flag are read at call time from the captured interest, not when it
                // was captured.
                onCheckedChange.invoke(interestState.id, interestState.selected);
                return Unit.INSTANCE;
            case 1:
                Context context = (Context) this.first;
                e6.a_2 dataStoreName = (e6.a_2) this.second;
                // A null context throws here, before the store call is reached.
                Intrinsics.checkNotNull(context);
                // The store name gets the .preferences_pb suffix; for example, settings becomes
                // settings.preferences_pb. A null name throws first.
                String name = dataStoreName.a;
                Intrinsics.checkNotNullParameter(name, "name");
                // Preferences file named after the store
                return a6.a_2.l(context, name.concat(".preferences_pb"));
            case 2:
                return ExternalEventBottomSheetKt.b((CoroutineScope) this.first, (c7_2) this.second);
            default:
                androidx.compose.runtime.c_2 traceContext = (androidx.compose.runtime.c_2) this.first;
                g1_2 startRestartGroup = (g1_2) this.second;
                // Passes fields a, g and b of second, in that order.
                traceContext.p0(startRestartGroup.a, startRestartGroup.g, startRestartGroup.b);
                return Unit.INSTANCE;
        }
    }
}
