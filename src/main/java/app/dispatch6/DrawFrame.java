/*
 * Each call runs I1 on the draw scope, then one DrawScope.W call with the stored brush, start, end
 * and painter and a zero float. It keeps no state between calls.
 */
package app.dispatch6;

public final class DrawFrame implements kotlin.jvm.functions.Function1 {
    public final n2.v_2 style;
    public final long end;
    public final p2.e_2 painter;
    public final long start;

    /**
     * The constructor takes start before end, the reverse of the field order.
     */
    public DrawFrame(n2.v_2 brush, long start, long end, p2.e_2 painter) {
        this.style = brush;
        this.start = start;
        this.end = end;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object obj) {
        p2.b_2 drawScope = (p2.b_2) obj;
        drawScope.I1();
        androidx.compose.ui.graphics.drawscope.DrawScope.W(drawScope, this.style, this.start, this.end, 0.0f, this.painter, null, 0, 104);
        return kotlin.Unit.INSTANCE;
    }
}
