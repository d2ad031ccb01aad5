/*
 * Wires the category network stack inside the TMDiscoveryAPI scope: the interceptor feeds the
 * OkHttpClient, the client feeds the Retrofit instance, and Retrofit builds the CategoryService.
 * It also registers CategoryMapper and the CategoryImageMapper it needs. Named qualifiers link
 * each step to the next, so each qualifier string must match exactly between the definition and
 * its get call. Scoped definitions are built lazily on first lookup, so their order in the module
 * does not matter.
 */
package com.dranotix.category.usecase.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.category.CategoryInterceptor
import com.dranotix.category.CategoryService
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a client with no other configuration than the category interceptor, which sees every
 * request made through this client.
 */
internal fun provideOkHttpClient(categoryInterceptor: CategoryInterceptor): OkHttpClient =
    OkHttpClient.Builder().addInterceptor(categoryInterceptor).build()

/**
 * The base URL is webEndpoint with an https scheme and a trailing slash. Retrofit rejects base
 * URLs that do not end in a slash, and the Gson converter parses the JSON bodies.
 */
private fun provideCategoryRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider
): Retrofit = Retrofit.Builder()
    .baseUrl("https://${apiEndPoint.webEndpoint}/")
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/**
 * Retrofit builds a runtime implementation of the CategoryService interface from its annotations.
 */
private fun provideCategoryApiService(retrofit: Retrofit): CategoryService =
    retrofit.create(CategoryService::class.java)

val categoryUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        scoped<CategoryMapper> {
            // CategoryImageMapper is defined further down; Koin resolves it on first use, not in
            // declaration order.
            val categoryImageMapper: CategoryImageMapper = get()
            CategoryMapper(
                categoryImageMapper = categoryImageMapper,
            )
        }
        scoped<CategoryImageMapper> {
            CategoryImageMapper()
        }

        // Looked up by the Retrofit definition below through the "CATEGORYCLIENT" qualifier.
        scoped<OkHttpClient>(named("CATEGORYCLIENT")) {
            val categoryInterceptor: CategoryInterceptor = get(named("CATEGORYINTERCEPTOR"))
            provideOkHttpClient(
                categoryInterceptor = categoryInterceptor,
            )
        }

        scoped<Retrofit>(named("CATEGORY")) {
            val okHttpClient: OkHttpClient = get(named("CATEGORYCLIENT"))
            val apiEndPoint: ApiEndPointProvider = get()
            provideCategoryRetrofit(
                okHttpClient = okHttpClient,
                apiEndPoint = apiEndPoint
            )
        }

        // Registered without a qualifier, so the use cases get it with a plain get().
        scoped<CategoryService> {
            val categoryRetrofit: Retrofit = get(named("CATEGORY"))
            provideCategoryApiService(
                retrofit = categoryRetrofit
            )
        }

        // ApiEndPointProvider and ApiUserAgentProvider must be resolvable from this scope, or
        // building the interceptor fails on first lookup.
        scoped<CategoryInterceptor>(named("CATEGORYINTERCEPTOR")) {
            val apiEndPoint: ApiEndPointProvider = get()
            val userAgentProvider: ApiUserAgentProvider = get()
            CategoryInterceptor(
                endPointProvider = apiEndPoint,
                apiUserAgentProvider = userAgentProvider
            )
        }
    }
}
