/*
 * Builds a File by joining a base directory and a file name with a slash. Each part comes from a
 * loader that is wrapped by SupplierUtil.memoize in the constructor.
 */
package app.runtime;

import app.keys.KeyRegistry;
import app.suppliers.MemoizedSupplier;
import app.suppliers.SupplierUtil;

import java.io.File;

public final class CacheFileLocator {
    public final KeyRegistry.Key defaultKey = KeyRegistry.DEFAULT;
    public final MemoizedSupplier baseDirSupplier;
    public final MemoizedSupplier fileNameSupplier;

    public CacheFileLocator(ByteString source, String fileName) {
        this.baseDirSupplier = SupplierUtil.memoize(new BaseDirLoader(this, source));
        this.fileNameSupplier = SupplierUtil.memoize(new FileNameLoader(this, fileName));
    }

    public final File getFile() {
        // A null from either supplier ends up as the text null in the path.
        return new File(String.valueOf((String) this.baseDirSupplier.get()) + "/" + ((String) this.fileNameSupplier.get()));
    }
}
