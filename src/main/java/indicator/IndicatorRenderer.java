/*
 * Draws one page-indicator circle at the stored center. Radius, stroke width, colors and scale
 * mode come from the ItemLayout held by the state item. draw returns without drawing while data is
 * null, and otherwise draws using state. The caller sets centerX, centerY and selectedPage before
 * calling draw.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.layout.ItemLayout;

import gpp.paint.ArcItem;
import gpp.paint.BorderItem;
import gpp.paint.DashItem;
import gpp.paint.FillItem;
import gpp.paint.GlowItem;
import gpp.paint.InsetItem;
import gpp.paint.OutlineItem;
import gpp.paint.PaintedRectItem;
import gpp.paint.ShadowPaintItem;
import gpp.paint.StrokePaintItem;

import mode.ScaleMode;

public final class IndicatorRenderer {
    public ShadowPaintItem state;
    public BorderItem data;
    public PaintedRectItem strokePaint;
    public FillItem anchor;
    public ArcItem highlight;
    public StrokePaintItem motion;
    public DashItem transition;
    public OutlineItem layout;
    public InsetItem ring;
    public GlowItem dotStyle;

    public int centerX;
    public int centerY;
    public int selectedPage;

    public final void draw(Canvas canvas, boolean isCurrentSelected) {
        if(data == null) {
            return;
        }

        drawCircle(state, canvas, centerX, centerY, selectedPage, isCurrentSelected);
    }

    private void drawCircle(ShadowPaintItem shadowPaintItem,
                            Canvas canvas,
                            int centerX,
                            int centerY,
                            int position,
                            boolean isCurrentSelected) {

        Paint canvasPaint;
        ItemLayout itemLayout = (ItemLayout) shadowPaintItem.layout;
        // This value becomes the circle's radius in drawCircle.
        float height = itemLayout.columns;
        int strokeWidth = itemLayout.itemCount;
        float items = itemLayout.weight;
        int activeColor = itemLayout.minHeight;
        int passiveColor = itemLayout.minWidth;
        int currentState = itemLayout.firstIndex;
        ScaleMode drawMode = itemLayout.getAlignment();

        // set the item height
        if (drawMode == ScaleMode.SCALE && !isCurrentSelected
                || drawMode == ScaleMode.SCALE_DOWN && isCurrentSelected) {
            height *= items;
        }

        // set the item color
        int color = position == currentState ? activeColor : passiveColor;

        // fill
        if (drawMode == ScaleMode.FILL && position != currentState) {
            canvasPaint = shadowPaintItem.paint;
            canvasPaint.setStrokeWidth(strokeWidth);
        } else {
            canvasPaint = (Paint) shadowPaintItem.fillPaint;
        }

        // The color is written onto the shared Paint on every call, so each draw overwrites the
        // previous color.
        canvasPaint.setColor(color);
        canvas.drawCircle(centerX, centerY, height, canvasPaint);
    }
}
