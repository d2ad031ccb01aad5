package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

/**
 * Supplies the logout Service built from a Retrofit. Each get() asks the module's companion for
 * it again, with no caching here.
 */
public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory implements Factory<ModernAccountsLogoutRepository.Service> {
    private final Factory<Retrofit> retrofitProvider;

    public ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(Factory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory create(Factory<Retrofit> retrofitProvider) {
        return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(retrofitProvider);
    }

    /**
     * Both get() and direct callers reach the check below before the Service is returned.
     */
    public static ModernAccountsLogoutRepository.Service providesLogoutRepository$authentication_release(Retrofit restAdapter) {
        ModernAccountsLogoutRepository.Service service = ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$authentication_release(restAdapter);
        // rejects a null result from the provides method
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLogoutRepository.Service get() {
        // The Retrofit provider is queried once per get() call.
        return providesLogoutRepository$authentication_release(this.retrofitProvider.get());
    }
}
