package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import rest.RestAdapter;

import inject.MoreInfoFirstCallback;

/**
 * Despite the name, this supplies ModernAccountsLoginRepository.Service, not a LoginRepository.
 * That Service is built from the RestAdapter.
 */
public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory implements MoreInfoFirstCallback<ModernAccountsLoginRepository.Service> {
    private final MoreInfoFirstCallback<RestAdapter> retrofitProvider;

    public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(MoreInfoFirstCallback<RestAdapter> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory create(MoreInfoFirstCallback<RestAdapter> retrofitProvider) {
        return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(retrofitProvider);
    }

    /**
     * Both get() and direct callers reach the check below before the Service is returned.
     */
    public static ModernAccountsLoginRepository.Service providesLoginRepository$authentication_release(RestAdapter restAdapter) {
        ModernAccountsLoginRepository.Service service = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$authentication_release(restAdapter);
        // rejects a null result from the provides method
        v_2.F(service);
        return service;
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLoginRepository.Service get() {
        // The RestAdapter provider is queried on every get() call. Whether that yields one shared
        // adapter depends on that provider.
        return providesLoginRepository$authentication_release(this.retrofitProvider.get());
    }
}
