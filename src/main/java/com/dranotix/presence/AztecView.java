/*
 * Shows an Aztec code at a fixed size taken from dimension resources, drawing over BaseEntryView's
 * content with a LaserAnimator. Each lifecycle step goes to the animator: init creates and
 * configures it, and onMeasure lays out the background and barcode rectangles before telling it to
 * re-measure. onDraw draws it after the base content, and visibility changes and detaching are
 * passed on to it. The animator exists only after init, so the other callbacks depend on init
 * having run.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom view to display an Aztec code. Also manages the display of an animation, see {@link
 * LaserAnimator}.
 */

public final class AztecView extends BaseEntryView {
    private LaserAnimator laserAnimator;

    public AztecView(Context context) {
        this(context, null);
    }

    public AztecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AztecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getBackgroundRadius() {
        return 16;
    }

    @Override
    public String getDefaultSubtitleText() {
        return "";
    }

    @Override
    public Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_qr_placeholder);
    }

    @Override
    public float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_min_height);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_min_width);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        laserAnimator = new LaserAnimator(this);
        laserAnimator.init(0.3f, 0.3f, false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        laserAnimator.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        laserAnimator.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, and the size always comes from the two dimension
        // resources whatever the parent offers.
        setMeasuredDimension(getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_view_width),
                             getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_view_height));
        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();
        // The barcode area is the background inset by the padding on the left, top and right, but
        // its height is a fixed dimension rather than reaching the bottom. For example, a 300 px
        // wide view with 16 px padding gives left 16 and right 284.
        barcodeRectF.left = backgroundRectF.left + getInternalPadding();
        barcodeRectF.top = backgroundRectF.top + getInternalPadding();
        barcodeRectF.bottom =
                barcodeRectF.top + getResources().getDimensionPixelSize(R.dimen.se_sdk_aztec_barcode_dimension);
        barcodeRectF.right = backgroundRectF.right - getInternalPadding();

        // Runs last, once both rectangles hold this measurement's values.
        laserAnimator.onMeasure();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        laserAnimator.onVisibilityChanged(changedView, visibility);
    }
}
