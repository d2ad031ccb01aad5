/*
 * Wraps an sd.j_2 output so that close and flush run only while the wrapper is open. Closing ends
 * a still open array with r0 and closes the output only when closeOutput was set.
 */
package fe;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public final class d0_2 implements Closeable, Flushable {
    /**
     * Set once close runs, so any later close or flush returns without touching the output.
     */
    public boolean d;
    public boolean c;
    public final sd.j_2 a;
    /**
     * When false, close leaves the output open for the caller to release.
     */
    public final boolean b;
    public d0_2(ve.j_2 provider, sd.j_2 output, boolean closeOutput, y_2.b_2 serializers) {
        this.a = output;
        this.b = closeOutput;
        serializers.getValueSerializer();
        serializers.getTypeSerializer();
        e0_2 config = provider.getConfig();
        config.isEnabled(f0_2.FLUSH_AFTER_WRITE_VALUE);
        config.isEnabled(f0_2.CLOSE_CLOSEABLE);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        if (this.d) {
            return;
        }
        // The flag is set before any output call, so a second close returns even if r0 or close
        // throws.
        this.d = true;
        boolean wasOpen = this.c;
        sd.j_2 out = this.a;
        if (wasOpen) {
            // close the still open array before releasing the output
            this.c = false;
            out.r0();
        }
        if (this.b) {
            out.close();
        }
    }

    @Override // java.io.Flushable
    public final void flush() throws IOException {
        if (this.d) {
            return;
        }
        // Flushes only the output and leaves any open array and the closed state unchanged.
        this.a.flush();
    }
}
