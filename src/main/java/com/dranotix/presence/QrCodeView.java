/*
 * Displays a QR code image and hands its size, visibility and detach events to a QRCodeAnimator,
 * which draws a rounded border after the image itself while animationEnabled is true.
 * setAnimationEnabled lets the host switch that on and off at any time.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a QR code, with the running dashed border of {@link QRCodeAnimator} drawn
 * around it while it is visible and the animation is on.
 */
public class QrCodeView extends AppCompatImageView {
    private final QRCodeAnimator animator;
    private boolean animationEnabled = true;

    public QrCodeView(Context context) {
        this(context, null);
    }

    public QrCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator = new QRCodeAnimator(this);
    }

    /** Turns the border animation on or off. */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        // VISIBLE is passed only when the animation is enabled and isShown is true, which also
        // requires every ancestor to be visible; otherwise the animator hears GONE.
        animator.onVisibilityChanged(enabled && isShown() ? View.VISIBLE : View.GONE);
        invalidate();
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        animator.resetAnimation(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animationEnabled) {
            animator.drawRoundRect(canvas);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // While the animation is disabled, every visibility change reaches the animator as GONE,
        // so showing the view again does not report it visible.
        animator.onVisibilityChanged(animationEnabled ? visibility : View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.onDetachedFromWindow();
    }
}
