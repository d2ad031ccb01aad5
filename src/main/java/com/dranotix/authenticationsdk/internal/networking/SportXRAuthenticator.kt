package com.dranotix.authenticationsdk.internal.networking

import kotlinx.coroutines.runBlocking
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * This is the `Authenticator` that will attempt to refresh `access tokens`
 * for `SportXR` endpoints.
 *
 * @property configuration Apigee configuration for API Key, Secret, etc..
 * @property refreshTokenContainer Container which provides [RefreshTokenWrapper] to fetch a new
 * `access token`.
 *
 */
internal class SportXRAuthenticator(
   private val configuration: TMApigeeConfig,
   private val refreshTokenContainer: RefreshTokenContainer
) : Authenticator {

   /**
    * Fetches a `refresh token` for `accessToken`.
    */
   private suspend fun fetchRefreshToken() = refreshTokenContainer.refreshTokenWrapper?.refreshToken(configuration)

   /**
    * This is the code that will be tried when either of
    * the API returns `401`
    *
    * Side effects:
    * If a new `access token` is fetched, the request is rebuilt with it,
    * and a `retry header` is added to check if it was called before.
    *
    * @param route Info about the target server.
    * @param response Response from the server that asked for authentication.
    */
   override fun authenticate(route: Route?, response: Response): Request? {
      val request = response.request

      // A request that already carries the retry header was retried once before,
      // so give up instead of retrying it with the same token again.
      if (request.headers["RETRY"] != null) {
         return null
      }

      // Synchronously suspend until supplier completes.
      val tokens = runBlocking {
         // Null when the container holds no RefreshTokenWrapper.
         fetchRefreshToken()
      }

      val accessToken = tokens?.get(AuthSource.SPORTXR)

      // With no SPORTXR token, null is returned and the 401 reaches the caller without a retry.
      return accessToken?.let {
         // Retry the API call with the new access token
         request.newBuilder().apply {
            // Set whether or not the original request carried this header, replacing any earlier
            // value.
            header("access-token-sportxr", accessToken.accessToken)
            header("RETRY", "false")
         }.build()
      }
   }

}
