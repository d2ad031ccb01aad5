/*
 * Holds one Config in a final field set at construction.
 */
package app.runtime;

public final class ConfigHolder {
    public final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }
}
