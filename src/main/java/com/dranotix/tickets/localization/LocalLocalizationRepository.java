/*
 * Reads and writes localization data through the object storage under one fixed file key, so fetch
 * returns whatever the last write stored.
 */
package com.dranotix.tickets.localization;

import com.dranotix.tickets.base.Fetcher;
import com.dranotix.tickets.base.Writer;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;

/**
 * Basic repository for localization.
 * Doesn't do network request and operates using local storage.
 */
public class LocalLocalizationRepository implements Fetcher<LocalizationData>, Writer<LocalizationData> {

    public TmxObjectDataStorage<LocalizationData> storage;

    public LocalLocalizationRepository(TmxObjectDataStorage<LocalizationData> storage) {
        this.storage = storage;
    }

    @Override
    public LocalizationData fetch() {
        LocalizationData data = storage.getLatestKnownDataFromLocalFile("LOCALIZATIONS_FILE");
        // Before anything has been stored, callers get a new empty LocalizationData rather than
        // null.
        return data != null ? data : new LocalizationData();
    }

    @Override
    public void write(LocalizationData data) {
        // Uses the same key as fetch; changing one key without the other makes fetch stop finding
        // the written data.
        storage.storeLatestDataToLocalFile(data, "LOCALIZATIONS_FILE");
    }
}
