/*
 * Binder status callback that settles its task. A successful status completes the task with the
 * stored value, and any other status fails it with an API exception built from that status.
 */
package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;

public final class StatusResultCallback extends IStatusCallback.Stub {

    /**
     * Typed as Object but set only from a Boolean; a null value makes a successful status complete
     * the task with null.
     */
    public final Object value;
    public final tasks.CompletionSource task;

    public StatusResultCallback(Boolean value, tasks.CompletionSource task) {
        this.value = value;
        this.task = task;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, value, task);
    }
}
