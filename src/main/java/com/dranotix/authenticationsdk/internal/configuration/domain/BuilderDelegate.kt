/*
 * Sets up the SDK at runtime. It loads the Koin modules, then fetches the remote Apigee
 * configuration through a first Retrofit client built only from environment and region. It then
 * rebuilds that client with the fetched configuration and an authenticator, and passes it to
 * ComponentProvider, which injects the builder. The refresh token container starts empty when the
 * authenticator is created and is filled once ComponentProvider exists, so each can be built
 * before the other is complete.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.di.ComponentProvider
import com.dranotix.authenticationsdk.internal.di.RefreshTokenWrapperProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.domain.AuthenticatorProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BuilderDelegate {

    internal suspend fun build(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        builder: TMAuthentication.Builder
    ): Result<TMApigeeConfig> {
        AuthSdkKoinContext.loadModules(context, environment, region)
        // The id comes from Koin, so loadModules must run first. The same id goes into both the
        // Apigee headers and ComponentProvider, so both send one value.
        val uniqueId = AuthSdkKoinContext.koin.get<UniqueIdGenerator>().uniqueId
        val configurationPlaceholderRetrofit = RetrofitClient.Builder()
            .environment(builder.environment)
            .region(builder.region)
            .build()
        val apigeeHeaderBuilder = HeadersBuilder(uniqueId, builder.apiKey, context.appName())
        val apigeeRepository = ApigeeConfigurationRepository(
            configurationPlaceholderRetrofit.getRetrofit(context),
            apigeeHeaderBuilder
        )
        val apigeePathBuilder = ApigeePathBuilder()
        val clientConfigurationFetcher = ClientConfigurationFetcher(
            builder.apiKey,
            builder.environment,
            builder.region,
            apigeeRepository,
            apigeePathBuilder
        )
        // A null fetch result returns a failure Result here, so no Retrofit rebuild or component
        // setup happens.
        val config = clientConfigurationFetcher.fetchConfiguration()
            ?.localOverrideOnDebug(context)
            ?: return Result.failure(IllegalStateException("Auth SDK config failed to fetch"))

        withContext(Dispatchers.IO) {
            val refreshTokenContainer = RefreshTokenContainer()
            // The container's refreshTokenWrapper is still null at this point and is only assigned
            // further down, after ComponentProvider is built.
            val authenticator = AuthenticatorProvider(config, refreshTokenContainer).getAuthenticator()
            val configurableRetrofit = configurationPlaceholderRetrofit
                .newBuilder()
                .configuration(config)
                .authenticator(authenticator)
                .build()

            val componentProvider = ComponentProvider(
                config,
                configurableRetrofit.getRetrofit(context, false),
                context
            ).provides(builder.apiKey, uniqueId, builder.environment, builder.colors)

            // The provided component must implement RefreshTokenWrapperProvider, or this cast
            // throws ClassCastException before the builder is injected.
            refreshTokenContainer.refreshTokenWrapper =
                (componentProvider as RefreshTokenWrapperProvider).refreshTokenWrapper
            // Injection happens only after the container holds the wrapper, so the builder
            // receives fully wired components.
            componentProvider.injectAuthenticationBuilder(builder)
            componentProvider
        }

        return Result.success(config)
    }
}
