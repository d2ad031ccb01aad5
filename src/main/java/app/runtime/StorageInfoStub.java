package app.runtime;

import tasks.TaskSource;

/**
 * Callback stub registered under the storage-info callbacks interface name, keeping the given task
 * source. The client argument is not stored.
 */
public final class StorageInfoStub extends CallbackStub {
    public final TaskSource completionSource;

    public StorageInfoStub(StatusApiClient client, TaskSource completionSource) {
        super("com.google.android.gms.phenotype.internal.IGetStorageInfoCallbacks");
        this.completionSource = completionSource;
    }
}
