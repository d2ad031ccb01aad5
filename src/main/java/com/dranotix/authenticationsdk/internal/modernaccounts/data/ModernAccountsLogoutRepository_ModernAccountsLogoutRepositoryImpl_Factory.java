/*
 * Supplies a ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl from a logout
 * Service and a HeadersBuilder. The two Dagger Factories are held from construction, and get()
 * queries both on every call before passing them to newInstance. Callers therefore receive a fresh
 * Impl each time, and any sharing of the Service or HeadersBuilder depends on how those providers
 * behave.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;

public final class ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory implements Factory<ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl> {
    private final Factory<HeadersBuilder> headersBuilderProvider;
    private final Factory<ModernAccountsLogoutRepository.Service> serviceProvider;

    /**
     * Parameters come in service-then-headers order, unlike the field declarations; create and
     * newInstance keep the same order, and the order of the fields has no effect.
     */
    public ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(Factory<ModernAccountsLogoutRepository.Service> serviceProvider, Factory<HeadersBuilder> headersBuilderProvider) {
        this.serviceProvider = serviceProvider;
        this.headersBuilderProvider = headersBuilderProvider;
    }

    public static ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory create(Factory<ModernAccountsLogoutRepository.Service> serviceProvider, Factory<HeadersBuilder> headersBuilderProvider) {
        return new ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(serviceProvider, headersBuilderProvider);
    }

    public static ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl newInstance(ModernAccountsLogoutRepository.Service service, HeadersBuilder headersBuilder) {
        return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service, headersBuilder);
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl get() {
        return newInstance(this.serviceProvider.get(), this.headersBuilderProvider.get());
    }
}
