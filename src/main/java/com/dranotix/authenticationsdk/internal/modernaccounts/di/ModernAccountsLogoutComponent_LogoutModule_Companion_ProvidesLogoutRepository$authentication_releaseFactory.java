package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import com.lansano.otpublishers.headless.Internal.Helper.v_2;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import rest.RestAdapter;

import inject.MoreInfoFirstCallback;

/**
 * Supplies the logout Service built from a RestAdapter. Each get() asks the module's companion for
 * it again, with no caching here.
 */
public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory implements MoreInfoFirstCallback<ModernAccountsLogoutRepository.Service> {
    private final MoreInfoFirstCallback<RestAdapter> retrofitProvider;

    public ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(MoreInfoFirstCallback<RestAdapter> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory create(MoreInfoFirstCallback<RestAdapter> retrofitProvider) {
        return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(retrofitProvider);
    }

    /**
     * Both get() and direct callers reach the check below before the Service is returned.
     */
    public static ModernAccountsLogoutRepository.Service providesLogoutRepository$authentication_release(RestAdapter restAdapter) {
        ModernAccountsLogoutRepository.Service service = ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$authentication_release(restAdapter);
        // rejects a null result from the provides method
        v_2.F(service);
        return service;
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLogoutRepository.Service get() {
        // The RestAdapter provider is queried once per get() call.
        return providesLogoutRepository$authentication_release(this.retrofitProvider.get());
    }
}
