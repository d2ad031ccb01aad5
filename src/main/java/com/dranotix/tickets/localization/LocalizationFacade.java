/*
 * Works out which locale to use from the device's system locale and any forced locale. It then
 * returns the cached localization map when the cache holds that same locale. Otherwise it reads
 * the map through a new cache that is backed by local storage and bundled data.
 */
package com.dranotix.tickets.localization;

import android.content.Context;
import android.content.res.Resources;

import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.util.LocaleHelper;

public class LocalizationFacade {

    public Context context;

    public LocalizationFacade(Context context) {
        this.context = context;
    }

    public final LocalizationMap readLocalization(LocaleResolver.ResolvedLocale resolvedLocale) {
        // A new repository, storage and cache are created on each call; this class keeps none of
        // them between calls.
        LocalLocalizationRepository repository = new LocalLocalizationRepository(new TmxObjectDataStorage<LocalizationData>(context));
        LocalizationCache cache = new LocalizationCache(repository, new BundledLocalizationSource(context));
        return cache.read(resolvedLocale);
    }

    public final boolean isNullOrEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public LocalizationMap buildLocalization() {
        String forcedLocale = LocaleHelper.getForcedLocale(context);
        LocaleResolver resolver = new LocaleResolver();
        String preferredLocale = Resources.getSystem().getConfiguration().locale.toString();
        LocaleResolver.ResolvedLocale resolvedLocale = resolver.resolve(preferredLocale, forcedLocale);

        // The match ignores case, so locale tags that differ only in letter case reuse the cached
        // map; a null or empty cached locale always leads to a fresh read.
        if (!isNullOrEmpty(LocalizationCache.getCachedLocale()) && LocalizationCache.getCachedLocale().equalsIgnoreCase(resolvedLocale.getLocaleTag())) {
            return LocalizationCache.getCachedLocalization();
        } else {
            return readLocalization(resolvedLocale);
        }
    }
}
