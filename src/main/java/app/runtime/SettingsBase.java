/*
 * Abstract settings that subclasses implement to supply a transport and a retry policy.
 */
package app.runtime;

public abstract class SettingsBase {
    public abstract Message2 getTransport();

    public abstract RetryPolicy getRetryPolicy();
}
