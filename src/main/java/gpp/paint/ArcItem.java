/*
 * A final PaintedRectItem that adds nothing and passes its paint and layout straight up.
 */
package gpp.paint;

import android.graphics.Paint;

import app.layout.ItemLayout;

public final class ArcItem extends PaintedRectItem {
    public ArcItem(Paint paint, ItemLayout bounds) {
        super(paint, bounds);
    }
}
