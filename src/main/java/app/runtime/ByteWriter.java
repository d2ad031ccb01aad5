/*
 * Abstract sink that writes length bytes from data at a position.
 */
package app.runtime;

public abstract class ByteWriter {
    public abstract void write(int position, byte[] data, int length);
}
