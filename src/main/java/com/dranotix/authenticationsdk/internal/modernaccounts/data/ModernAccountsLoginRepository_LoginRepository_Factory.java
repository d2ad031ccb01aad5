package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import inject.MoreInfoFirstCallback;

/**
 * Each get() builds a new LoginRepository from values fetched at call time. Nothing is held
 * between calls.
 */
public final class ModernAccountsLoginRepository_LoginRepository_Factory implements MoreInfoFirstCallback<ModernAccountsLoginRepository.LoginRepository> {
    private final MoreInfoFirstCallback<HeadersBuilder> headersBuilderProvider;
    private final MoreInfoFirstCallback<ModernAccountsLoginRepository.Service> serviceProvider;

    /**
     * Service comes first here and in create(), although the headers field is declared first.
     * Callers must follow this parameter order.
     */
    public ModernAccountsLoginRepository_LoginRepository_Factory(MoreInfoFirstCallback<ModernAccountsLoginRepository.Service> serviceProvider, MoreInfoFirstCallback<HeadersBuilder> headersBuilderProvider) {
        this.serviceProvider = serviceProvider;
        this.headersBuilderProvider = headersBuilderProvider;
    }

    public static ModernAccountsLoginRepository_LoginRepository_Factory create(MoreInfoFirstCallback<ModernAccountsLoginRepository.Service> serviceProvider, MoreInfoFirstCallback<HeadersBuilder> headersBuilderProvider) {
        return new ModernAccountsLoginRepository_LoginRepository_Factory(serviceProvider, headersBuilderProvider);
    }

    public static ModernAccountsLoginRepository.LoginRepository newInstance(ModernAccountsLoginRepository.Service service, HeadersBuilder headersBuilder) {
        return new ModernAccountsLoginRepository.LoginRepository(service, headersBuilder);
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsLoginRepository.LoginRepository get() {
        // The service provider is asked before the headers provider.
        return newInstance(this.serviceProvider.get(), this.headersBuilderProvider.get());
    }
}
