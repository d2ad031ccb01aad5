/*
 * Packs five unrelated single-argument callbacks into one class, choosing the branch by kind. Each
 * branch reads the two captured objects as its inputs: a match-range collector, a graphics-layer
 * transform, a factory, a database write and a conditional path draw.
 */
package app.callbacks;

import kotlin.jvm.internal.Ref.IntRef;

import java.util.Map;

import app.ui.compose.a5_2;
import app.ui.compose.c7_2;

import n2.j1_2;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.runtime.MutableState;
import q1.x2_2;

import r0.e1_2;

import kotlin.Unit;

import x0.i1_2;

public final class MixedActionFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Kinds 0 to 3 have their own branches; every other value takes the path-drawing default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MixedActionFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int kind = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            case 0:
                IntRef startIndex = (IntRef) firstValue;
                IntRef endIndex = (IntRef) secondValue;
                hc0.j_2 match = (hc0.j_2) p0;
                // Runs once per match. The -1 sentinel lets only the first call set startIndex,
                // while endIndex is overwritten each time with c().b + 1. Matches whose c() spans
                // are 2..4 and 7..9 leave 2 and 10. Each call returns an empty string.
                if (startIndex.element == -1) {
                    startIndex.element = match.c().a;
                }
                endIndex.element = match.c().b + 1;
                return "";
            case 1:
                c7_2 state = (c7_2) firstValue;
                f0.c_2 animatable = (f0.c_2) secondValue;
                GraphicsLayerScope layerScope = (GraphicsLayerScope) p0;
                float offset = ((x2_2) state.d.j).a();
                // The low 32 bits of e() are reinterpreted as a float. The transform is skipped
                // when either value is NaN or this one is zero, since the code divides by it. For
                // example, offset 50 and height 200 give 1.25 as the second argument of j1_2.a.
                float height = Float.intBitsToFloat((int) (layerScope.e() & 4294967295L));
                if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0f) {
                    float floatValue = ((Number) animatable.d()).floatValue();
                    layerScope.c0(a5_2.e(layerScope, floatValue));
                    layerScope.N0(a5_2.f(layerScope, floatValue));
                    layerScope.j0(j1_2.a(0.5f, (offset + height) / height));
                }
                return Unit.INSTANCE;
            case 2:
                d2.k_2 source = (d2.k_2) firstValue;
                d2.e_2 entry = (d2.e_2) secondValue;
                Map map = (Map) p0;
                return new e1_2(source, map, entry);
            case 3:
                rb.m_2 dao = (rb.m_2) firstValue;
                rb.i_2 item = (rb.i_2) secondValue;
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) p0;
                dao.b.d1(connection, item);
                return Unit.INSTANCE;
            default:
                i1_2 layoutState = (i1_2) firstValue;
                n2.v_2 path = (n2.v_2) secondValue;
                p2.b_2 drawScope = (p2.b_2) p0;
                // I1 runs on every call; the path is drawn only while the s or t state of
                // layoutState holds true.
                drawScope.I1();
                if (((Boolean) ((MutableState) layoutState.s).getValue()).booleanValue() || ((Boolean) ((MutableState) layoutState.t).getValue()).booleanValue()) {
                    DrawScope.W(drawScope, path, 0L, 0L, 0.0f, null, null, 0, 126);
                }
                return Unit.INSTANCE;
        }
    }
}
