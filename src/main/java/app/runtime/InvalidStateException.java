/*
 * IllegalStateException subclass that carries only a message, with no cause.
 */
package app.runtime;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String message) {
        super(message);
    }

}
