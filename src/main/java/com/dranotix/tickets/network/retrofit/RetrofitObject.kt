package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton responsible for constructing Retrofit instances using the internal HTTP client stack.
 *
 *
 * This object centralizes the configuration of the SDK's networking stack:
 *  * Timeouts
 *  * Interceptors (session, versioning, environment)
 *  * Converter factory
 *  * Base URL
 *
 * Usage:
 * ```kotlin
 * val retrofit = RetrofitObject.build(context)
 * val api = retrofit.create(SomeApi::class.java)
 * ```
 *
 * @see EnvironmentInterceptor
 * @see VersionControllerInterceptor
 * @see SessionInterceptor
 */
object RetrofitObject {
    /**
     * Passed to b, c and d in every builder below, as 60 seconds.
     */
    private const val TIMEOUT_SECONDS: Long = 60

    // Retrofit instance
    var retrofit: Retrofit? = null

    /**
     * Builds a default Retrofit instance configured with common interceptors and timeouts.
     *
     * @param context Used to provide headers like device ID or locale to EnvironmentInterceptor.
     * @return Retrofit instance with default base URL and converter.
     *
     * @see EnvironmentInterceptor
     * @see VersionControllerInterceptor
     */
    fun build(context: Context): Retrofit {
        // Each call creates a new client and adapter. Nothing is reused between builds.
        val clientBuilder = OkHttpClient.Builder()
        // The same call order appears in all three builders: EnvironmentInterceptor first,
        // VersionControllerInterceptor last.
        clientBuilder.addInterceptor(EnvironmentInterceptor(context))
        clientBuilder.addInterceptor(VersionControllerInterceptor())
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        val client = clientBuilder.build()

        val restAdapterBuilder = Retrofit.Builder()
        // Retrofit rejects a base URL that does not end in "/", hence the appended slash. Relative
        // endpoint paths resolve against it.
        restAdapterBuilder.baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
        restAdapterBuilder.addConverterFactory(GsonConverterFactory.create())
        restAdapterBuilder.client(client)
        // Shared field: every build method overwrites it, so it holds whichever instance was built
        // most recently.
        retrofit = restAdapterBuilder.build()

        // Only non-null values are ever assigned, so this assertion cannot fail.
        return retrofit!!
    }

    /**
     * Builds a Retrofit instance with session-based authentication headers using [SessionInterceptor].
     *
     * @param context Application context for request headers.
     * @param data Holds authentication tokens and user info used in headers.
     * @return Retrofit instance configured for authenticated API calls.
     *
     * @see SessionInterceptor
     */
    fun buildSessionRetrofit(
        context: Context,
        data: SessionInterceptor.Data
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(EnvironmentInterceptor(context))
        // The only difference from build() is SessionInterceptor, added between the environment
        // and version interceptors.
        clientBuilder.addInterceptor(SessionInterceptor(data))
        clientBuilder.addInterceptor(VersionControllerInterceptor())
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        val client = clientBuilder.build()
        val restAdapterBuilder = Retrofit.Builder()
        restAdapterBuilder.baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
        restAdapterBuilder.addConverterFactory(GsonConverterFactory.create())
        restAdapterBuilder.client(client)
        retrofit = restAdapterBuilder.build()

        return retrofit!!
    }

    /**
     * Builds a Retrofit instance with session and SportXR-specific headers using [SportXRInterceptor].
     *
     * @param context Application context.
     * @param data Authentication data to be used in headers.
     * @return Retrofit configured with SportXR and session-based headers.
     *
     * @see SportXRInterceptor
     */
    fun buildSportXRSessionRetrofit(
        context: Context,
        data: SessionInterceptor.Data
    ): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(EnvironmentInterceptor(context))
        clientBuilder.addInterceptor(SessionInterceptor(data))
        // Gets the same data instance as SessionInterceptor and reads the same hostToken.
        clientBuilder.addInterceptor(SportXRInterceptor(data))
        clientBuilder.addInterceptor(VersionControllerInterceptor())
        clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        val client = clientBuilder.build()
        val restAdapterBuilder = Retrofit.Builder()
        restAdapterBuilder.baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
        restAdapterBuilder.addConverterFactory(GsonConverterFactory.create())
        restAdapterBuilder.client(client)
        retrofit = restAdapterBuilder.build()

        return retrofit!!
    }
}
