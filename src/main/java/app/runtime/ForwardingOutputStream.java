/*
 * FilterOutputStream that passes array writes to the wrapped stream in one call, instead of the
 * inherited byte-by-byte loop. Single-byte writes, flush and close keep FilterOutputStream's
 * behaviour.
 */
package app.runtime;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ForwardingOutputStream extends FilterOutputStream {

    public ForwardingOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public void write(byte[] b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

}
