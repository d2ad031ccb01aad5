package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import rest.RestAdapter;

import inject.MoreInfoFirstCallback;

/**
 * Despite "RefreshRepository" in its name, this supplies
 * ModernAccountsTokenRefreshRepository.Service. The Impl factory then combines that Service with a
 * HeadersBuilder.
 */
public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory implements MoreInfoFirstCallback<ModernAccountsTokenRefreshRepository.Service> {
    private final MoreInfoFirstCallback<RestAdapter> retrofitProvider;

    public ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(MoreInfoFirstCallback<RestAdapter> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory create(MoreInfoFirstCallback<RestAdapter> retrofitProvider) {
        return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(retrofitProvider);
    }

    /**
     * The module's companion builds the Service from the RestAdapter. Both get() and direct
     * callers reach the check below before it is returned.
     */
    public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$authentication_release(RestAdapter restAdapter) {
        ModernAccountsTokenRefreshRepository.Service service = ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$authentication_release(restAdapter);
        // rejects a null result from the provides method
        v_2.F(service);
        return service;
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsTokenRefreshRepository.Service get() {
        // Each get() asks the RestAdapter provider again and calls the module again. Nothing is
        // cached here.
        return providesRefreshRepository$authentication_release(this.retrofitProvider.get());
    }
}
