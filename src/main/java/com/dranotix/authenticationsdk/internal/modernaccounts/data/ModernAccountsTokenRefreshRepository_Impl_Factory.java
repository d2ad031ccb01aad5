/*
 * Supplies ModernAccountsTokenRefreshRepository.Impl from the token-refresh Service and a
 * HeadersBuilder. get() reads both Dagger providers each time it runs and passes the results to
 * newInstance, which constructs a new Impl, so two get() calls give two distinct instances.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import dagger.internal.Factory;

public final class ModernAccountsTokenRefreshRepository_Impl_Factory implements Factory<ModernAccountsTokenRefreshRepository.Impl> {
    private final Factory<HeadersBuilder> headersBuilderProvider;
    private final Factory<ModernAccountsTokenRefreshRepository.Service> serviceProvider;

    public ModernAccountsTokenRefreshRepository_Impl_Factory(Factory<ModernAccountsTokenRefreshRepository.Service> serviceProvider, Factory<HeadersBuilder> headersBuilderProvider) {
        this.serviceProvider = serviceProvider;
        this.headersBuilderProvider = headersBuilderProvider;
    }

    public static ModernAccountsTokenRefreshRepository_Impl_Factory create(Factory<ModernAccountsTokenRefreshRepository.Service> serviceProvider, Factory<HeadersBuilder> headersBuilderProvider) {
        return new ModernAccountsTokenRefreshRepository_Impl_Factory(serviceProvider, headersBuilderProvider);
    }

    public static ModernAccountsTokenRefreshRepository.Impl newInstance(ModernAccountsTokenRefreshRepository.Service service, HeadersBuilder headersBuilder) {
        return new ModernAccountsTokenRefreshRepository.Impl(service, headersBuilder);
    }

    @Override // inject.MoreInfoFirstCallback
    public ModernAccountsTokenRefreshRepository.Impl get() {
        // Java evaluates arguments left to right, so the Service is resolved before the
        // HeadersBuilder; if either provider throws, no Impl is built and the exception reaches
        // the caller of get().
        return newInstance(this.serviceProvider.get(), this.headersBuilderProvider.get());
    }
}
