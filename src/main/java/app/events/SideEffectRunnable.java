/*
 * Runnable that casts its target and argument by kind and performs one side effect. The possible
 * effects are forwarding counters to a renderer's playback listener, delivering a typeface,
 * showing a feedback dialog after a shake, handling a signal, passing an event to a map entry's
 * handler key, running a task with a follow-up call that always runs, or reporting a screenshot
 * Uri for any other kind.
 */
package app.events;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;

import com.dranotix.tickets.util.ScreenshotObserver;
import com.dranotix.tickets.util.ScreenshotObserver$contentObserver$1;

import common.SwitchRunnable;

import events.Event2;
import events.EventHandler;

import fonts.FontResources;

import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.j1_2;

import java.util.Map;

import sentry.LogLevel;

import signals.Signal;
import signals.SignalHandler;

import video.VideoSize;

public final class SideEffectRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object frame;

    public SideEffectRunnable(int kind, Object target, Object frame) {
        this.kind = kind;
        this.target = target;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                VideoSinkRenderer.FormatHolder holder = (VideoSinkRenderer.FormatHolder) this.target;
                VideoSize counters = (VideoSize) this.frame;
                holder.owner.listener.onCountersUpdated(counters);
            }
            case 1 -> ((FontResources.FontCallback) this.target).onTypefaceReady((Typeface) this.frame);
            case 2 -> {
                FeedbackShakeIntegration integration = (FeedbackShakeIntegration) this.target;
                Activity activity = (Activity) this.frame;
                // Does nothing while e is set or the activity is finishing or destroyed, so no
                // second dialog opens while e stays true and none is shown on a dying activity.
                if (!integration.e && !activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        integration.e = true;
                        // The existing dialogCallback is saved in f and replaced by a
                        // SwitchRunnable that holds both the integration and that saved callback.
                        Runnable runnable = integration.f = integration.c.getFeedbackOptions().dialogCallback;
                        integration.c.getFeedbackOptions().dialogCallback = new SwitchRunnable(1, integration, runnable);
                        new j1_2(activity).show();
                    } catch (Throwable error) {
                        integration.e = false;
                        integration.c.getFeedbackOptions().dialogCallback = integration.f;
                        integration.f = null;
                        integration.c.getLogger().log(LogLevel.ERROR, "Failed to show feedback dialog on shake.", error);
                    }
                }
            }
            case 3 -> ((SignalHandler) this.target).handle((Signal) this.frame);
            case 4 -> {
                Map.Entry entry = (Map.Entry) this.target;
                Event2 event = (Event2) this.frame;
                ((EventHandler) entry.getKey()).onEvent(event);
            }
            case 5 -> {
                androidx.appcompat.app.c_2.c_3 holder = (androidx.appcompat.app.c_2.c_3) this.target;
                Runnable task = (Runnable) this.frame;
                // getClass throws NullPointerException for a null holder before the task runs. The
                // finally block makes holder.a() run even when the task throws, and that exception
                // still propagates.
                holder.getClass();
                try {
                    task.run();
                } finally {
                    holder.a();
                }
            }
            default -> ScreenshotObserver$contentObserver$1.a((ScreenshotObserver) this.target, (Uri) this.frame);
        }
    }
}
