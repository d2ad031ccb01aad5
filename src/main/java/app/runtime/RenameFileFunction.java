/*
 * Asynchronously moves a file onto the given URI from a source URI derived from it, within one
 * file backend, and reports the outcome as a future.
 */
package app.runtime;

import android.net.Uri;

import app.concurrent.AsyncTransform;
import app.concurrent.CompletedFuture;
import app.concurrent.FutureOps;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class RenameFileFunction implements AsyncTransform {
    public final FileStore fileSystem;

    public RenameFileFunction(FileStore fileSystem) {
        this.fileSystem = fileSystem;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        Uri uri = (Uri) input;
        FileStore fileSystem = this.fileSystem;
        fileSystem.getClass();
        // String.valueOf turns a null path into the text "null" before the concatenation.
        Uri sourceUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat("")).build();
        try {
            UriResolver resolver = fileSystem.resolver;
            BackendUri resolved = resolver.resolve(sourceUri);
            // A missing source is not an error; the function just returns the completed null
            // result.
            if (resolved.backend.exists(resolved.uri)) {
                BackendUri from = resolver.resolve(sourceUri);
                BackendUri to = resolver.resolve(uri);
                FileBackend backend = from.backend;
                // Both URIs must resolve to the same backend object, since rename is called on a
                // single backend.
                if (backend != to.backend) {
                    throw new BackendMismatchException("Cannot rename file across backends");
                }
                backend.rename(from.uri, to.uri);
            }
        } catch (IOException e) {
            return FutureOps.failed(e);
        }
        return CompletedFuture.NULL_RESULT;
    }
}
