/*
 * Runs one of several deferred tasks chosen by kind, each using the two stored payload objects
 * cast to the types it needs. Tasks include running a callback before applying a MaterialButton's
 * held layout params, posting an accessibility announcement, focusing a list row, fetching the
 * AudioManager, classifying the active network connection, and handing work to a queue. The second
 * constructor fixes kind 7, which runs a Runnable and reports any Exception to a
 * SafeExecutor.Worker's owner.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.a0_2;

import app.util3.ByteUtil;
import app.util3.NetworkTypeTracker;

import io.sentry.protocol.u_2;

import kotlin.jvm.internal.Intrinsics;

import app.exec.SafeExecutor;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value other than 0–7 treats first as a u6.g_2 queue and
     * second as a Runnable.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Starts at 8, the value kind 4 reports when the active connection's type matches none of
        // the handled ones.
        int result = 8;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                MaterialButton button = (MaterialButton) first;
                Runnable runnable = (Runnable) second;
                int[] stateSet = MaterialButton.u0;
                // The callback runs first so the params held in j0, if any, are applied after it;
                // j0 is then cleared and g0 reset, and requestLayout runs whether or not params
                // were held.
                runnable.run();
                LinearLayout.LayoutParams pendingParams = button.j0;
                if (pendingParams != null) {
                    button.setLayoutParams(pendingParams);
                    button.j0 = null;
                    button.g0 = -2.1474836E9f;
                }
                button.requestLayout();
                return;
            }
            case 1: {
                String text = (String) first;
                AccessibilityManager manager = (AccessibilityManager) second;
                Intrinsics.checkNotNullParameter(text, "$text");
                // Type 16384 is AccessibilityEvent.TYPE_ANNOUNCEMENT; the text goes into both the
                // event text and its content description.
                AccessibilityEvent event = AccessibilityEvent.obtain(16384);
                event.getText().add(text);
                event.setContentDescription(text);
                manager.sendAccessibilityEvent(event);
                return;
            }
            case 2: {
                RecyclerView list = (RecyclerView) first;
                a0_2 fragment = (a0_2) second;
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                if (layoutManager != null) {
                    // A null layout manager or a null result from q for s0 leaves focus unchanged;
                    // otherwise that view gets focus and a type 8 (TYPE_VIEW_FOCUSED)
                    // accessibility event.
                    View child = layoutManager.q(fragment.s0);
                    if (child != null) {
                        child.requestFocus();
                        child.sendAccessibilityEvent(8);
                    }
                }
                return;
            }
            case 3: {
                Context context = (Context) first;
                app.util3.CompletionSignal callback = (app.util3.CompletionSignal) second;
                // The static AudioManagerHolder.audioManager field is assigned before open() is
                // called on the signal.
                app.audio.AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                callback.open();
                return;
            }
            case 4: {
                NetworkTypeTracker.Receiver holder = (NetworkTypeTracker.Receiver) first;
                Context context = (Context) second;
                NetworkTypeTracker owner = holder.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Classify the active connection by its transport and mobile subtype
                l1: {
                    l2: {
                        // A null ConnectivityManager or a SecurityException from
                        // getActiveNetworkInfo yields 0, and a missing or disconnected network
                        // yields 1.
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                break l2;
                            }
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                result = 1;
                                break l1;
                            }
                            // Type 1 gives 2, 6 gives 5 and 9 gives 7; types 0, 4 and 5 go on to
                            // the subtype switch, and any other type keeps the initial 8.
                            int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type == 1) {
                                    result = 2;
                                    break l1;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            break l1;
                                        }
                                        result = 7;
                                        break l1;
                                    }
                                    result = 5;
                                    break l1;
                                }
                            }
                            // Subtypes 1–2 give 3; 3–12, 14, 15 and 17 give 4; 13 gives 5; 18
                            // gives 2; 20 gives 9 from SDK 29 on and otherwise falls out to 0; any
                            // other subtype gives 6. E.g. type 0 with subtype 8 reports 4.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    result = 3;
                                    break l1;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    result = 4;
                                    break l1;
                                case 13:
                                    result = 5;
                                    break l1;
                                case 18:
                                    result = 2;
                                    break l1;
                                case 20:
                                    if (ByteUtil.SDK_INT >= 29) {
                                        result = 9;
                                        break l1;
                                    }
                                    break;
                                default:
                                    result = 6;
                                    break l1;
                            }
                        }
                    }
                    result = 0;
                }
                // A result of 5 on SDK 31 or later goes to NetworkTypeTracker.Api31.resolve
                // instead of updateNetworkType, e.g. type 0 with subtype 13 takes that path on SDK
                // 33 but reports 5 directly on SDK 30.
                if (ByteUtil.SDK_INT >= 31 && result == 5) {
                    NetworkTypeTracker.Api31.resolve(context, owner);
                    return;
                } else {
                    owner.updateNetworkType(result);
                    return;
                }
            }
            case 5: {
                io.sentry.android.core.c_2 holder = (io.sentry.android.core.c_2) first;
                Activity activity = (Activity) second;
                holder.a.a().b(activity);
                return;
            }
            case 6:
                ((io.sentry.cache.h_2) first).d((u_2) second, "replay.json");
                return;
            case 7: {
                Runnable runnable = (Runnable) second;
                SafeExecutor.Worker holder = (SafeExecutor.Worker) first;
                try {
                    // Only Exception subclasses are caught and passed to onTaskFailed; an Error
                    // thrown by the runnable still propagates out of run.
                    runnable.run();
                    return;
                } catch (Exception e) {
                    holder.owner.onTaskFailed(e);
                    return;
                }
            }
            default: {
                u6.g_2 queue = (u6.g_2) first;
                Runnable runnable = (Runnable) second;
                // If offer refuses the runnable, it is not queued and IllegalStateException is
                // thrown without calling a(); otherwise a() runs after the runnable is in d.
                if (!queue.d.offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.a();
                return;
            }
        }
    }

    /**
     * Builds the kind 7 task; the runnable is the first argument here but is stored as second, and
     * the worker is stored as first.
     */
    public MultiTaskRunnable(Runnable second, SafeExecutor.Worker first) {
        this.kind = 7;
        this.second = second;
        this.first = first;
    }
}
