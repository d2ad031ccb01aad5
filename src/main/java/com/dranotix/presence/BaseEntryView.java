package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the entry barcode views ({@link AztecView}, {@link Pdf417View}): a white rounded
 * background ({@link #backgroundRectF}) with the barcode bitmap drawn into {@link #barcodeRectF}.
 * Subclasses size both rectangles in onMeasure; in edit mode a placeholder bitmap is shown.
 */
public abstract class BaseEntryView extends View {
    protected final RectF backgroundRectF = new RectF();
    protected final RectF barcodeRectF = new RectF();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // No filtering, so the barcode modules stay sharp when the bitmap is scaled up.
    private final Paint barcodePaint = new Paint();
    private Bitmap bitmap;

    public BaseEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barcodePaint.setFilterBitmap(false);
        init(context, attrs, defStyleAttr);
    }

    /** Corner radius of the background, in pixels. */
    public abstract int getBackgroundRadius();

    /** Subtitle shown under the barcode when the caller gives none. */
    public abstract String getDefaultSubtitleText();

    /** Bitmap drawn in the layout editor instead of a real barcode. */
    public abstract Bitmap getEditModeBitmap();

    /** Space between the background's edges and the barcode, in pixels. */
    public abstract float getInternalPadding();

    /** Called once from the constructor; subclasses extend it to set up their own parts. */
    public void init(Context context, AttributeSet attrs, int defStyle) {
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        if (isInEditMode()) {
            bitmap = getEditModeBitmap();
        }
    }

    /** Shows [bitmap] as the barcode (null clears it). */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getBackgroundRadius();
        canvas.drawRoundRect(backgroundRectF, radius, radius, backgroundPaint);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, barcodeRectF, barcodePaint);
        }
    }
}
