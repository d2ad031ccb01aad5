/*
 * Draws three strokes whose shape is blended by the progress field. On each draw, lerp
 * interpolates the middle bar length, the outer strokes' offset and angle, and the canvas rotation
 * between start and end values; the path is built around the origin and then translated to the
 * bounds' center. The constructor takes the paint color, stroke width, gap, sizes and spin flag
 * from the drawerArrowStyle theme attributes.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dranotix.tickets.R;

import helpers.BeanHelper;

public final class DrawerArrowDrawable extends Drawable {
    public final float arrowSizeEnd;
    public final float arrowSizeStart;
    public float barOffset;
    public final int direction;
    public float gap;
    public final int intrinsicSize;
    public final Paint paint;
    public final Path path;
    public float progress;
    public boolean spin;
    public final float squareSide;

    public static final float ARROW_ANGLE = (float) Math.toRadians(45);

    public DrawerArrowDrawable(Context context) {
        super();
        path = new Path();
        paint = new Paint();
        direction = 2;
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(null, m.a_2.o, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        int color = a.getColor(3, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }

        float strokeWidth = a.getDimension(7, 0f);
        if (this.paint.getStrokeWidth() != strokeWidth) {
            this.paint.setStrokeWidth(strokeWidth);
            // barOffset is half the stroke projected at 45 degrees: a 4px stroke gives cos(45°)·2
            // ≈ 1.41. draw trims the middle bar by it and shifts the outer strokes by it.
            this.barOffset = (float) (Math.cos(ARROW_ANGLE) * (strokeWidth / 2f));
            invalidateSelf();
        }

        boolean spin = a.getBoolean(6, true);
        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }

        float gap = Math.round(a.getDimension(5, 0f));
        if (gap != this.gap) {
            this.gap = gap;
            invalidateSelf();
        }

        this.intrinsicSize = a.getDimensionPixelSize(4, 0);
        this.arrowSizeStart = Math.round(a.getDimension(2, 0f));
        this.squareSide = Math.round(a.getDimension(0, 0f));
        this.arrowSizeEnd = a.getDimension(1, 0f);
        a.recycle();
    }

    /**
     * Passes its arguments to BeanHelper.interpolate in the order b, a, t, a; draw calls it as
     * lerp(start, end, progress).
     */
    public static float lerp(float a, float b, float t) {
        return BeanHelper.interpolate(b, a, t, a);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int direction = this.direction;
        boolean rtl = false;

        // direction is fixed at 2, so rtl is true only when getLayoutDirection() returns 1, which
        // is RTL.
        if (direction == 0
                || (direction != 1 && (direction != 3 ? this.getLayoutDirection() != 1 : this.getLayoutDirection() != 0))) {
            rtl = false;
        }
        else {
            rtl = true;
        }

        // This is the diagonal of a square with side squareSide (side 10 gives ≈ 14.14), and it is
        // the outer strokes' length at the end value.
        float squaredSide = (float) Math.sqrt(this.squareSide * this.squareSide * 2);
        float arrowLength = lerp(this.arrowSizeStart, squaredSide, this.progress);
        float arrowSize = lerp(this.arrowSizeStart, this.arrowSizeEnd, this.progress);
        float middleBarLength = Math.round(lerp(0f, this.barOffset, this.progress));
        float rotation = lerp(0f, ARROW_ANGLE, this.progress);

        float canvasRotate;
        if (rtl) {
            canvasRotate = 0f;
        }
        else {
            canvasRotate = -180f;
        }

        float canvasRotate2;
        if (rtl) {
            canvasRotate2 = 180f;
        }
        else {
            canvasRotate2 = 0f;
        }

        float canvasRotation = lerp(canvasRotate, canvasRotate2, this.progress);
        // At angle 0 the outer stroke is horizontal, with width equal to its length and height 0.
        // At 45 degrees both are about 0.707 times the length, rounded.
        float arrowWidth = Math.round(arrowLength * Math.cos(rotation));
        float arrowHeight = Math.round(arrowLength * Math.sin(rotation));
        Path path = this.path;
        path.rewind();
        // Vertical offset of the outer strokes from the middle bar, blended from gap plus stroke
        // width toward the negative of barOffset.
        float topBottomArrowSize = lerp(this.gap + this.paint.getStrokeWidth(), -this.barOffset, this.progress);
        float arrowEdge = -arrowSize / 2f;
        // The path is centered on x = 0, so the canvas rotation turns it about its own middle.
        path.moveTo(arrowEdge + middleBarLength, 0f);
        path.rLineTo(arrowSize - middleBarLength * 2f, 0f);
        path.moveTo(arrowEdge, topBottomArrowSize);
        path.rLineTo(arrowWidth, arrowHeight);
        path.moveTo(arrowEdge, -topBottomArrowSize);
        path.rLineTo(arrowWidth, -arrowHeight);
        path.close();
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float remainingSpace = bounds.height() - 3f * strokeWidth;
        float gap = this.gap;
        // Integer division truncates before the doubling. For height 24, stroke 2 and gap 3:
        // remainingSpace is 18, (18 - 6) / 4 = 3, times 2 gives 6, so originY = 3 + 3 + 6 = 12.
        float originY = strokeWidth * 1.5f + gap + (int) (remainingSpace - gap * 2f) / 4 * 2;
        canvas.translate(bounds.centerX(), originY);

        // With spin, the canvas turns by the blended angle, negated in RTL; without spin, RTL only
        // flips the icon by 180 degrees.
        if (this.spin) {
            int flip;
            if (rtl) {
                flip = -1;
            }
            else {
                flip = 1;
            }
            canvas.rotate(canvasRotation * flip);
        }
        else if (rtl) {
            canvas.rotate(180f);
        }

        canvas.drawPath(path, this.paint);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicSize;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
