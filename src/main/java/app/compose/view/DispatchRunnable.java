/*
 * Runs one of five deferred tasks chosen by kind, casting first and second to the types that task
 * expects, so the pair must match the kind given at construction or run throws ClassCastException.
 * Kind 0 attaches an action to a lifecycle, kind 1 forwards a breadcrumb to the native scope, kind
 * 2 runs a runnable with failures logged, kind 3 reports a network event, and any other kind hands
 * a codec event to a renderer listener.
 */
package app.compose.view;

import android.media.metrics.NetworkEvent;

import analytics.MetricsCollector;
import app.util3.ByteUtil;
import decoder.CodecEvent;
import io.sentry.ndk.NativeScope;
import renderers.RendererEventHandler;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import tracking.Breadcrumb;
import tracking.Level;
import tracking.Options;
import tracking.Timestamps;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Action2 action2 = (Action2) first;
                androidx.lifecycle.Lifecycle lifecycleOwner = (androidx.lifecycle.Lifecycle) second;
                // A disposed action is neither given the lifecycle nor registered with it.
                if (!action2.disposed) {
                    action2.lifecycle = lifecycleOwner;
                    lifecycleOwner.a(action2);
                }
                return;
            }
            case 1: {
                io.sentry.android.ndk.b_2 scopeObserver = (io.sentry.android.ndk.b_2) first;
                Breadcrumb breadcrumb = (Breadcrumb) second;
                Options options = scopeObserver.a;
                Level level = breadcrumb.level;
                // Locale.ROOT keeps the lowercase name independent of the device locale, such as
                // Turkish dotted-i rules; a missing level is sent as null.
                String level2 = level != null ? level.name().toLowerCase(Locale.ROOT) : null;
                String time = Timestamps.format(breadcrumb.getTimestamp());
                String data = null;
                try {
                    ConcurrentHashMap data2 = breadcrumb.data;
                    // Empty data is sent as null instead of being serialized, and a serialization
                    // failure is logged and also leaves data null, so the breadcrumb is still
                    // recorded without it.
                    if (!data2.isEmpty()) {
                        data = options.getSerializer().serialize(data2);
                    }
                } catch (Throwable e) {
                    options.getLogger().log(Level.ERROR, e, "Breadcrumb data is not serializable.");
                }
                NativeScope nativeScope = scopeObserver.b;
                String category = breadcrumb.category;
                String message = breadcrumb.message;
                String type = breadcrumb.type;
                // Null-checks the scope object, since the static native call would not fail on a
                // null receiver.
                nativeScope.getClass();
                NativeScope.nativeAddBreadcrumb(level2, category, message, type, time, data);
                return;
            }
            case 2: {
                io.sentry.cache.h_2 cache = (io.sentry.cache.h_2) first;
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                } catch (Throwable th) {
                    cache.a.getLogger().logFailure(Level.ERROR, "Serialization task failed", th);
                }
                return;
            }
            case 3: {
                MetricsCollector AnalyticsCollector = (MetricsCollector) first;
                NetworkEvent cmd = (NetworkEvent) second;
                MetricsCollector.reportNetworkEvent(AnalyticsCollector, cmd);
                return;
            }
            default: {
                // Kind 4 and any other unknown kind land here.
                RendererEventHandler handler = (RendererEventHandler) first;
                CodecEvent RemakerEventAndMetadata = (CodecEvent) second;
                androidx.media3.exoplayer.e_2.a_2 listener = handler.listener;
                int i = ByteUtil.sdkInt;
                listener.this$0.s.U(RemakerEventAndMetadata);
                return;
            }
        }
    }
}
