/*
 * Exposes one long flag, built at class load from its key, the factory's store cast to FlagStore,
 * and 203600. getValue unboxes the result of get() as a Long.
 */
package app.runtime;

public final class StorageConsentFlag implements LongFlag {
    @Deprecated
    public static final LongFlagValue storageConsentSupportVersion;

    static {
        FlagStore store = (FlagStore) MeasurementFlags.factory.store;
        storageConsentSupportVersion = new LongFlagValue("measurement.service.storage_consent_support_version", store, 203600L);
    }

    @Override // app.runtime.LongFlag
    public final long getValue() {
        return ((Long) storageConsentSupportVersion.get()).longValue();
    }
}
