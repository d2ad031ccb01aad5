package com.dranotix.authenticationsdk.internal.networking

import kotlinx.coroutines.runBlocking
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * This is the `Authenticator` that will attempt to refresh `access tokens`
 * for `Archtics+TM` endpoints.
 *
 * @property configuration Apigee configuration for API Key, Secret, etc..
 *
 */
internal class ModernAccountsAuthenticator(
   private val configuration: TMApigeeConfig
) : Authenticator {

   /**
    * Fetches a `refresh token` for `accessToken`.
    */
   private suspend fun fetchRefreshToken(apiKey: String) =
      (SingletonComponentProvider.componentsMap[apiKey]
         as? ModernAccountsComponent)
         ?.let {
            // Null when no ModernAccountsComponent is registered for the key. The request is then
            // resent with its old tokens plus the retry header.
            ModernAccountsTokenRefreshWrapper(it.modernAccountsRefreshTokenComponent()).refreshToken(configuration)
         }

   /**
    * This is the code that will be tried when either of
    * the API returns `401`
    *
    * Side effects:
    * The request is rebuilt with the refreshed `access tokens`, and a
    * `retry header` is added to check if it was called before.
    *
    * @param route Info about the target server.
    * @param response Response from the server that asked for authentication.
    */
   override fun authenticate(route: Route?, response: Response): Request? {
      val request = response.request

      // A request that already carries the retry header was retried once before,
      // so give up instead of retrying it with the same token again.
      if (request.headers["RETRY"] != null) {
         // Returning null makes OkHttp stop retrying and hand this 401 back to the caller.
         return null
      }

      // Synchronously suspend until supplier completes.
      val tokens = runBlocking {
         // The refresh component is picked by the request's own X-API-Key header, falling back to
         // an empty key when the header is absent.
         val apiKey = request.headers["X-API-Key"] ?: ""
         fetchRefreshToken(apiKey)
      }

      // Only token headers the original request already carried are replaced. The retry header is
      // always added, so a second 401 ends the retries.
      return request.newBuilder().apply {
         if (request.header("Access-Token-Host") != null) {
            tokens?.get(AuthSource.HOST)?.let {
               header("Access-Token-Host", it.accessToken)
            }
         }
         if (request.header("Access-Token-Archtics") != null) {
            tokens?.get(AuthSource.ARCHTICS)?.let {
               header("Access-Token-Archtics", it.accessToken)
            }
         }
      }.header("RETRY", "false").build()
   }
}
