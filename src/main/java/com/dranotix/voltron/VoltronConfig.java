package com.dranotix.voltron;

/**
 * Settings shared by every unit of the SDK. Written for this build from its callers
 * (DiscoveryFactory builds it, GoogleAnalyticsApiProvider reads the logging flag).
 */
public class VoltronConfig {

    private final boolean loggingEnabled;

    private VoltronConfig(Builder builder) {
        this.loggingEnabled = builder.loggingEnabled;
    }

    /**
     * True when HTTP bodies are logged.
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static class Builder {
        private boolean loggingEnabled;

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public VoltronConfig build() {
            return new VoltronConfig(this);
        }
    }
}
