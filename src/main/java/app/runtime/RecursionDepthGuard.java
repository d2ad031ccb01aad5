/*
 * Tracks a nesting depth that close lowers by one each time. It fails with an AssertionError if it
 * is closed while the depth is already zero or below.
 */
package app.runtime;

import java.io.Closeable;

public final class RecursionDepthGuard implements Closeable {
    public static final PerThreadValue token = new PerThreadValue();
    public int depth = 0;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        int i = this.depth;
        if (i <= 0) {
            throw new AssertionError("Mismatched calls to RecursionDepth (possible error in core library)");
        }
        this.depth = i - 1;
    }
}
