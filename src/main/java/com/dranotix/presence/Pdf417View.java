/*
 * Shows a PDF417 barcode bitmap inherited from BaseEntryView and runs a LaserAnimator sweep over
 * it. init, called from the base constructor, creates the animator with a 10% overshoot on each
 * side and no immediate start. onMeasure sizes the background to the whole view, insets the
 * barcode by the internal padding, then has the animator restart after layout. Visibility changes
 * start or stop the sweep, and detaching stops it.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom view to display a PDF417 code, with the laser animation of {@link LaserAnimator} over it.
 * Same layout as {@link AztecView}, sized by the PDF417 dimensions.
 */
public final class Pdf417View extends BaseEntryView {
    /**
     * Assigned in init, which runs inside the base constructor; the field has no initializer,
     * since one (even null) would run afterwards and erase the animator.
     */
    private LaserAnimator laserAnimator;

    public Pdf417View(Context context) {
        this(context, null);
    }

    public Pdf417View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pdf417View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getBackgroundRadius() {
        return 16;
    }

    @Override
    public String getDefaultSubtitleText() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);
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
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height);
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        laserAnimator = new LaserAnimator(this);
        laserAnimator.init(0.1f, 0.1f, false);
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
        // resolveSize takes the minimum size unless the parent's spec fixes or caps it: an exact
        // 300px width stays 300, while an at-most spec yields the smaller of the minimum and the
        // cap.
        int width = View.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = View.resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        backgroundRectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // With a 300x120 view and 8px padding the barcode fills (8, 8, 292, 112), the rectangle
        // the laser is drawn within.
        barcodeRectF.set(backgroundRectF.left + getInternalPadding(), backgroundRectF.top + getInternalPadding(),
                backgroundRectF.right - getInternalPadding(), backgroundRectF.bottom - getInternalPadding());
        laserAnimator.onMeasure();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        laserAnimator.onVisibilityChanged(changedView, visibility);
    }
}
