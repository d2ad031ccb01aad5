/*
 * Another action-indexed Runnable, where action chooses the branch and the type of target. Most
 * branches are small: focus a search field, refresh a TV list, raise a flag, apply a binding, or
 * process pending media work. Action 3 re-lays out a toolbar whose children spill into an overflow
 * row. It pulls them back, measures, then either pushes leading children out again when the row is
 * too wide or starts the expand animation when everything fits.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.search.SearchView;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.T;
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding;
import com.dranotix.tickets.transfer.TmxSendTicketsView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.media.source.LoadingPeriod;
import kotlin.jvm.internal.Intrinsics;
import app.toolbar.OverflowController;

public final class DeferredRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DeferredRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                SearchView searchView = (SearchView) target;
                View editText = searchView.w;
                // Announces focus (TYPE_VIEW_FOCUSED) only if the request succeeded; unlike the
                // other search runnable, no keyboard is shown.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8);
                    return;
                }
                return;
            case 1:
                T t = (T) target;
                com.lansano.otpublishers.headless.UI.UIProperty.s_2 uiProperty = T.s0;
                Intrinsics.checkNotNullParameter(t, "this$0");
                RecyclerView.Adapter adapter = t.h0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    t.m0 = 2;
                    return;
                }
                return;
            case 2:
                ((AtomicBoolean) target).set(true);
                return;
            case 3:
                OverflowController controller = (OverflowController) target;
                ValueAnimator valueAnimator = controller.expandAnimator;
                View overflowButton = controller.overflowButton;
                View container = controller.container;
                ViewGroup overflowRow = controller.overflowRow;
                ViewGroup mainRow = controller.mainRow;
                // Without both rows there is nothing to rearrange.
                if (mainRow == null || overflowRow == null) {
                    return;
                }
                int width = container.getWidth();
                int paddingLeft = container.getPaddingLeft();
                int paddingRight = container.getPaddingRight();
                // Move every overflowed child except the last one back to the main row.
                while (overflowRow.getChildCount() > 1) {
                    // Taking the second-to-last child and inserting it at main index 0 each time
                    // keeps the order intact: overflow [a, b, X] leaves X behind and yields main
                    // [a, b, ...].
                    int fromIndex = overflowRow.getChildCount() - 2;
                    View childAt = overflowRow.getChildAt(fromIndex);
                    overflowRow.removeViewAt(fromIndex);
                    mainRow.addView(childAt, 0);
                }
                if (overflowButton != null) {
                    // 8 is View.GONE; the button is shown again below only if the row still
                    // overflows.
                    overflowButton.setVisibility(8);
                }
                int totalWidth = OverflowController.measureWidth(controller.leadingView);
                // The main row's last child is left out of the width sum and is never moved.
                int mainCount = mainRow.getChildCount() - 1;
                for (int i = 0; i < mainCount; i++) {
                    totalWidth += OverflowController.measureWidth(mainRow.getChildAt(i));
                }
                int widthAfterLeft = width - paddingLeft;
                // Example: width 400 with paddings of 16 and 16 leaves 368 available.
                int availableWidth = widthAfterLeft - paddingRight;
                if (totalWidth > availableWidth) {
                    if (overflowButton != null) {
                        overflowButton.setVisibility(0);
                        totalWidth += OverflowController.measureWidth(overflowButton);
                    }
                    // Move leading children into the overflow row until the rest fits.
                    ArrayList moved = new ArrayList();
                    int remaining = totalWidth;
                    // Example: leading 40 plus three children of 120 is 400 > 368, or 448 with a
                    // 48-wide button. Removing the first child leaves 328 <= 368, so one child
                    // moves. If the sum never fits, all counted children move.
                    for (int i = 0; i < mainCount; i++) {
                        View child = mainRow.getChildAt(i);
                        remaining -= OverflowController.measureWidth(child);
                        moved.add(child);
                        if (remaining <= availableWidth) {
                            break;
                        }
                    }
                    if (!moved.isEmpty()) {
                        mainRow.removeViews(0, moved.size());
                        for (int i = 0; i < moved.size(); i++) {
                            // Moved children keep their order and go just before the overflow
                            // row's last child.
                            overflowRow.addView((View) moved.get(i), overflowRow.getChildCount() - 1);
                        }
                        return;
                    }
                    return;
                }
                View revealView = controller.revealView;
                // 0 is View.VISIBLE. Expansion starts only when the reveal view is visible and the
                // expand animator is not already started, and the collapse animator is cancelled
                // first.
                if (revealView == null || revealView.getVisibility() != 0 || valueAnimator.isStarted()) {
                    return;
                }
                controller.collapseAnimator.cancel();
                valueAnimator.start();
                return;
            case 4:
                TmxSendTicketsView.applyBinding((TicketsFragmentSendTicketsBinding) target);
                return;
            default:
                ((LoadingPeriod) target).processPending();
                return;
        }
    }
}
