package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Provides Retrofit and remote data source instances for the Device Binding flow.
 *
 * Configures the base URL, JSON serialization (Moshi), and custom result handling
 * based on the deployment environment and region.
 */
internal class SafetixDeviceRemoteModule {

    /**
     * Creates a [Retrofit.Builder] pre-configured with the base URL and necessary converters.
     *
     * @param environment Deployment environment used to resolve the base URL.
     * @param region Deployment region used to resolve the base URL.
     * @return A configured Retrofit builder ready to create service instances.
     */
    fun retrofitBuilder(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
    ): Retrofit.Builder {
        // The call adapter factory is required for service methods that return BaseResult; without
        // it Retrofit finds no adapter and fails when the method is used. Returning the builder
        // lets callers add a client or other settings before build.
        return Retrofit.Builder()
            .baseUrl(UrlMapper().toUrl(environment, region))
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                )
            )
            .addCallAdapterFactory(DeviceBindingResultCallAdapterFactory())
    }

    /**
     * Creates the [SafetixDeviceBindingRemoteDataSource] instance.
     *
     * @param retrofitBuilder The pre-configured Retrofit builder.
     * @return An instance of the remote data source for device binding API calls.
     */
    fun safetixDeviceBindingRemoteDataSource(
        retrofitBuilder: Retrofit.Builder
    ): SafetixDeviceBindingRemoteDataSource {
        // Each call builds a new Retrofit instance and service proxy.
        return retrofitBuilder.build().create(
            DeviceBindingService::class.java
        )
    }
}
