/*
 * Builds the external-token login stack by hand. configure creates a Retrofit client for the given
 * environment and region, then the API, the headers builder, the network data source and an
 * AuthDataSaver. Last, it creates the repository that callers read. Every object comes from one
 * ExternalModule instance. configure must run before externalRepository is read, or the lateinit
 * access throws.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

internal class ExternalConfiguration {
    private val module = ExternalModule()
    private lateinit var retrofitClient: RetrofitClient
    var retrofit: Retrofit? = null
    private lateinit var externalAPI: ExternalAPI
    private lateinit var headersBuilder: HeadersBuilder
    private lateinit var externalDataSource: ExternalDataSource
    private var authDataSaver: AuthDataSaver? = null
    lateinit var externalRepository: ExternalRepository

    fun configure(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        uniqueId: String,
        apiKey: String,
        authRepository: AuthRepository
    ) {
        // Calling configure again rebuilds every object and replaces the earlier ones.
        retrofitClient = module.provideRetrofitClient(environment, region)
        retrofit = module.provideRetrofit(context, retrofitClient)
        // provideRetrofit returns a non-null Retrofit, so this block runs on each configure call
        // and initialises the lateinit fields it sets.
        retrofit?.let {
            externalAPI = module.provideExternalAPI(it)
            headersBuilder =
                module.provideHeaderMap(context = context, uniqueId = uniqueId, apiKey = apiKey)
            externalDataSource = module.provideExternalDataSource(
                externalAPI = externalAPI,
                apiKey = apiKey,
                headersBuilder = headersBuilder
            )
            // The saver joins the caller's AuthRepository with the apiKey. The same instance is
            // stored in authDataSaver and handed to the repository.
            val saver = AuthDataSaver(
                authRepository,
                apiKey
            )
            authDataSaver = saver
            externalRepository =
                module.provideExternalRepository(
                    externalDataSource = externalDataSource,
                    authDataSaver = saver
                )
        }
    }
}
