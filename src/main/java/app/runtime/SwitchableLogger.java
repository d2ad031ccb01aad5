/*
 * Logger that forwards log, metadata and event-sink calls to whichever callback its atomic
 * reference currently holds. The shared instance starts out pointing at
 * InstallmentsPaymentSecondCallback.INSTANCE. Each call reads the reference anew, so replacing the
 * delegate redirects later calls without creating a new wrapper.
 */
package app.runtime;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class SwitchableLogger extends InstallmentsPaymentFirstCallback {
    public static final SwitchableLogger DELEGATING_LOGGER = new SwitchableLogger(InstallmentsPaymentSecondCallback.INSTANCE);
    /**
     * Holds the current delegate, so it can be replaced from any thread while calls keep reading
     * it.
     */
    public final AtomicReference delegate;

    public SwitchableLogger(InstallmentsPaymentFirstCallback delegate) {
        this.delegate = new AtomicReference(delegate);
    }

    @Override
    public final void log(String message, Level level, boolean format) {
        ((InstallmentsPaymentFirstCallback) this.delegate.get()).log(message, level, format);
    }

    @Override
    public final Wrapper getMetadata() {
        return ((InstallmentsPaymentFirstCallback) this.delegate.get()).getMetadata();
    }

    @Override
    public final MoreInfoSecondCallbackAlt getEventSink() {
        return ((InstallmentsPaymentFirstCallback) this.delegate.get()).getEventSink();
    }
}
