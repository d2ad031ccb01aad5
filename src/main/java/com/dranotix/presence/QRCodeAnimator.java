package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

/**
 * Class that manages the animation behind the combined views of {@link QrCodeView}.
 */
public class QRCodeAnimator {
    /**
     * The dash and gap lengths are both zero until resetAnimation sets them to half the path
     * length.
     */
    private final float[] intervals = { 0, 0 };
    private final int PADDING = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int CORNER = 20;
    private final float SPEED = 1.5f;
    private QrCodeView parentView;
    private ValueAnimator animator;
    private float progress = 0;
    private float length;

    /**
     * @param view parent view to use
     */
    public QRCodeAnimator(QrCodeView view) {
        parentView = view;
        setupBorder();
    }

    /**
     * Adds several listeners to the animator: {@link ValueAnimator.AnimatorUpdateListener} and
     * {@link AnimatorListenerAdapter}
     */
    private void addListeners() {
        animator.addUpdateListener(animation -> {
            // Progress grows by SPEED on every frame update and is never reset or bounded. The
            // dash speed therefore follows the frame rate, not the duration.
            progress += SPEED;
            updateAnimation();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animator.setRepeatCount(0);
                animator.removeAllListeners();
            }
        });
    }

    /**
     * Makes a new animator to use it to draw the animation.
     *
     * @return new {@link ValueAnimator}
     */
    private ValueAnimator makeAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The duration and the 0 to 1 range are never read. Only the count of update callbacks
        // moves the dashes.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Checks if there is an animator already and removes its listeners.
     */
    private void resetAnimatorIfNeeded() {
        if (animator != null) {
            // Once its listeners are detached, an older animator no longer advances progress or
            // invalidates the parent.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Executes the animation, adds listeners and starts the animator.
     */
    private void runAnimation() {
        resetAnimatorIfNeeded();
        animator = makeAnimator();
        addListeners();
        animator.start();
    }

    /**
     * Initializes the {@link Paint} variable for the border to draw
     */
    private void setupBorder() {
        Resources resources = parentView.getResources();
        paint.setColor(resources.getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(resources.getDimension(R.dimen.se_sdk_qr_animation_border));
    }

    /**
     * Shifts the dash phase according to the current progress and redraws the parent view.
     */
    private void updateAnimation() {
        // Phase = length - length * progress / 100. For example, with length 200 and progress 50,
        // the phase is 100. Every 100 of progress shifts the dash by one full interval. Before
        // resetAnimation, length is 0, so nothing moves.
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, length - ((length * progress) / 100));
        paint.setPathEffect(dashPathEffect);
        parentView.invalidate();
    }

    /**
     * Stops the Animator if it's running.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Cancelling runs onAnimationCancel, which removes the listeners. Nulling the field
            // makes the next runAnimation build a fresh animator.
            animator = null;
        }
    }

    /**
     * Draws the {@link #path} using the {@link #paint} configuration.
     *
     * @param canvas canvas to pass to "draw"
     */
    public void drawRoundRect(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /**
     * Cancels the animation, as the view gets detached from the window.
     */
    public void onDetachedFromWindow() {
        cancelAnimation();
    }

    /**
     * Responds to visibility changes. If the view becomes invisible or gone, the rendering is stopped.
     * When it becomes visible again, the animation is restarted.
     *
     * @param visibility the new view visibility
     */
    public void onVisibilityChanged(int visibility) {
        switch (visibility) {
        case View.VISIBLE:
            // Progress is not reset, so the dashes resume from their last phase. Each VISIBLE call
            // replaces the animator.
            runAnimation();
            break;
        case View.GONE:
        case View.INVISIBLE:
            cancelAnimation();
        }
    }

    /**
     * Calculates the path and density of the dashes to render.
     *
     * @param width  width of the view
     * @param height height of the view
     */
    public void resetAnimation(int width, int height) {
        path.reset();
        // For example, width 200, height 100 and stroke 2 give a rect of (6, 6, 194, 94) after the
        // inset below.
        RectF rect = new RectF(PADDING, PADDING, width - PADDING, height - PADDING);
        float strokeWidth = paint.getStrokeWidth();
        rect.inset(strokeWidth, strokeWidth);
        path.addRoundRect(rect, CORNER, CORNER, Path.Direction.CW);
        PathMeasure pathMeasure = new PathMeasure(path, false);

        // Half the perimeter, so one dash plus one gap covers the whole outline and half the
        // border shows at a time.
        length = pathMeasure.getLength() / 2;
        intervals[1] = intervals[0] = length;
        // A starting phase equal to length matches what updateAnimation computes at progress 0.
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, length);
        paint.setPathEffect(dashPathEffect);
    }
}
