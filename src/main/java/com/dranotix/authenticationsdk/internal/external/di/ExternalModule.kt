/*
 * Factory functions that create each object of the external-login stack. The module itself holds
 * no state. ExternalConfiguration calls these functions in dependency order: first the Retrofit
 * client, then Retrofit, then the API, the headers builder, the data source and finally the
 * repository.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.ExternalNetworkDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalRepositoryImpl
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

internal class ExternalModule {
    /**
     * Retrofit generates the ExternalAPI implementation from the interface's declarations.
     */
    fun provideExternalAPI(retrofit: Retrofit): ExternalAPI =
        retrofit.create(ExternalAPI::class.java)

    /**
     * The apiKey reaches the data source directly and also through the HeadersBuilder, which
     * provideHeaderMap builds with the same key.
     */
    fun provideExternalDataSource(
        externalAPI: ExternalAPI,
        apiKey: String,
        headersBuilder: HeadersBuilder
    ): ExternalDataSource =
        ExternalNetworkDataSource(
            externalAPI = externalAPI,
            apiKey = apiKey,
            headerBuilder = headersBuilder
        )

    /**
     * The repository receives the data source and the saver, so it depends only on these two
     * collaborators.
     */
    fun provideExternalRepository(
        externalDataSource: ExternalDataSource,
        authDataSaver: AuthDataSaver,
    ): ExternalRepository =
        ExternalRepositoryImpl(
            externalDataSource = externalDataSource,
            authDataSaver = authDataSaver
        )

    /**
     * The app name is read from the Context through appName() and handed to HeadersBuilder along
     * with uniqueId and apiKey.
     */
    fun provideHeaderMap(context: Context, uniqueId: String, apiKey: String): HeadersBuilder = HeadersBuilder(
        uniqueId = uniqueId,
        apiKey = apiKey,
        appName = context.appName()
    )

    /**
     * The Context is needed only at this step; the RetrofitClient itself is built from environment
     * and region alone.
     */
    fun provideRetrofit(context: Context, retrofitClient: RetrofitClient): Retrofit =
        retrofitClient.getRetrofit(context)


    /**
     * Sets the deployment environment and region on the builder before build(); provideRetrofit
     * then turns the result into a Retrofit instance.
     */
    fun provideRetrofitClient(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ) = RetrofitClient.Builder()
        .environment(environment)
        .region(region)
        .build()
}
