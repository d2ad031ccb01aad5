/*
 * Signals that an encoder writing into a fixed byte array needed more room than was left. All
 * constructors share one base message. The detailed form appends the write position, the limit and
 * the requested length, and keeps the cause.
 */
package app.runtime;

import app.text.StringBuilders;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
    public OutOfSpaceException() {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }

    public OutOfSpaceException(long position, long limit, int length, Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: "
                + StringBuilders.builder("Pos: ", position, ", limit: ").append(limit).append(", len: ").append(length).toString(), cause);
    }

    public OutOfSpaceException(Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}
