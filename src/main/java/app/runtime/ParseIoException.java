/*
 * A final IOException subtype that carries either a message or a wrapped cause.
 */
package app.runtime;

import java.io.IOException;

public final class ParseIoException extends IOException {
    public ParseIoException(String message) {
        super(message);
    }

    public ParseIoException(Throwable cause) {
        super(cause);
    }
}
