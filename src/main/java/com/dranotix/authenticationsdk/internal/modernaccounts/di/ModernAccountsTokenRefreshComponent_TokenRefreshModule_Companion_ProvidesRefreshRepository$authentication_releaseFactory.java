package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Despite "RefreshRepository" in its name, this supplies
 * ModernAccountsTokenRefreshRepository.Service. The Impl factory then combines that Service with a
 * HeadersBuilder.
 */
public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory implements Factory<ModernAccountsTokenRefreshRepository.Service> {
    private final Factory<Retrofit> retrofitProvider;

    public ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(Factory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory create(Factory<Retrofit> retrofitProvider) {
        return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(retrofitProvider);
    }

    /**
     * The module's companion builds the Service from the Retrofit. Both get() and direct
     * callers reach the check below before it is returned.
     */
    public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$authentication_release(Retrofit restAdapter) {
        ModernAccountsTokenRefreshRepository.Service service = ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$authentication_release(restAdapter);
        // rejects a null result from the provides method
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsTokenRefreshRepository.Service get() {
        // Each get() asks the Retrofit provider again and calls the module again. Nothing is
        // cached here.
        return providesRefreshRepository$authentication_release(this.retrofitProvider.get());
    }
}
