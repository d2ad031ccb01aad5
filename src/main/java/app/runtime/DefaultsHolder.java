/*
 * Creates one DefaultValue at class initialization from KClassRef.INSTANCE.get().
 */
package app.runtime;

public final class DefaultsHolder {
    public static final DefaultValue VALUE = new DefaultValue(KClassRef.INSTANCE.get());
}
