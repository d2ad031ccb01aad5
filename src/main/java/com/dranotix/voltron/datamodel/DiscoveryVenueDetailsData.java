/*
 * Only the nested BoxOfficeInfoData is usable. It is filled through its Builder, whose setters
 * chain, and build() copies the builder's four strings into a new immutable instance read through
 * same-named accessors.
 */
package com.dranotix.voltron.datamodel;

/**
 * Venue details of the Voltron discovery unit. Only the box-office part is read in this build;
 * written from its callers (BoxOfficeInfoDataMapper).
 */
public final class DiscoveryVenueDetailsData {

    /**
     * Private and never called, so the outer class only groups BoxOfficeInfoData.
     */
    private DiscoveryVenueDetailsData() {
    }

    public static final class BoxOfficeInfoData {
        private final String boxOfficeHours;
        private final String boxOfficePhoneNumber;
        private final String boxOfficePaymentDetails;
        private final String boxOfficeWillCallDetails;

        /**
         * Copies the builder's current values, so later setter calls on the same builder do not
         * change an instance already built; unset fields stay null.
         */
        private BoxOfficeInfoData(Builder builder) {
            this.boxOfficeHours = builder.boxOfficeHours;
            this.boxOfficePhoneNumber = builder.boxOfficePhoneNumber;
            this.boxOfficePaymentDetails = builder.boxOfficePaymentDetails;
            this.boxOfficeWillCallDetails = builder.boxOfficeWillCallDetails;
        }

        /**
         * Each call gives a new builder with all four fields null.
         */
        public static Builder builder() {
            return new Builder();
        }

        public String boxOfficeHours() {
            return boxOfficeHours;
        }

        public String boxOfficePhoneNumber() {
            return boxOfficePhoneNumber;
        }

        public String boxOfficePaymentDetails() {
            return boxOfficePaymentDetails;
        }

        public String boxOfficeWillCallDetails() {
            return boxOfficeWillCallDetails;
        }

        /**
         * Mutable and without checks: a setter called twice keeps the last value, and build() may
         * be called again to make further independent instances.
         */
        public static final class Builder {
            private String boxOfficeHours;
            private String boxOfficePhoneNumber;
            private String boxOfficePaymentDetails;
            private String boxOfficeWillCallDetails;

            public Builder boxOfficeHours(String value) {
                boxOfficeHours = value;
                return this;
            }

            public Builder boxOfficePhoneNumber(String value) {
                boxOfficePhoneNumber = value;
                return this;
            }

            public Builder boxOfficePaymentDetails(String value) {
                boxOfficePaymentDetails = value;
                return this;
            }

            public Builder boxOfficeWillCallDetails(String value) {
                boxOfficeWillCallDetails = value;
                return this;
            }

            public BoxOfficeInfoData build() {
                return new BoxOfficeInfoData(this);
            }
        }
    }
}
