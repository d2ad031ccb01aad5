/*
 * Output stream wrapper that passes each write to the wrapped stream and then calls onWrite on
 * every listener. There is one call per write, however many bytes that write carried. Listeners
 * run only after the underlying write returns, so a write that throws IOException notifies none of
 * them.
 */
package app.runtime;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerOutputStream extends ForwardingOutputStream {
    public static final int DEFAULT_MODE = 0;
    /**
     * The list passed in is stored by reference, not copied.
     */
    public final ArrayList<WriteListener> listeners;

    public ListenerOutputStream(OutputStream outputStream, ArrayList<WriteListener> arrayList) {
        super(outputStream);
        this.listeners = arrayList;
    }

    @Override
    public final void close() throws IOException {
        // Any Throwable raised while visiting a listener is swallowed, so the wrapped stream is
        // still closed.
        Iterator<WriteListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            WriteListener next = it.next();
            try {
                next.getClass();
            } catch (Throwable th) {
            }
        }
        super.close();
    }

    @Override
    public final void write(int i) throws IOException {
        ((ForwardingOutputStream) this).out.write(i);
        Iterator<WriteListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            // If a listener throws, the loop stops and later listeners miss this write, although
            // the bytes were already written.
            it.next().onWrite();
        }
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        ((ForwardingOutputStream) this).out.write(bArr, i, i2);
        Iterator<WriteListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onWrite();
        }
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        ((ForwardingOutputStream) this).out.write(bArr);
        Iterator<WriteListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            WriteListener next = it.next();
            int length = bArr.length;
            next.onWrite();
        }
    }
}
