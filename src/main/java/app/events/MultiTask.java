/*
 * Runs one of eight deferred actions chosen by kind, casting first and second to whatever that
 * action needs. These range from forwarding audio and player errors to persisting breadcrumbs and
 * running a runnable under thread settings. Kinds outside 0 to 6 fall to the default branch, which
 * delivers results. Checked exceptions raised around the ANR lock are rethrown unchecked through
 * sneakyThrow.
 */
package app.events;

import android.app.Activity;
import android.os.Process;
import android.os.StrictMode;

import app.events.AudioEventListener.AudioEventDispatcher;
import app.logging.BreadcrumbEntry;
import app.logging.LogLevel;
import app.metrics.MetricReading;
import app.perf.MetricCollector;
import app.playback.ErrorForwarder;
import app.tasks.PendingResult;
import app.threads.ThreadSettings;

import com.google.firebase.perf.util.Timer;

import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.IOException;
import java.util.List;

public final class MultiTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(final int kind, final Object first, final Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.first;
                final Exception error = (Exception) this.second;

                dispatcher.listener.onAudioCodecError(error);
                return;
            }

            case 1: {
                final MetricCollector collector = (MetricCollector) this.first;
                final MetricReading reading = collector.collect((Timer) this.second);

                // A null reading is dropped, so readings only gains non-null entries.
                if (reading != null) {
                    collector.readings.add(reading);
                    return;
                }
                return;
            }

            case 2: {
                final io.sentry.android.core.c_2 callbacks = (io.sentry.android.core.c_2) this.first;
                final Activity activity = (Activity) this.second;

                callbacks.a.a().a(activity);
                return;
            }

            case 3: {
                final AnrIntegration integration = (AnrIntegration) this.first;
                final SentryAndroidOptions options = (SentryAndroidOptions) this.second;

                // The integration lock is held while checking and registering.
                try (AutoCloseable lock = integration.c.acquire()) {
                    // Checking b and calling d(options) within one lock hold means other holders
                    // of the same lock cannot run between the check and the call.
                    if (!integration.b) {
                        integration.d(options);
                    }
                } catch (final Exception e) {
                    // Any exception from acquire, d, or closing the lock is rethrown as is,
                    // checked ones included, since run() cannot declare them.
                    throw sneakyThrow(e);
                }
                return;
            }

            case 4: {
                io.sentry.cache.h_2 cache = (io.sentry.cache.h_2) this.first;

                BreadcrumbEntry breadcrumb = (BreadcrumbEntry) this.second;

                try {
                    cache.b.a().d(breadcrumb);
                } catch (IOException e) {
                    cache.a.getLogger().e(LogLevel.ERROR, "Failed to add breadcrumb to file queue", e);
                    return;
                }

                return;
            }

            case 5: {
                final ThreadSettings priorityRunnable = (ThreadSettings) this.first;
                final Runnable runnable = (Runnable) this.second;
                // The priority and the optional policy apply to the thread running this task and
                // are not restored after runnable finishes, so later work on that thread keeps
                // them.
                Process.setThreadPriority(priorityRunnable.threadPriority);

                final StrictMode.ThreadPolicy threadPolicy = priorityRunnable.threadPolicy;

                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                runnable.run();
                return;
            }

            case 6: {
                final ErrorForwarder forwarder = (ErrorForwarder) this.first;
                final Exception e2 = (Exception) this.second;
                final androidx.media3.exoplayer.e_2.a_2 callback = forwarder.callback;

                callback.this$0.s.c0(e2);
                return;
            }

            default: {
                // Reached for any kind other than 0 to 6; delivers the list under the result's
                // key.
                final PendingResult result = (PendingResult) this.first;
                final List list = (List) this.second;

                result.receiver.onResults(result.key, list);
                return;
            }
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
