package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import kotlinx.coroutines.SupervisorJob
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.Authenticator
import okhttp3.Response

/**
 * Builds Retrofit object
 *
 * @param builder Builder holding the environment, region, moshi, configuration,
 * authenticator and coroutine scope to use.
 *
 */
internal class RetrofitClient(builder: Builder) {
   internal val environment: TMXDeploymentEnvironment = builder.environment
   internal val region: TMXDeploymentRegion = builder.region
   internal val moshi: Moshi = builder.moshi
   internal val configuration: TMApigeeConfig? = builder.configuration
   internal val authenticator: Authenticator = builder.authenticator
   internal val coroutineScope: CoroutineScope = builder.coroutineScope

   /**
    * Builds a new [Retrofit] for the current environment and region, on top of
    * an OkHttp client with the caching interceptors and the configured authenticator.
    *
    * @return A [Retrofit] properly configured with current SDK configuration.
    */
   fun getRetrofit(context: Context, shouldCache: Boolean = true): Retrofit {
      val baseUrl = UrlMapper().toUrl(environment, region)

      // A fresh base client is built on each call, so interceptors from earlier calls are never
      // stacked twice.
      val httpClient = OkHttpSingleton.provideOkHttpClient(context)
          .newBuilder()
          .apply {
              // OfflineCacheInterceptor is an application interceptor and runs before OkHttp's cache.
              // NetworkCacheInterceptor is a network interceptor, so its response headers are
              // seen by the cache.
              this@apply.addNetworkInterceptor(NetworkCacheInterceptor(shouldCache))
              this@apply.addInterceptor(OfflineCacheInterceptor(context))
              // OkHttp calls this on 401 responses, and a null result ends the attempt.
              this@apply.authenticator(this@RetrofitClient.authenticator)
          }.build()

      return Retrofit.Builder()
         .baseUrl(baseUrl)
         .client(httpClient)
         .addConverterFactory(MoshiConverterFactory.create(moshi))
         .build()
   }

   /**
    * Copies every setting, so the new builder shares the same moshi, authenticator and coroutine
    * scope instances.
    */
   fun newBuilder() = Builder(this)

   /**
    * A builder for [RetrofitClient] object.
    */
   class Builder() {
      internal var retrofit: Retrofit = Retrofit.Builder().baseUrl("https://app.example/").build()
      internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
      internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
      // Generated adapters are used where the tree has them; the configuration response has
      // none here, so the reflective adapter serves it.
      internal var moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
      internal var configuration: TMApigeeConfig? = null
      // The default declines to authenticate, so a 401 is returned to the caller.
      internal var authenticator: Authenticator = Authenticator { _, _: Response -> null }
      // SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
      internal var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

      constructor(retrofitClient: RetrofitClient): this() {
         environment = retrofitClient.environment
         region = retrofitClient.region
         moshi = retrofitClient.moshi
         configuration = retrofitClient.configuration
         authenticator = retrofitClient.authenticator
         coroutineScope = retrofitClient.coroutineScope
      }

      fun environment(environment: TMXDeploymentEnvironment) = apply {
         this.environment = environment
      }

      fun region(deploymentRegion: TMXDeploymentRegion) = apply {
         region = deploymentRegion
      }

      fun moshi(moshi: Moshi) = apply {
         this.moshi = moshi
      }

      fun authenticator(authenticator: Authenticator) = apply {
         this.authenticator = authenticator
      }

      fun configuration(configuration: TMApigeeConfig) = apply {
         this.configuration = configuration
      }

      fun build() = RetrofitClient(this)
   }
}
