/*
 * Supplies a corner size that ignores the shape's bounds and returns the stored value unchanged;
 * equality compares the stored float directly and hashing wraps it in a one-element array.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/**
 *
 * An implementation of {@link CornerSize} that has a fixed value for any shapes.
 */
public final class FixedCornerSize implements CornerSize {

    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize that = (FixedCornerSize) o;
        return size == that.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {size});
    }

    @Override
    public final String toString() {
        // Renders the value with a px suffix, so a size of 12 becomes 12.0px.
        return new StringBuilder().append(size).append("px").toString();
    }
}
