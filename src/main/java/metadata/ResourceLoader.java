/*
 * Opens a classpath resource through Class.getResourceAsStream, so a path without a leading slash
 * resolves against this class's package. A missing resource logs a warning and returns null.
 */
package metadata;

import am.c_2;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements c_2 {

    public static final Logger LOG = Logger.getLogger(ResourceLoader.class.getName());

    @Override
    public final InputStream a(String path) {
        final InputStream stream = ResourceLoader.class.getResourceAsStream(path);
        if (stream == null) {
            LOG.log(Level.WARNING, "File " + path + " not found");
        }
        return stream;
    }
}
