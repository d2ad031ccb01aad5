/*
 * Service task that asks the host's service to generate an event id, passing it the receiver.
 * Clearing the callback hands the receiver null instead.
 */
package app.runtime;

import com.google.android.gms.common.internal.Preconditions;

public final class GenerateEventIdTask extends ServiceTask {
    public final EventIdReceiver eventParams;
    public final MeasurementServiceHost analytics;

    public GenerateEventIdTask(MeasurementServiceHost analytics, EventIdReceiver eventParams) {
        super(analytics, true);
        this.eventParams = eventParams;
        this.analytics = analytics;
    }

    @Override
    public final void clearCallback() {
        this.eventParams.receive(null);
    }

    @Override
    public final void run() {
        // checkNotNull throws NullPointerException when the host's service field is still null.
        Preconditions.checkNotNull(this.analytics.service).generateEventId(this.eventParams);
    }
}
