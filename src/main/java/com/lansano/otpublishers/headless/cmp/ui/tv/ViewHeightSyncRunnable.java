/*
 * Runs one of two actions, chosen by the mode given at construction. Mode 0 makes every view in
 * the shared FocusListHelper.items list as tall as the tallest one. Any other mode stores the
 * calling thread's id in a static field of a Sentry Android class.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv;

import android.view.View;

import java.util.Iterator;

public final class ViewHeightSyncRunnable implements Runnable {

    public final int mode;

    public ViewHeightSyncRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // 1) Find the tallest item
                Integer maxHeight = null;
                Iterator iterator = FocusListHelper.items.iterator();
                // An empty list leaves maxHeight null, so nothing is resized. Example: heights 40,
                // 60 and 50 give 60, and all three views get height 60.
                if (iterator.hasNext()) {
                    maxHeight = ((FocusListHelper.TvItem) iterator.next()).view.getHeight();
                    while (iterator.hasNext()) {
                        int height = ((FocusListHelper.TvItem) iterator.next()).view.getHeight();
                        if (maxHeight < height) {
                            maxHeight = height;
                        }
                    }
                }
                if (maxHeight != null) {
                    // 2) Apply it to every item
                    for (Object item2 : FocusListHelper.items) {
                        View view = ((FocusListHelper.TvItem) item2).view;
                        view.getLayoutParams().height = maxHeight;
                        // Passing the changed params object back to setLayoutParams requests a new
                        // layout pass with the new height.
                        view.setLayoutParams(view.getLayoutParams());
                    }
                }
                break;
            default:
                io.sentry.android.core.internal.util.c_2.b = android.os.Process.myTid();
                break;
        }
    }
}
