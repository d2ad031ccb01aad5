package com.dranotix.presence;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The laser that sweeps across a {@link BaseEntryView}'s barcode to show the code is live (a
 * screenshot does not move). Two bars, a bright one and a wider faint one behind it, run from the
 * left edge of the barcode to the right and back while the view is visible.
 */
public final class LaserAnimator {
    private static final long DURATION_MS = 1500L;
    private static final float FOREGROUND_WIDTH_DP = 4f;
    private static final float BACKGROUND_WIDTH_DP = 10f;

    private final BaseEntryView view;
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private float overshootStart;
    private float overshootEnd;

    public LaserAnimator(BaseEntryView view) {
        this.view = view;
    }

    /**
     * @param overshootStart how far, as a fraction of the barcode width, the sweep starts before
     *                       its left edge
     * @param overshootEnd   how far, as a fraction of the barcode width, it runs past the right
     *                       edge
     * @param startNow       start at once rather than when the view is measured and visible
     */
    public void init(float overshootStart, float overshootEnd, boolean startNow) {
        this.overshootStart = overshootStart;
        this.overshootEnd = overshootEnd;
        int color = view.getResources().getColor(R.color.se_sdk_default_animation_color, null);
        foregroundPaint.setColor(color);
        backgroundPaint.setColor(color);
        backgroundPaint.setAlpha((int) (0.3f * 255));
        if (startNow) {
            start();
        }
    }

    /** Posted by the view's lifecycle to start the sweep after layout. */
    public static void startAfterLayout(LaserAnimator laserAnimator) {
        laserAnimator.start();
    }

    private void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void onDetachedFromWindow() {
        stop();
    }

    /** The barcode rectangle has new bounds: restart the sweep over them. */
    public void onMeasure() {
        if (view.getVisibility() == View.VISIBLE) {
            view.post(() -> startAfterLayout(this));
        }
    }

    public void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE && view.getVisibility() == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void onDraw(Canvas canvas) {
        if (animator == null || view.barcodeRectF.isEmpty()) {
            return;
        }
        float width = view.barcodeRectF.width();
        float from = view.barcodeRectF.left - overshootStart * width;
        float to = view.barcodeRectF.right + overshootEnd * width;
        float x = from + (to - from) * progress;
        // Only the part over the barcode is drawn.
        float density = view.getResources().getDisplayMetrics().density;
        drawBar(canvas, x, BACKGROUND_WIDTH_DP * density, backgroundPaint);
        drawBar(canvas, x, FOREGROUND_WIDTH_DP * density, foregroundPaint);
    }

    private void drawBar(Canvas canvas, float centerX, float barWidth, Paint paint) {
        float left = Math.max(view.barcodeRectF.left, centerX - barWidth / 2);
        float right = Math.min(view.barcodeRectF.right, centerX + barWidth / 2);
        if (right > left) {
            canvas.drawRect(left, view.barcodeRectF.top, right, view.barcodeRectF.bottom, paint);
        }
    }

}
