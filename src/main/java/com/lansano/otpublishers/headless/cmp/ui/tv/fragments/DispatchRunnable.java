/*
 * Runs one of several unrelated tasks on a stored target, picked by the type code given at
 * construction. Type 0 moves focus to a banner fragment's first detail item. Type 1 stamps its
 * target with the current uptime. Type 2 refreshes a stored entry under locks and notifies
 * listeners, and any other type calls A() on a DashMediaSource. The target is cast according to
 * the type, so a mismatched pair fails with ClassCastException when run.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.media3.exoplayer.dash.DashMediaSource;

import java.io.IOException;
import java.util.HashSet;

import mk.c_2;

public final class DispatchRunnable implements Runnable {

    // Selects which of the tasks run() performs on the target.
    public final int type;
    /**
     * Cast in run() to the class its type code expects, so it must match that code.
     */
    public final Object target;

    /**
     * The second argument is ignored; this constructor always builds a type 1 task.
     */
    public DispatchRunnable(io.sentry.android.core.a_2 target, am.a_2 ignored) {
        this.type = 1;
        this.target = target;
    }

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                BannerTvFragment bannerTvFragment = (BannerTvFragment) target;
                View view = bannerTvFragment.firstFocusedDetailViewItem;
                view.requestFocus();
                View focusedView = bannerTvFragment.firstFocusedDetailViewItem;
                // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED, announcing the newly
                // focused view.
                focusedView.sendAccessibilityEvent(8);
                return;
            }
            case 1: {
                io.sentry.android.core.a_2 monitor = (io.sentry.android.core.a_2) target;
                // Stores the current uptime in h, then resets i to false.
                monitor.h = SystemClock.uptimeMillis();
                monitor.i.set(false);
                return;
            }
            case 2: {
                c_2 installations = (c_2) target;
                // c_2.m is static, so this read and the later write are serialized across every
                // c_2 instance. The file lock from da.d0_2.a is also held and is released in
                // finally even when the read throws; a null file lock is simply not released.
                Object lock = c_2.m;
                ok.a_2 entry;
                synchronized (lock) {
                    ej.e_2 app = installations.a_6;
                    app.a();
                    da.d0_2 fileLock = da.d0_2.a(app.a);
                    try {
                        entry = installations.c.c();
                    } finally {
                        if (fileLock != null) {
                            fileLock.b();
                        }
                    }
                }
                ok.a_2 updatedEntry;
                try {
                    // Entries whose f() is REGISTER_ERROR or UNREGISTERED go to f(entry). Others
                    // go to c(entry) only when d.a(entry) is true; otherwise the task returns
                    // without writing anything.
                    if (entry.f() != ok.c_2.a_2.REGISTER_ERROR && entry.f() != ok.c_2.a_2.UNREGISTERED) {
                        if (!installations.d.a(entry)) {
                            return;
                        }
                        updatedEntry = installations.c(entry);
                    } else {
                        updatedEntry = installations.f(entry);
                    }
                } catch (mk.e_2 e) {
                    installations.g(e);
                    return;
                }
                synchronized (lock) {
                    ej.e_2 app = installations.a_6;
                    app.a();
                    da.d0_2 fileLock = da.d0_2.a(app.a);
                    try {
                        installations.c.b(updatedEntry);
                    } finally {
                        if (fileLock != null) {
                            fileLock.b();
                        }
                    }
                }
                synchronized (installations) {
                    // Listeners run only when field b differs between the old and new entries;
                    // TextUtils.equals treats two nulls as equal.
                    if (installations.k.size() != 0 && !TextUtils.equals(entry.b, updatedEntry.b)) {
                        for (nk.a_2 listener : (HashSet<nk.a_2>) installations.k) {
                            listener.a();
                        }
                    }
                }
                // A REGISTERED result caches its b value in j under the object's own monitor.
                if (updatedEntry.f() == ok.c_2.a_2.REGISTERED) {
                    String id = updatedEntry.b;
                    synchronized (installations) {
                        installations.j = id;
                    }
                }
                // Final outcome: REGISTER_ERROR reports a BAD_CONFIG error, NOT_GENERATED or
                // ATTEMPT_MIGRATION reports an IOException, and anything else goes to h.
                if (updatedEntry.f() == ok.c_2.a_2.REGISTER_ERROR) {
                    installations.g(new mk.e_2(mk.e_2.a_2.BAD_CONFIG));
                } else {
                    ok.c_2.a_2 status = updatedEntry.c;
                    if (status != ok.c_2.a_2.NOT_GENERATED && status != ok.c_2.a_2.ATTEMPT_MIGRATION) {
                        installations.h(updatedEntry);
                    } else {
                        installations.g(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    }
                }
                return;
            }
            // Any type other than 0, 1 and 2 ends up here.
            default:
                ((DashMediaSource) target).A();
                return;
        }
    }
}
