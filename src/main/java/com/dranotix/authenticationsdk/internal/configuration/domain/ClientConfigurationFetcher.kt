/*
 * Turns environment and region into an Apigee path, asks the repository for the client
 * configuration at that path with the API key, and maps the response into a TMApigeeConfig. All of
 * this runs on the injected dispatcher.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches [TMApigeeConfig] from Apigee
 */
internal class ClientConfigurationFetcher(
    private val apiKey: String,
    private val environment: TMXDeploymentEnvironment,
    private val region: TMXDeploymentRegion,
    private val configurationRepository: ConfigurationRepository,
    private val apigeePathBuilder: ApigeePathBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The dispatcher defaults to IO; passing another one lets the work run elsewhere.
     */
    internal suspend fun fetchConfiguration(): TMApigeeConfig? =
        withContext(dispatcher) {
            val path = apigeePathBuilder.build(environment, region)
            val clientConfig = configurationRepository.fetchConfiguration(path, apiKey)
            // A null repository result stays null, and BuilderDelegate turns that into a failure
            // Result.
            clientConfig?.let { TMApigeeConfig.fromApigeeResponse(it) }
        }
}
