/*
 * Callable that writes an event record to a URI through the client's snapshot service, with one
 * default StorageOption attached to the writer. A failure while getting the service or writing is
 * logged as a warning that the named config's flags may be stale. The call returns null whether or
 * not it succeeded, so its result never signals the outcome.
 */
package app.runtime;

import app.storage.StorageOption;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.logging.Level;

public final class SnapshotUpdateTask implements Callable {
    public final UpdateTarget flagSource;
    public final EventRecord snapshotSource;

    public SnapshotUpdateTask(UpdateTarget flagSource, EventRecord snapshotSource) {
        this.flagSource = flagSource;
        this.snapshotSource = snapshotSource;
    }

    @Override
    public final Object call() {
        final EventRecord snapshotSource = this.snapshotSource;
        final UpdateTarget flagSource = this.flagSource;
        final UpdateClient flagClient = flagSource.client;
        final StorageOption[] options = new StorageOption[] {new StorageOption()};
        try {
            final SnapshotService snapshotService = (SnapshotService) flagClient.serviceSupplier.get();
            final com.lansano.otpublishers.headless.Internal.Helper.e0_2 writer =
                    new com.lansano.otpublishers.headless.Internal.Helper.e0_2(snapshotSource);
            writer.b = options;
            snapshotService.write(flagSource.uri, writer);
        } catch (final IOException | RuntimeException e) {
            AsyncLogger.log(Level.WARNING, flagClient.getLogger(), e,
                    "Failed to update snapshot for %s flags may be stale.", flagSource.configName);
        }
        return null;
    }
}
