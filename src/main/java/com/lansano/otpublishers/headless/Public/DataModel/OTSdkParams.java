/*
 * Immutable holder of the UI parameters given to startSDK, made only through SdkParamsBuilder:
 * newInstance, then setOTUXParams, then build. build copies the builder's value at that moment. A
 * builder with nothing set gives null UI parameters, and startSDK then stores no theme.
 */
package com.lansano.otpublishers.headless.Public.DataModel;

/**
 * Extra parameters of {@code startSDK}: the UI parameters.
 */
public final class OTSdkParams {
    private final OTUXParams otUxParams;

    private OTSdkParams(SdkParamsBuilder builder) {
        this.otUxParams = builder.otUxParams;
    }

    public OTUXParams getOTUXParams() {
        return otUxParams;
    }

    public static final class SdkParamsBuilder {
        private OTUXParams otUxParams;

        private SdkParamsBuilder() {
        }

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) {
            this.otUxParams = params;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
