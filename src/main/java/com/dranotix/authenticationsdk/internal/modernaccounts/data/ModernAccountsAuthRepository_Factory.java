package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import android.content.Context;

import inject.MoreInfoFirstCallback;

/**
 * Each get() builds a new repository, and nothing is cached here. Any sharing must come from
 * whatever wraps this provider.
 */
public final class ModernAccountsAuthRepository_Factory implements MoreInfoFirstCallback<ModernAccountsAuthRepository> {
    private final MoreInfoFirstCallback<Context> applicationContextProvider;
    private final MoreInfoFirstCallback<String> encryptedSharedPrefFileNameProvider;
    private final MoreInfoFirstCallback<String> sharedPrefFileNameProvider;

    public ModernAccountsAuthRepository_Factory(MoreInfoFirstCallback<Context> applicationContextProvider, MoreInfoFirstCallback<String> encryptedSharedPrefFileNameProvider, MoreInfoFirstCallback<String> sharedPrefFileNameProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.encryptedSharedPrefFileNameProvider = encryptedSharedPrefFileNameProvider;
        this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
    }

    public static ModernAccountsAuthRepository_Factory create(MoreInfoFirstCallback<Context> applicationContextProvider, MoreInfoFirstCallback<String> encryptedSharedPrefFileNameProvider, MoreInfoFirstCallback<String> sharedPrefFileNameProvider) {
        return new ModernAccountsAuthRepository_Factory(applicationContextProvider, encryptedSharedPrefFileNameProvider, sharedPrefFileNameProvider);
    }

    /**
     * Both file names are Strings, so swapping them still compiles. The encrypted name must come
     * second and the plain name third.
     */
    public static ModernAccountsAuthRepository newInstance(Context context, String encryptedSharedPrefFileName, String sharedPrefFileName) {
        return new ModernAccountsAuthRepository(context, encryptedSharedPrefFileName, sharedPrefFileName);
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsAuthRepository get() {
        // Java evaluates these arguments left to right: context, encrypted name, then plain name.
        return newInstance(this.applicationContextProvider.get(), this.encryptedSharedPrefFileNameProvider.get(), this.sharedPrefFileNameProvider.get());
    }
}
