/*
 * Runnable with no argument whose kind picks one action on the target. The actions range from
 * decrementing a pending count and adjusting views and accessibility, through pushing Sentry
 * options to observers and clearing persisted scope files, to starting an animation or closing out
 * an app-start trace. The target's runtime type must match the kind, or the cast in run throws
 * ClassCastException.
 */
package app.events;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.U;
import com.dranotix.presence.LaserAnimator;

import java.io.IOException;

import metrics.TraceData;

import sentry.LogLevel;
import sentry.Options;
import sentry.OptionsObserver;

import state.StateHolder;

public final class LifecycleRunnable implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Takes target before kind, the reverse order of the kind-first constructors of the other
     * runnables here.
     */
    public LifecycleRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0 -> ((RendererState) target).pendingCount--;
            // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES.
            case 1 -> ((U) target).h.setImportantForAccessibility(1);
            case 2 -> {
                Options options = (Options) target;
                // Copies release, build identifiers, distribution, environment, tags and the
                // session-replay option into every registered observer.
                for (OptionsObserver observer : options.getOptionsObservers()) {
                    observer.setRelease(options.getRelease());
                    observer.setProguardUuid(options.getProguardUuid());
                    observer.setSdkVersion(options.getSdkVersion());
                    observer.setDist(options.getDist());
                    observer.setEnvironment(options.getEnvironment());
                    observer.setTags(options.getTags());
                    observer.setReplayOption(options.getSessionReplay().option);
                }
                // When a persisting scope observer exists, its breadcrumb queue is cleared first,
                // and any IOException is logged at ERROR.
                io.sentry.cache.h_2 scopeObserver = options.findPersistingScopeObserver();
                if (scopeObserver != null) {
                    try {
                        // Never runs; lets the IOException handler below compile.
                        if (false) {
                            throw (IOException) null;
                        }
                        scopeObserver.b.a().clear();
                    } catch (IOException exception) {
                        scopeObserver.a.getLogger().log(LogLevel.ERROR, "Failed to clear breadcrumbs from file queue", exception);
                    }
                    // Each of the nine scope file names is then handed to a in turn; a failure to
                    // clear breadcrumbs does not stop these calls.
                    scopeObserver.a("user.json");
                    scopeObserver.a("level.json");
                    scopeObserver.a("request.json");
                    scopeObserver.a("fingerprint.json");
                    scopeObserver.a("contexts.json");
                    scopeObserver.a("extras.json");
                    scopeObserver.a("tags.json");
                    scopeObserver.a("trace.json");
                    scopeObserver.a("transaction.json");
                }
            }
            case 3 -> ((StateHolder) target).update(true);
            case 4 -> {
                View view = (ContentLoadingProgressBar) target;
                // The static c is read but not used. 8 is View.GONE, so the progress bar is hidden
                // and takes no layout space.
                int value = ContentLoadingProgressBar.c;
                view.setVisibility(8);
            }
            case 5 -> LaserAnimator.startAfterLayout((LaserAnimator) target);
            default -> {
                AppStartTrace trace = (AppStartTrace) target;
                TraceData.Builder builder = trace.d;
                // Runs only while A is null. The first run sets A to a new Timer and records start
                // and duration from b() up to that timer, so later runs leave the trace untouched.
                if (trace.A == null) {
                    trace.A = new Timer();
                    builder.setStart(trace.b().a);
                    builder.setDuration(trace.b().b(trace.A));
                    trace.d(builder);
                }
            }
        }
    }
}
