/*
 * Supplies a ModernAccountsLoginRepository.LoginRepository built from a login Service and a
 * HeadersBuilder, both taken from Dagger Factories given at construction. On each get() the two
 * providers are asked in turn, service first, and their results go to newInstance, which calls the
 * repository's constructor, so a new LoginRepository comes back every time.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;

public final class ModernAccountsLoginRepository_LoginRepository_Factory implements Factory<ModernAccountsLoginRepository.LoginRepository> {
    private final Factory<HeadersBuilder> headersBuilderProvider;
    private final Factory<ModernAccountsLoginRepository.Service> serviceProvider;

    public ModernAccountsLoginRepository_LoginRepository_Factory(Factory<ModernAccountsLoginRepository.Service> serviceProvider, Factory<HeadersBuilder> headersBuilderProvider) {
        this.serviceProvider = serviceProvider;
        this.headersBuilderProvider = headersBuilderProvider;
    }

    public static ModernAccountsLoginRepository_LoginRepository_Factory create(Factory<ModernAccountsLoginRepository.Service> serviceProvider, Factory<HeadersBuilder> headersBuilderProvider) {
        return new ModernAccountsLoginRepository_LoginRepository_Factory(serviceProvider, headersBuilderProvider);
    }

    /**
     * Static so that a caller already holding a Service and a HeadersBuilder can build the
     * repository directly, with no providers; get() also routes through it.
     */
    public static ModernAccountsLoginRepository.LoginRepository newInstance(ModernAccountsLoginRepository.Service service, HeadersBuilder headersBuilder) {
        return new ModernAccountsLoginRepository.LoginRepository(service, headersBuilder);
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLoginRepository.LoginRepository get() {
        return newInstance(this.serviceProvider.get(), this.headersBuilderProvider.get());
    }
}
