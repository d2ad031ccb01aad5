/*
 * A Function2 that stores a flag, a Function0 and an int. On each invoke it passes them, together
 * with the incoming Composer and boxed int, to callCountdownTimer and returns that call's result.
 */
package ticket.wayfinder;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketsViewCountdownTimerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CountdownTimerLambda implements Function2 {
    public final /* synthetic */ boolean $boostPlus;
    public final /* synthetic */ Function0 $iconRes;
    public final /* synthetic */ int $$changed;

    public CountdownTimerLambda(boolean z, Function0 function0, int i) {
        this.$boostPlus = z;
        this.$iconRes = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The helper's argument order differs from the field order: the flag, then $$changed, then
        // the Function0, then the Composer and the incoming int.
        return WayfinderTicketsViewCountdownTimerKt.callCountdownTimer(this.$boostPlus, this.$$changed, this.$iconRes, composer, intValue);
    }
}
