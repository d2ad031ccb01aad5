/*
 * Hands a Paint and an ItemLayout to the superclass with the fixed first argument 1, and keeps its
 * own empty RectF.
 */
package gpp.paint;

import android.graphics.Paint;
import android.graphics.RectF;

import app.layout.ItemLayout;

public class PaintedRectItem extends com.lansano.otpublishers.headless.gpp.d_2 {
    public final RectF bounds = new RectF();

    public PaintedRectItem(Paint paint, ItemLayout bounds) {
        super(1, paint, bounds);
    }
}
