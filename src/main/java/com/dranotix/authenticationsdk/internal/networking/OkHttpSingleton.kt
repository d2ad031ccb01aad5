package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * Object that creates `OkHttp Clients` backed by an on-disk HTTP cache.
 */
object OkHttpSingleton {
   /** Constants for Caching OkHttp response */
   private const val CACHE_FILE_NAME = "http-cache"

   /** Generate cache directory for CACHE_FILE_NAME */
   private fun generateCacheDir(context: Context) = Cache(
      File(context.cacheDir, CACHE_FILE_NAME),
      Integer.MAX_VALUE.toLong()
   )

   /**
    * Generates a `new OkHttp client` that uses the HTTP cache.
    * @return A [OkHttpClient] object.
    */
   private fun generateOkHttpClient(context: Context) = OkHttpClient.Builder().apply {
      // Every call builds a new client and a new Cache over the same http-cache directory. Size is
      // capped at Integer.MAX_VALUE bytes, about 2 GiB.
      cache(generateCacheDir(context))
   }.build()

   /**
    * Provides a new OkHttp client.
    *
    * @return OkHttp client
    */
   fun provideOkHttpClient(context: Context) = generateOkHttpClient(context)
}
