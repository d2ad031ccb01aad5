/*
 * Abstract ByteString subtype whose constructor takes a byte array but keeps no field of its own.
 */
package app.runtime;

public abstract class ByteArrayBase extends ByteString {
    public ByteArrayBase(final byte[] array) {
    }
}
