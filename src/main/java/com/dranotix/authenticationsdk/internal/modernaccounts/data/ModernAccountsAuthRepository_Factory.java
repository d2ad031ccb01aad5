/*
 * Builds a ModernAccountsAuthRepository from an application Context and two file-name strings,
 * each drawn from its own Dagger Factory. The three providers are fixed at construction. Every
 * get() call pulls fresh values from all three and hands them to newInstance, so each call yields
 * a new repository and nothing is cached here.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import android.content.Context;

import dagger.internal.Factory;

public final class ModernAccountsAuthRepository_Factory implements Factory<ModernAccountsAuthRepository> {
    private final Factory<Context> applicationContextProvider;
    /**
     * Both file-name providers have the same type, Factory<String>, so only argument order tells
     * them apart; swapping them in create or the constructor would still compile but would pass
     * each name into the other's slot.
     */
    private final Factory<String> encryptedSharedPrefFileNameProvider;
    private final Factory<String> sharedPrefFileNameProvider;

    public ModernAccountsAuthRepository_Factory(Factory<Context> applicationContextProvider, Factory<String> encryptedSharedPrefFileNameProvider, Factory<String> sharedPrefFileNameProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.encryptedSharedPrefFileNameProvider = encryptedSharedPrefFileNameProvider;
        this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
    }

    public static ModernAccountsAuthRepository_Factory create(Factory<Context> applicationContextProvider, Factory<String> encryptedSharedPrefFileNameProvider, Factory<String> sharedPrefFileNameProvider) {
        return new ModernAccountsAuthRepository_Factory(applicationContextProvider, encryptedSharedPrefFileNameProvider, sharedPrefFileNameProvider);
    }

    public static ModernAccountsAuthRepository newInstance(Context context, String encryptedSharedPrefFileName, String sharedPrefFileName) {
        return new ModernAccountsAuthRepository(context, encryptedSharedPrefFileName, sharedPrefFileName);
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsAuthRepository get() {
        return newInstance(this.applicationContextProvider.get(), this.encryptedSharedPrefFileNameProvider.get(), this.sharedPrefFileNameProvider.get());
    }
}
