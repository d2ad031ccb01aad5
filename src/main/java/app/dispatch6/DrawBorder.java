/*
 * Draws a shape with a stored brush and color on a draw scope, choosing one of three paths. When
 * filled is true it draws with defaults and ignores offset, size and shape. Otherwise the x
 * component of the packed color is compared with width: below width, it draws inside bounds inset
 * by radius and restores the draw state afterwards; at or above width, it draws at the stored
 * offset and size with the shape and a color derived by BorderMath.b.
 */
package app.dispatch6;

public final class DrawBorder implements kotlin.jvm.functions.Function1 {
    public final boolean filled;
    public final n2.v_2 style;
    public final long color;
    public final float width;
    public final float radius;
    public final long offset;
    public final long size;
    public final p2.h_2 shape;

    public DrawBorder(boolean filled, n2.v_2 brush, long color, float stroke, float cornerRadius, long offset, long size, p2.h_2 strokeStyle) {
        this.filled = filled;
        this.style = brush;
        this.color = color;
        this.width = stroke;
        this.radius = cornerRadius;
        this.offset = offset;
        this.size = size;
        this.shape = strokeStyle;
    }

    @Override
    public final Object invoke(Object obj) {
        p2.b_2 drawScope = (p2.b_2) obj;
        // Called first, so it runs on all three paths.
        drawScope.I1();
        boolean filled = this.filled;
        androidx.compose.ui.graphics.drawscope.DrawScope drawContext = drawScope;
        n2.v_2 brush = this.style;
        long drawColor = this.color;
        if (filled) {
            androidx.compose.ui.graphics.drawscope.DrawScope.x1(drawContext, brush, 0L, 0L, drawColor, 0.0F, null, null, 246);
        } else {
            long color = this.color;
            // the high 32 bits of the packed value hold the x component
            if (Float.intBitsToFloat((int) (color >> 32)) < this.width) {
                long e = drawContext.e();
                long safeSize = (e >> 32);
                // Splits the packed value from e(): the high 32 bits give the width and the low 32
                // bits the height. Example: 100f and 50f with radius 4 give the bounds 4, 4, 96,
                // 46.
                float width = Float.intBitsToFloat((int) ((safeSize << 32) >> 32)) - this.radius;
                long safeSize1 = e & 0xFFFFFFFFL;
                float e2 = Float.intBitsToFloat((int) safeSize1);
                float height = e2 - this.radius;
                p2.a_2$b drawParams = drawContext.o1();
                // The value from d() is kept and passed to c0.i0_2.j in the finally block, so it
                // is restored even if drawing throws.
                long size = drawParams.d();
                drawParams.a().n();
                try {
                    drawParams.a.e(this.radius, this.radius, width, height, 0);
                    androidx.compose.ui.graphics.drawscope.DrawScope.x1(drawContext, brush, 0L, 0L, drawColor, 0.0F, null, null, 246);
                } finally {
                    c0.i0_2.j(drawParams, size);
                }
            } else {
                // Only this path uses offset, size and shape.
                long fillColor = BorderMath.b(this.width, color);
                androidx.compose.ui.graphics.drawscope.DrawScope.x1(drawContext, brush, this.offset, this.size, fillColor, 0.0F, this.shape, null, 208);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
