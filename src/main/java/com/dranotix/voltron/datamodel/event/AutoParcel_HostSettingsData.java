/*
 * Immutable Parcelable value class holding four host settings: two int offsets, a seriesMaster
 * flag and a nullable eventType string. Instances come either from the nested Builder, whose build
 * copies its fields into the private constructor, or from CREATOR, which rebuilds one from a
 * Parcel. writeToParcel and the Parcel constructor must agree on field order and types. equals and
 * hashCode work by value against any HostSettingsData.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_HostSettingsData extends HostSettingsData {

    /**
     * Android calls this creator to unmarshal instances; createFromParcel delegates to the Parcel
     * constructor and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<AutoParcel_HostSettingsData> CREATOR = new Parcelable.Creator<AutoParcel_HostSettingsData>() {
        @Override
        public AutoParcel_HostSettingsData createFromParcel(Parcel in) {
            return new AutoParcel_HostSettingsData(in);
        }

        @Override
        public AutoParcel_HostSettingsData[] newArray(int size) {
            return new AutoParcel_HostSettingsData[size];
        }
    };
    private static final ClassLoader CL = AutoParcel_HostSettingsData.class.getClassLoader();
    private final String eventType;
    private final int ticketsReadyOffset;
    private final int ticketsReadyOffsetMobileOverride;

    private final boolean seriesMaster;

    private AutoParcel_HostSettingsData(
            int ticketsReadyOffset,
            int ticketsReadyOffsetMobileOverride,

            boolean seriesMaster,
            String eventType) {
        this.ticketsReadyOffset = ticketsReadyOffset;
        this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;

        this.seriesMaster = seriesMaster;
        this.eventType = eventType;
    }

    /**
     * Reads the four values in exactly the order writeToParcel writes them (int, int, boolean,
     * String); the Integer and Boolean casts are unboxed into primitive parameters, so reordering
     * either side breaks deserialization.
     */
    private AutoParcel_HostSettingsData(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),

                (Boolean) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any HostSettingsData and reads the other side through its accessors, so equality
        // is by value, not by concrete class; eventType is compared null-safely, two nulls
        // counting as equal.
        if (o instanceof HostSettingsData) {
            HostSettingsData that = (HostSettingsData) o;
            return (this.ticketsReadyOffset == that.ticketsReadyOffset())

                    && (this.ticketsReadyOffsetMobileOverride == that.ticketsReadyOffsetMobileOverride())

                    && (this.seriesMaster == that.seriesMaster())
                    && ((this.eventType == null) ? (that.eventType() == null) : this.eventType.equals(that.eventType()));
        }
        return false;
    }

    @Override
    public String eventType() {
        return eventType;
    }

    @Override
    public int hashCode() {
        // Seed 1000003, then XOR in each field and multiply by 1000003; e.g. ticketsReadyOffset 5
        // gives 1000003 ^ 5 = 1000006 before the next multiply, and int overflow simply wraps.
        int h =
                1
                        * 1000003;
        h ^= this.ticketsReadyOffset;
        h *= 1000003;
        h ^= this.ticketsReadyOffsetMobileOverride;
        h *= 1000003;
        // 1231 and 1237 match Boolean.hashCode, and a null eventType adds 0, keeping the hash
        // consistent with equals.
        h ^= this.seriesMaster ? 1231 : 1237;
        h *= 1000003;
        h ^= (eventType == null) ? 0 : eventType.hashCode();
        return h;
    }

    @Override
    public boolean seriesMaster() {
        return seriesMaster;
    }

    @Override
    public int ticketsReadyOffset() {
        return ticketsReadyOffset;
    }

    @Override
    public int ticketsReadyOffsetMobileOverride() {
        return ticketsReadyOffsetMobileOverride;
    }

    @Override
    public String toString() {
        return "HostSettingsData{"
                + "ticketsReadyOffset=" + ticketsReadyOffset + ", "
                + "ticketsReadyOffsetMobileOverride=" + ticketsReadyOffsetMobileOverride + ", "
                + "seriesMaster=" + seriesMaster + ", "
                + "eventType=" + eventType
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each primitive and writes a type tag with it, which the readValue calls
        // rely on; keep this order in step with the Parcel constructor.
        dest.writeValue(ticketsReadyOffset);
        dest.writeValue(ticketsReadyOffsetMobileOverride);
        dest.writeValue(seriesMaster);
        dest.writeValue(eventType);
    }

    /**
     * Mutable builder; properties never set stay at 0, false and null, and build passes them
     * through as they are.
     */
    public static final class Builder extends HostSettingsData.Builder {
        private String eventType;
        private int ticketsReadyOffset;
        private int ticketsReadyOffsetMobileOverride;
        private boolean seriesMaster;
        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        @Override
        public HostSettingsData build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Each call creates a new immutable instance, so later setter calls on the builder do
            // not change objects already built.
            return new AutoParcel_HostSettingsData(
                    this.ticketsReadyOffset,
                    this.ticketsReadyOffsetMobileOverride,

                    this.seriesMaster,
                    this.eventType);
        }

        @Override
        public HostSettingsData.Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        @Override
        public HostSettingsData.Builder seriesMaster(boolean seriesMaster) {
            this.seriesMaster = seriesMaster;
            return this;
        }

        @Override
        public HostSettingsData.Builder ticketsReadyOffset(int ticketsReadyOffset) {
            this.ticketsReadyOffset = ticketsReadyOffset;
            return this;
        }

        @Override
        public HostSettingsData.Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride) {
            this.ticketsReadyOffsetMobileOverride = ticketsReadyOffsetMobileOverride;
            return this;
        }

        /**
         * Copy constructor that seeds all four properties from an existing HostSettingsData, so a
         * caller can change some and build a modified copy.
         */
        public Builder(HostSettingsData source) {
            this.ticketsReadyOffset(source.ticketsReadyOffset());
            this.ticketsReadyOffsetMobileOverride(source.ticketsReadyOffsetMobileOverride());

            this.seriesMaster(source.seriesMaster());
            this.eventType(source.eventType());
        }
    }
}
