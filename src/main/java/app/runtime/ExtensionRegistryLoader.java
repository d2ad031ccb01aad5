/*
 * Finds an ExtensionTable by first loading a loader class by fixed name and creating it through
 * its no-argument constructor. If that class is absent, it runs each loader in a fixed array,
 * logging and skipping any that fail. It returns the only table, null when there are none, or the
 * result of a reflective static combine call for several. With the empty array shown, the fallback
 * collects no tables and returns null.
 */
package app.runtime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ExtensionRegistryLoader {
    public abstract ExtensionTable loadExtension();

    public static ExtensionTable load() {
        ClassLoader classLoader = ExtensionRegistryLoader.class.getClassLoader();
        if (ExtensionTable.class.equals(ExtensionTable.class)) {
            Class loaderClass = null;
            try {
                // Passing true runs the class's static initializers on load.
                loaderClass = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader);
            } catch (ClassNotFoundException unused) {
                // Falls back to the loaders listed below.
            }
            if (loaderClass != null) {
                ExtensionRegistryLoader loader;
                try {
                    loader = (ExtensionRegistryLoader) loaderClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure to build the loader is rethrown as
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
                return (ExtensionTable) ExtensionTable.class.cast(loader.loadExtension());
            }
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ExtensionRegistryLoader[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList list = new ArrayList<>();
        while (iterator.hasNext()) {
            try {
                list.add((ExtensionTable) ExtensionTable.class.cast(((ExtensionRegistryLoader) iterator.next()).loadExtension()));
            } catch (ServiceConfigurationError e) {
                Logger.getLogger(ExtensionLookup.class.getName())
                        .logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load",
                        "Unable to load ".concat(ExtensionTable.class.getSimpleName()), e);
            }
        }
        if (list.size() == 1) {
            return (ExtensionTable) list.get(0);
        }
        if (list.size() == 0) {
            return null;
        }
        try {
            Class[] parameterTypes = {Collection.class};
            // combine is looked up as a static method taking a Collection and invoked with a null
            // receiver on the list.
            return (ExtensionTable) ExtensionTable.class.getMethod("combine", parameterTypes).invoke(null, list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
