/*
 * Runs one of two deferred reports chosen by kind. Kind 0 passes level and timeUs to the audio
 * listener as an underrun, and any other kind records a warning-level low-memory breadcrumb
 * through the integration's b.
 */
package app.events;

import app.events.AudioEventListener.AudioEventDispatcher;
import app.logging.BreadcrumbEntry;
import app.logging.LogLevel;

import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;

public final class LowMemoryTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final long timeUs;
    public final int level;

    /**
     * kind comes last here, unlike the other task constructors in this package.
     */
    public LowMemoryTask(final Object payload, final long timeUs, final int level, final int kind ) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.timeUs = timeUs;
        this.level = level;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final AudioEventDispatcher audioEventDispatcher = (AudioEventDispatcher) this.payload;
                final AudioEventListener listener = audioEventDispatcher.listener;

                listener.onAudioUnderrun(this.level, this.timeUs);
                return;
            }
            default: {
                final AppComponentsBreadcrumbsIntegration integration = (AppComponentsBreadcrumbsIntegration) payload;

                // While b is null, nothing is recorded.
                if (integration.b != null) {
                    // timeUs goes to the breadcrumb constructor. setData takes the value first and
                    // the key second, so these calls add action=LOW_MEMORY and level=<level>.
                    final BreadcrumbEntry breadcrumb = new BreadcrumbEntry(timeUs);

                    breadcrumb.type = "system";
                    breadcrumb.category = "device.event";
                    breadcrumb.message = "Low memory";
                    breadcrumb.setData("LOW_MEMORY", "action");
                    breadcrumb.setData(level, "level");
                    breadcrumb.level = LogLevel.WARNING;

                    integration.b.j(breadcrumb, AppComponentsBreadcrumbsIntegration.e);
                }
                return;
            }

        }

    }
}
