/*
 * Task that, when executed, reports its Activity as started to the service of its owner's event
 * owner, passing the elapsed time inherited from BaseTask; it throws if that service is null at
 * that point.
 */
package app.runtime;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdd;

public final class ActivityStartedTask extends BaseTask {
    public final Activity activity;
    public final ActivityOwner owner;

    public ActivityStartedTask(ActivityOwner activityOwner, Activity activity) {
        super(activityOwner.eventOwner, true);
        this.activity = activity;
        this.owner = activityOwner;
    }

    @Override
    public final void execute() {
        Preconditions.checkNotNull(this.owner.eventOwner.service).onActivityStartedByScionActivityInfo(zzdd.T(this.activity), elapsedTime);
    }
}
