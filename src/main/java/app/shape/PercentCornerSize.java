package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import androidx.core.math.MathUtils;

import java.util.Arrays;

/**
 * An implementation of {@link CornerSize} derived from a stored percentage and the shape's
 * bounds.
 */
public final class PercentCornerSize implements CornerSize {

    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // Capped at half the shorter side, so opposite corners cannot overlap.
        float maximumCornerSize = Math.min(bounds.width() / 2, bounds.height() / 2);
        // The stored fraction is scaled by the shorter side, then clamped. With 100x40 bounds the
        // cap is 20, so 0.25 gives 10 and -0.1 gives 0.
        return MathUtils.clamp(
                percent * Math.min(bounds.width(), bounds.height()), 0, maximumCornerSize);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize that = (PercentCornerSize) o;
        return percent == that.percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {percent});
    }
}
