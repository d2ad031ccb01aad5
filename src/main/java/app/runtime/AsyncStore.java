/*
 * Declares asynchronous fetch, store and remove operations, each returning a ListenableFuture.
 */
package app.runtime;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncStore {
    ListenableFuture fetchAsync();

    ListenableFuture storeAsync();

    ListenableFuture removeAsync();
}
