/*
 * Static one-call wrappers that forward their arguments unchanged to Canvas.drawGlyphs,
 * Canvas.drawPatch and Location.isMock, so callers can reach these platform methods through plain
 * static methods.
 */
package graphics;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;
import android.location.Location;

/**
 * Static wrappers around {@link Canvas} drawing calls and {@link Location#isMock()}.
 */
public final class CanvasUtils {

    /**
     * The two offsets index separately into the glyph-id array and the position array; length
     * counts glyphs, and positions are x,y pairs, so the position array needs two floats per
     * glyph.
     */
    public static void drawGlyphs(final Canvas canvas, final int[] firstColF0, final int Col0_offset, final float[] firstColF1, final int Col1_offset, final int length, final Font fontObj, final Paint normEmote) {
        canvas.drawGlyphs(firstColF0 , Col0_offset, firstColF1,  Col1_offset , length, fontObj , normEmote );
    }

    public static void drawNinePatch(final Canvas canvas, final NinePatch bitmapNinePatch, final Rect rect, final Paint normEmote) {
        canvas.drawPatch(bitmapNinePatch , rect, normEmote);
    }

    public static void drawNinePatchRectF(final Canvas canvas, final NinePatch npdBasePatch, final RectF dstArea, final Paint normEmote) {
        canvas.drawPatch(npdBasePatch, dstArea, normEmote);
    }

    public static boolean isMockLocation(final Location loc) {
        return loc.isMock();
    }

}
