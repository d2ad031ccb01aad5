/*
 * Holds four one-argument callbacks behind one Function1, chosen by the stored kind, with two
 * captured objects cast per branch. The branches link a child transition to its parent, forward a
 * concerts click, fold a handled flag over repeated calls, or wrap a supplied Function0 into an
 * h0.k1_2.
 */
package app.functions;

import android.view.View;

import com.dranotix.tickets.event_tickets.modules.upcoming_artist_team.UpcomingArtistTeamModule;

import app.functions.g2_2;
import app.functions.z1_2;

public final class BranchingFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public BranchingFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        boolean z = true;
        switch (i) {
            case 0:
                z1_2 parent = (z1_2) first;
                z1_2 child = (z1_2) second;
                // The child is added to parent.j before the g2_2 is built, so the link exists even
                // if the returned value is dropped.
                parent.j.add(child);
                return new g2_2(0, parent, child);
            case 1:
                return UpcomingArtistTeamModule.invokeConcertsClick((UpcomingArtistTeamModule) first, (String) second, (View) obj);
            case 2:
                a3.z_2 target = (a3.z_2) first;
                kotlin.jvm.internal.Ref.BooleanRef handled = (kotlin.jvm.internal.Ref.BooleanRef) second;
                // handled becomes true once any call sees r1 return true, and then stays true; the
                // return value is its negation. Example: handled false and r1 false leaves handled
                // false and returns true, while r1 true sets handled and returns false.
                boolean result = ((h0.p0_2) obj).r1(target);
                if (!handled.element && !result) {
                    z = false;
                }
                handled.element = z;
                return Boolean.valueOf(!z);
            default:
                k4.c_2 owner = (k4.c_2) first;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) second;
                kotlin.jvm.functions.Function0 provider = (kotlin.jvm.functions.Function0) obj;
                da.t_2 positionLambda = new da.t_2(1, provider);
                aq.d_2 stateLambda = new aq.d_2(4, owner, state);
                // The supplied Function0 is wrapped in a da.t_2 and paired with an aq.d_2 over the
                // captured owner and state to build the result.
                return new h0.k1_2(positionLambda, stateLambda, h0.a2_2.a);
        }
    }
}
