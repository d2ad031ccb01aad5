package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;

/**
 * How the ticketing host treats an event (ticket-ready offsets, event type, series master). The
 * value class is AutoParcel_HostSettingsData; written for this build from it.
 */
public abstract class HostSettingsData implements Parcelable {

    public abstract int ticketsReadyOffset();

    public abstract int ticketsReadyOffsetMobileOverride();

    public abstract boolean seriesMaster();

    public abstract String eventType();

    public static Builder builder() {
        return new AutoParcel_HostSettingsData.Builder();
    }

    public abstract static class Builder {
        public abstract Builder ticketsReadyOffset(int ticketsReadyOffset);

        public abstract Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride);

        public abstract Builder seriesMaster(boolean seriesMaster);

        public abstract Builder eventType(String eventType);

        public abstract HostSettingsData build();
    }
}
