/*
 * Checked IOException subtype that carries only a detail message.
 */
package app.runtime;

import java.io.IOException;

public final class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }
}
