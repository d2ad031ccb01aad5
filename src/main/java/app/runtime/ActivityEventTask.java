/*
 * Task that forwards one of two events to a service when run. Kind 0 passes a Bundle to
 * setConditionalUserProperty with the inherited timestamp; kind 1 reports a stopped Activity with
 * the inherited elapsed time. The constructor used fixes kind, and execute casts argument and
 * owner to match it.
 */
package app.runtime;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdd;

import java.util.Objects;

public final class ActivityEventTask extends BaseTask {
    public final int kind;
    public final Object argument;
    public final Object owner;

    public ActivityEventTask(EventOwner eventOwner, Bundle bundle) {
        // requireNonNull makes a null owner fail here rather than later inside execute.
        super(Objects.requireNonNull(eventOwner), true);
        this.kind = 0;
        this.argument = bundle;
        this.owner = eventOwner;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                // checkNotNull throws if the owner's service is null at the moment the task runs.
                Preconditions.checkNotNull(((EventOwner) this.owner).service).setConditionalUserProperty((Bundle) this.argument, timestamp);
                return;
            default:
                Preconditions.checkNotNull(((ActivityOwner) this.owner).eventOwner.service).onActivityStoppedByScionActivityInfo(zzdd.T((Activity) this.argument), elapsedTime);
                return;
        }
    }

    public ActivityEventTask(ActivityOwner activityOwner, Activity activity) {
        super(activityOwner.eventOwner, true);
        this.kind = 1;
        this.argument = activity;
        this.owner = activityOwner;
    }
}
