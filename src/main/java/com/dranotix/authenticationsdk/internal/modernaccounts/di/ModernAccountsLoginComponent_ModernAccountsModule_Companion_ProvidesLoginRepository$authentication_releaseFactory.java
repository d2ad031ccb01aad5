package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Despite the name, this supplies ModernAccountsLoginRepository.Service, not a LoginRepository.
 * That Service is built from the Retrofit.
 */
public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory implements Factory<ModernAccountsLoginRepository.Service> {
    private final Factory<Retrofit> retrofitProvider;

    public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(Factory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory create(Factory<Retrofit> retrofitProvider) {
        return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(retrofitProvider);
    }

    /**
     * Both get() and direct callers reach the check below before the Service is returned.
     */
    public static ModernAccountsLoginRepository.Service providesLoginRepository$authentication_release(Retrofit restAdapter) {
        ModernAccountsLoginRepository.Service service = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$authentication_release(restAdapter);
        // rejects a null result from the provides method
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLoginRepository.Service get() {
        // The Retrofit provider is queried on every get() call. Whether that yields one shared
        // adapter depends on that provider.
        return providesLoginRepository$authentication_release(this.retrofitProvider.get());
    }
}
