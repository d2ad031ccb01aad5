/*
 * Wraps a WrappedValue and forwards equality, hashing and text to it. EMPTY holds a wrapper around
 * a new WrappedValue.
 */
package app.runtime;

import java.util.Collections;
import java.util.List;

public final class Wrapper {
    public static final InstallmentsPaymentFirstCallbackAlt helper = new InstallmentsPaymentFirstCallbackAlt();
    public static final Wrapper EMPTY;
    public final WrappedValue delegate;

    static {
        List list = Collections.EMPTY_LIST;
        WrappedValue value = new WrappedValue();
        EMPTY = new Wrapper(value);
    }

    public Wrapper(WrappedValue delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Wrapper) {
            return ((Wrapper) other).delegate.equals(this.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal delegates give equal complemented hashes, so equals and hashCode agree; a delegate
        // hash of 5 becomes -6.
        return ~this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
