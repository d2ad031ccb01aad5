/*
 * Draws one bullet marker onto an Android Canvas with the Paint and position captured at
 * construction. invoke gets an androidx Outline from the span's Shape, passing the stored offset,
 * a LayoutDirection built from the stored int, and the span's Density, then draws according to the
 * Outline subtype. Generic and non-circular rounded outlines are drawn as Android paths under a
 * temporary translation bracketed by save and restore. Circular rounded and rectangular outlines
 * are drawn from computed coordinates without changing the canvas matrix.
 */
package app.spans2;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.BeanHelper;




import n2.AndroidPath_androidKt;

import shapes.ShapeUtils;


/**
 * kotlin.jvm.functions.Function0 that draws one bullet shape. All drawing is done in invoke(), against the canvas and
 * paint captured at construction.
 */
public final class TextDrawCommand implements kotlin.jvm.functions.Function0 {
    public final BulletSpan layoutData;
    public final long offset;
    /**
     * Any value above zero selects Ltr, and zero or below selects Rtl. The raw value also
     * multiplies the width in the circular branch.
     */
    public final int layoutDirection;
    public final Canvas canvas;
    public final Paint paint;
    public final int startX;
    public final float centerY;

    public TextDrawCommand(BulletSpan bulletSpan, long j, int i, Canvas canvas, Paint paint, int i2, float f) {
        this.layoutData = bulletSpan;
        this.offset = j;
        this.layoutDirection = i;
        this.canvas = canvas;
        this.paint = paint;
        this.startX = i2;
        this.centerY = f;
    }

    // Draws the bullet's outline, vertically centered on centerY and starting at startX.
    @Override
    public final Object invoke() {
        BulletSpan layoutData = this.layoutData;
        androidx.compose.ui.graphics.Shape shape = layoutData.spanStyle;
        int direction = this.layoutDirection;
        androidx.compose.ui.unit.LayoutDirection layoutDirection;
        if (direction > 0) {
            layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr;
        } else {
            layoutDirection = androidx.compose.ui.unit.LayoutDirection.Rtl;
        }

        androidx.compose.ui.unit.Density brush = layoutData.brush;
        androidx.compose.ui.graphics.Outline outline = shape.a(this.offset, layoutDirection, brush);

        float x = this.startX;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        float y = this.centerY;

        if (outline instanceof androidx.compose.ui.graphics.Outline.Generic) {
            // save and restore keep the translation from carrying over to later drawing on the
            // shared canvas. For example, centerY 40 with bounds.d minus bounds.b of 10 puts the
            // path origin at (startX, 35).
            canvas.save();
            androidx.compose.ui.graphics.Path path = ((androidx.compose.ui.graphics.Outline.Generic) outline).a;
            androidx.compose.ui.geometry.Rect bounds = path.getBounds();
            canvas.translate(x, y - (bounds.d - bounds.b) / 2.0F);
            // drawPath needs the android.graphics.Path that only AndroidPath exposes, so any other
            // Path implementation throws.
            if (!(path instanceof androidx.compose.ui.graphics.AndroidPath)) {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }

            canvas.drawPath(((androidx.compose.ui.graphics.AndroidPath) path).a, paint);
            canvas.restore();

        } else if (outline instanceof androidx.compose.ui.graphics.Outline.Rounded) {
            androidx.compose.ui.geometry.RoundRect roundRect = ((androidx.compose.ui.graphics.Outline.Rounded) outline).a;
            if (!ShapeUtils.isCircle(roundRect)) {
                // The path is rebuilt from the RoundRect on every invoke and drawn with the same
                // translate pattern as the generic branch.
                androidx.compose.ui.graphics.AndroidPath androidPath = AndroidPath_androidKt.a();
                androidx.compose.ui.graphics.Path.i(androidPath, roundRect);

                canvas.save();
                canvas.translate(x, y - roundRect.a() / 2.0F);
                canvas.drawPath(androidPath.a, paint);
                canvas.restore();
            } else {
                // Corner radius is packed into the upper 32 bits.
                float radius = Float.intBitsToFloat((int) (roundRect.e >> 32));
                // No translation is applied here, so no save or restore is needed. With startX
                // 100, roundRect.b() of 8 and direction -1, the right edge is 92.
                canvas.drawRoundRect(x, y - roundRect.a() / 2.0F, roundRect.b() * direction + x, roundRect.a() / 2.0F + y, radius, radius, paint);
            }
        } else if (outline instanceof androidx.compose.ui.graphics.Outline.Rectangle) {
            androidx.compose.ui.geometry.Rect value = ((androidx.compose.ui.graphics.Outline.Rectangle) outline).a;
            final float heightDiv2 = (value.d - value.b) / 2.0F;
            canvas.drawRect(
                x,
                y - heightDiv2,
                BeanHelper.computeWidth(value.c, value.a, direction, x),
                heightDiv2 + y,
                paint
            );
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }

        return kotlin.Unit.INSTANCE;
    }
}
