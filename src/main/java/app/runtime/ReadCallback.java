/*
 * Reads one result from a resolved backend URI and may throw IOException.
 */
package app.runtime;

import java.io.IOException;

public interface ReadCallback {
    Object read(BackendUri connection) throws IOException;
}
