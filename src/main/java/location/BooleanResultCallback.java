/*
 * Completes a task from a location result callback and passes true as the success value; onFinish
 * does nothing, so no cleanup follows the result.
 */
package location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;

public final class BooleanResultCallback extends ResultCallbackBase {

    public final tasks.CompletionSource task;

    public BooleanResultCallback(tasks.CompletionSource task) {
        this.task = task;
    }

    @Override
    public final void onResult(zzl result) {
        TaskUtil.setResultOrApiException(result.a, true, task);
    }

    @Override
    public final void onFinish() {
    }
}
