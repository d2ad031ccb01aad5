/*
 * Sets up a Koin module that builds a Retrofit-backed PrismicService through a chain of factories:
 * PrismicInterceptor, then OkHttpClient, then Retrofit, then the service. Each step looks up the
 * one before it by a named qualifier. Every binding is a factory, so each lookup builds new
 * instances down the chain. The Retrofit step also looks up an unqualified ApiEndPointProvider,
 * whose webEndpoint host becomes the base URL.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.PrismicInterceptor
import com.dranotix.prismic.PrismicService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

const val PRISMIC = "prismic"
const val PRISMIC_HTTP_CLIENT = "prismicOkHttpClient"

val prismicModule = module {
    factory<PrismicInterceptor>(qualifier = named(PRISMIC)) {
        PrismicInterceptor()
    }

    factory<OkHttpClient>(qualifier = named(PRISMIC_HTTP_CLIENT)) {
        providePrismicOkHttpClient(
            get(named(PRISMIC))
        )
    }

    factory<Retrofit>(qualifier = named(PRISMIC)) {
        providePrismicRetrofit(
            get(named(PRISMIC_HTTP_CLIENT)),
            get()
        )
    }

    factory<PrismicService> {
        providePrismicApiService(get(named(PRISMIC)))
    }
}

private fun providePrismicApiService(retrofit: Retrofit): PrismicService =
    retrofit.create(PrismicService::class.java)

fun providePrismicOkHttpClient(prismicInterceptor: PrismicInterceptor): OkHttpClient =
    OkHttpClient.Builder().apply {
        // Logging is added before prismicInterceptor, so OkHttp runs it first on each request and
        // it logs the request as it was before prismicInterceptor changes it.
        this.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        this.addInterceptor(prismicInterceptor)
    }.build()


private fun providePrismicRetrofit(
    okHttpClient: OkHttpClient,
    apiEndPoint: ApiEndPointProvider
): Retrofit = Retrofit.Builder().apply {
    baseUrl("https://" + apiEndPoint.webEndpoint + "/")
    client(okHttpClient)
    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
}.build()
