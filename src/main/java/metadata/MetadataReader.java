/*
 * Reads a list of metadata entries from an object stream through i_2.readExternal, and closes the
 * source whether parsing succeeds or fails.
 */
package metadata;

import am.i_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {

    public static final Logger LOG = Logger.getLogger(MetadataReader.class.getName());

    public MetadataReader() {}

    public final List readMetadata(InputStream stream) {
        // A null stream gives an empty list, while a stream that parses to no entries throws.
        if (stream == null) {
            return Collections.emptyList();
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(stream);
            final i_2 metadataList = new i_2();
            metadataList.readExternal(ois);
            if (metadataList.getMetadataList().isEmpty()) {
                throw new IllegalStateException("Empty metadata");
            }
            return metadataList.getMetadataList();
        } catch (final IOException e) {
            // Read failures become IllegalStateException, including a bad stream header detected
            // while the ObjectInputStream is built.
            throw new IllegalStateException("Unable to parse metadata file", e);
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps. If it was never
            // built, the raw stream is closed directly.
            if (ois != null) {
                close(ois);
            } else {
                close(stream);
            }
        }
    }

    public MetadataReader(int unused) {}

    /**
     * Close errors are logged and swallowed so they do not replace the method's result or
     * exception.
     */
    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (final IOException e) {
            LOG.log(Level.WARNING, "Error closing input stream (ignored)", e);
        }
    }
}
