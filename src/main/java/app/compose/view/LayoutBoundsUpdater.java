/*
 * Refreshes the show-layout-bounds setting of every registered Compose view while holding the lock
 * on the shared view vector. Below API 30 it computes a new value from a static helper, applies it
 * to each view and posts a callback only to views whose value changed; on API 30 and above it
 * posts a task to every view unconditionally.
 */
package app.compose.view;

import android.os.Build;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import app.dispatch2.CallbackRunnable;

import base.Unit;
import collection.MutableVector;

public final class LayoutBoundsUpdater implements Runnable {

    @Override
    public final void run() {
        MutableVector views = AndroidComposeView.y1;
        synchronized(views) {
            if(Build.VERSION.SDK_INT < 30) {
                Object[] array = views.content;
                int count = views.size;
                for(int i = 0; i < count; ++i) {
                    AndroidComposeView view = (AndroidComposeView)array[i];
                    boolean previous = view.getShowLayoutBounds();
                    Class<?> cachedClass = AndroidComposeView.v1;
                    boolean current = AndroidComposeView.a_2.a();
                    view.setShowLayoutBounds(current);
                    if(previous != view.getShowLayoutBounds()) {
                        // Posting queues the work instead of running it while the lock is held.
                        view.post(new CallbackRunnable(view, 6));
                    }
                }
            }
            else {
                Object[] array = views.content;
                int count = views.size;
                for(int i = 0; i < count; ++i) {
                    View view = (AndroidComposeView)array[i];
                    view.post(new com.lansano.otpublishers.headless.UI.TVUI.fragments.r2_2(view, 3));
                }
            }

            Unit unit = Unit.INSTANCE;
        }
    }
}
