/*
 * Immutable boolean in the runtime value model. As a string it is "true" or "false", and as a
 * number it is 1.0 or 0.0. The only function it answers to is toString. Equality and hashing use
 * only the wrapped flag, so equal values can serve as map keys.
 */
package app.runtime;

import java.util.ArrayList;
import java.util.Iterator;

import text.StringConcat;

public final class BooleanValue implements Value {
    public final boolean value;

    public BooleanValue(Boolean v) {
        // A null Boolean is stored as false.
        this.value = (v != null) ? v.booleanValue() : false;
    }

    /** Native value; no nested values. */
    @Override
    public final Iterator iterator() {
        return null;
    }


    @Override
    public final Value invoke(String functionName, EvaluationContext context, ArrayList arguments) {
        if ("toString".equals(functionName)) {
            return new StringValue(Boolean.toString(value));
        }

        // Any other name fails with a message such as "true.length is not a function.".
        throw new IllegalArgumentException(StringConcat.concat(Boolean.toString(value), ".", functionName, " is not a function."));
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BooleanValue)) {
            return false;
        }
        BooleanValue otherValue = (BooleanValue) other;
        // Two instances are equal exactly when their flags match, in line with hashCode below.
        return value == otherValue.value;
    }


    @Override
    public final int hashCode() {
        return Boolean.valueOf(value).hashCode();
    }


    @Override
    public final Value copy() {
        // The copy is a new instance with the same flag.
        return new BooleanValue(value);
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    @Override
    public final String asString() {
        return Boolean.toString(value);
    }

    @Override
    public final Double asNumber() {
        return value == true ? 1d : 0d;
    }

    @Override
    public final Boolean asBoolean() {
        return value;
    }
}
