/*
 * Mutable holder for one configmodel.Config, null until something assigns it.
 */
package config;

public final class ConfigHolder {
    public configmodel.Config config;
}
