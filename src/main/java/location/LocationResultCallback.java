/*
 * onResult settles the task from the result, and onFinish calls release on the owner. This differs
 * from the boolean variant, which does nothing when it finishes.
 */
package location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;

public final class LocationResultCallback extends ResultCallbackBase {

    public final tasks.CompletionSource task;
    public final LocationOwner owner;

    public LocationResultCallback(tasks.CompletionSource task, LocationOwner owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void onResult(zzl result) {
        TaskUtil.setResultOrApiException(result.a, task);
    }

    @Override
    public final void onFinish() {
        owner.release();
    }
}
