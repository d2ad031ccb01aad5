/*
 * Runs one of several deferred jobs, chosen by the type code given at construction, and casts the
 * stored target to the type that job expects. Types 0 and 1 move focus to a view and announce it
 * to accessibility. Type 2 enables a ToggleController, types 3 and 4 hand off to other code, and
 * type 5 clears cancelled tasks from a BackgroundExecutor's queue. Any other code adjusts a
 * MoreInfoSecondCallback sheet's behavior. A type that does not match its target's class fails
 * with ClassCastException when run.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import io.sentry.android.core.performance.d_2$c;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import analytics.filter.MoreInfoSecondCallback;

import reporting.BackgroundExecutor;

import state.ToggleController;

import tasks.PendingTask;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 have their own cases, and every other value, negatives
     * included, takes the default branch.
     */
    public final int type;
    public final Object target;

    public DeferredActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                View finalTarget = (View)target;
                finalTarget.requestFocus();
                // 8 is TYPE_VIEW_FOCUSED, 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED
                finalTarget.sendAccessibilityEvent(8);
                finalTarget.sendAccessibilityEvent(32768);
                break;
            case 1:
                BannerTvFragment fragment = (BannerTvFragment)target;
                View focusView = fragment.firstVisibleView;

                focusView.requestFocus();
                focusView = fragment.firstVisibleView;

                // Case 1 sends only the focused event, unlike case 0, which also sends
                // accessibility-focused.
                focusView.sendAccessibilityEvent(8);
                break;
            case 2:
                ((ToggleController)target).setEnabled(true);
                break;
            case 3:
                io.sentry.android.core.performance.d_2.a(((d_2$c)target).this$0);
                break;
            case 4:
                ((PendingTask)target).execute();
                break;
            case 5:
                BackgroundExecutor scheduler = (BackgroundExecutor)target;
                ScheduledThreadPoolExecutor executor = scheduler.executor;
                // If the executor has shut down, schedule throws RejectedExecutionException; the
                // loop stops there, purge is skipped and the exception is swallowed.
                try {
                    // 20 + 20 gives 40 schedule-and-cancel rounds, each with a 365-day delay, so
                    // none of these tasks comes due before it is cancelled.
                    for (int i = 0; i < 20 + 20; i++) {
                        ScheduledFuture<?> future = executor.schedule(scheduler.placeholderTask, 365L, TimeUnit.DAYS);
                        future.cancel(true);
                    }
                    // purge removes cancelled tasks from the executor's queue, including the 40
                    // just cancelled.
                    executor.purge();
                } catch (RejectedExecutionException ignored) {
                }
                break;
            default:
                MoreInfoSecondCallback sheet = (MoreInfoSecondCallback) target;
                // A null behavior is filled first by ensureContainerAndBehavior, and the next line
                // depends on that.
                if (sheet.behavior == null) {
                    sheet.ensureContainerAndBehavior();
                }
                // The argument is the content view's y truncated to int plus its height; for
                // example, y 120.7 and height 400 give 120 + 400 = 520.
                sheet.behavior.z((int) sheet.binding.contentView.getY() + sheet.binding.contentView.getHeight());
                break;
        }
    }
}
