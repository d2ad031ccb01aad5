/*
 * Immutable holder of the theme name the app asks the consent UI to use, made through
 * OTUXParamsBuilder. build copies the name set so far, or null if none was set. startSDK stores
 * the name, and one starting with "OT_THEME_" makes the consent screens use the SDK's own theme.
 */
package com.lansano.otpublishers.headless.Public.DataModel;

/**
 * Look of the consent UI: the theme name the app asks for.
 */
public final class OTUXParams {
    private final String otSdkTheme;

    private OTUXParams(OTUXParamsBuilder builder) {
        this.otSdkTheme = builder.otSdkTheme;
    }

    public String getOTSDKTheme() {
        return otSdkTheme;
    }

    public static final class OTUXParamsBuilder {
        private String otSdkTheme;

        private OTUXParamsBuilder() {
        }

        public static OTUXParamsBuilder newInstance() {
            return new OTUXParamsBuilder();
        }

        public OTUXParamsBuilder setOTSDKTheme(String theme) {
            this.otSdkTheme = theme;
            return this;
        }

        public OTUXParams build() {
            return new OTUXParams(this);
        }
    }
}
