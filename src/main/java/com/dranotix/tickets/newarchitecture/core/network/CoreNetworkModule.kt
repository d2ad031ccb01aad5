/*
 * Builds the Ktor client for core backend calls, along with its OkHttp engine and a lenient Json
 * setup. The client treats every non-success response as an error, retries server errors and turns
 * every failure into a NetworkException. Each request starts from a fixed base URL with default
 * headers. An HttpSend interceptor then reads the stored member info and access tokens for each
 * backend. It adds the credential headers of the backend named by the request's EventSource
 * attribute, or of all backends when no attribute is set. Callers tag a request with
 * eventSourceAttributeKey to limit which credentials it carries.
 */
package com.dranotix.tickets.newarchitecture.core.network

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.newarchitecture.util.toHexString
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

/**
 * Requests can carry this attribute to choose which backend's credentials the interceptor adds. A
 * request without it gets headers for every backend that has stored credentials.
 */
val eventSourceAttributeKey =
    AttributeKey<EventSource>(
        "EventSource",
        TypeInfo(
            EventSource::class,
            try {
                typeOf<EventSource>()
            } catch (e: Throwable) {
                // If resolving the reified type throws, the key falls back to a null Kotlin type,
                // so creating this top-level key never fails.
                null
            }
        )
    )

/**
 * Provides the Ktor HTTP client for core network communication.
 * Configures the client with an interceptor that adds the backend credential headers.
 */
internal class CoreNetworkModule {

   // Builds the client in two stages. The config block installs plugins and defaults, and the
   // interceptor is attached after build, because plugin(HttpSend) needs a built client. By the
   // time the interceptor runs, the defaultRequest headers are already on the request, so both
   // sets are sent.
   fun provideHttpClient(
      engine: HttpClientEngine,
      context: Context,
      loginConfigManager: TmxLoginConfigManager,
      userInfoManager: UserInfoManager,
      tokenManager: TokenManager,
      configManager: ConfigManager,
      json: Json
   ): HttpClient {
      val client = HttpClient(engine) {
         // Makes any non-2xx response throw, which routes 3xx, 4xx and 5xx responses into the
         // validator below.
         expectSuccess = true

         install(ContentNegotiation) {
            json(json)
         }

         install(HttpRequestRetry) {
            // A failing 5xx call can make up to six attempts (one plus five retries), each waiting
            // longer than the last.
            retryOnServerErrors(maxRetries = 5)
            exponentialDelay()
         }

         // Status-based exceptions keep their HTTP code and description. Serialization errors get
         // a prefixed message, and anything else keeps only its cause, so callers can catch
         // NetworkException alone.
         HttpResponseValidator {
            // Maps every failure to a NetworkException
            handleResponseExceptionWithRequest { exception, _ ->
               throw when (exception) {
                  is ClientRequestException -> NetworkException(
                     exception.response.status.value,
                     exception.response.status.description,
                     exception
                  )
                  is RedirectResponseException -> NetworkException(
                     exception.response.status.value,
                     exception.response.status.description,
                     exception
                  )
                  is ServerResponseException -> NetworkException(
                     exception.response.status.value,
                     exception.response.status.description,
                     exception
                  )
                  is SerializationException -> NetworkException(
                     message = "Serialization error: ${exception.message}",
                     cause = exception
                  )
                  else -> NetworkException(cause = exception)
               }
            }
         }

         defaultRequest {
            // Every request starts at the base URL joined with the config path unless it sets its
            // own URL parts.
            url(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG)
            // Note: Host headers and Auth tokens are placed by the interceptor
            headers {
               append(CONTENT_TYPE_HEADER_KEY, CONTENT_TYPE_HEADER_VALUE)
               append(ACCEPT_HEADER_KEY, ACCEPT_HEADER_VALUE)
               // The language header follows the current locale helper, and the API key is read
               // from the login config.
               append(ACCEPT_LANGUAGE_HEADER_KEY, LocaleHelper.getAcceptLanguageHeader())
               append(CLIENT_SDK_HEADER_KEY, "Android v3.17.4")
               append(API_KEY_HEADER_KEY, loginConfigManager.consumerApiKey)
               append(USER_AGENT_HEADER_KEY, buildUserAgent(context))
            }
         }
      }

      // Adds the backend credential headers to every request
      client.plugin(HttpSend).intercept { request ->
         // Build backend data from storage
         val allBackendData: Map<TMLoginApi.BackendName, TmxNetworkRequest.BackendData> = TMLoginApi.BackendName.entries.mapNotNull { backend ->
            val memberInfo: UserInfoManager.MemberInfo? = userInfoManager
               .getMemberInfoFromStorage(backend)
            // Tokens and member info are read from storage on every request, so stored changes
            // reach the next call without rebuilding the client.
            val accessToken: String = tokenManager
               .getAccessToken(backend)
            // A backend gets an entry only with both stored member info and a non-empty token.
            // mapNotNull drops the rest, so with nobody logged in the map is empty and no backend
            // headers are added.
            val data: TmxNetworkRequest.BackendData? = if (
               memberInfo != null &&
               accessToken.isNotEmpty()
            ) {
               TmxNetworkRequest.BackendData(
                  memberInfo = memberInfo,
                  accessToken = accessToken
               )
            } else {
               null
            }
            if (data != null) {
               backend to data
            } else {
               null
            }
         }.toMap()

         // MARK: - Header

         // Read event source from request builder attributes
         val eventSource: EventSource? = request
            .attributes.getOrNull(eventSourceAttributeKey)
         // Appending to this builder adds values next to any the request already has; it does not
         // replace them.
         val headers: HeadersBuilder = request.headers
         // TICKETS
         if (eventSource == null || eventSource == EventSource.HOST) {
            // Set tickets-specific credentials
            allBackendData[TMLoginApi.BackendName.HOST]
               ?.let { ticketsCredentials ->
                  headers.append(
                     HOST_SESSION_ID_KEY,
                     TmxGlobalConstants.SESSION_ID_HOST_VALUE
                  )
                  // The same host token goes out twice: in its own header and as a Bearer
                  // Authorization value.
                  headers.append(
                     HOST_ACCESS_TOKEN_KEY,
                     ticketsCredentials.accessToken
                  )
                  headers.append(
                     AUTHORIZATION_HEADER_KEY,
                     "Bearer " + ticketsCredentials.accessToken
                  )
                  // The member's email from storage is sent with the host credentials.
                  headers.append("x-tmx-email-host", ticketsCredentials.memberInfo.email)
               }
         }
         // ARCHTICS
         if (eventSource == null || eventSource == EventSource.ARCHTICS) {
            // When the request targets Archtics or names no source, the member id and token go out
            // only if Archtics credentials are stored.
            allBackendData[TMLoginApi.BackendName.ARCHTICS]
               ?.let { backendCredentials ->
                  headers.append(MEMBER_ID_HEADER_KEY, backendCredentials.memberInfo.id)
                  headers.append(
                     ARCHTICS_ACCESS_TOKEN_HEADER_KEY,
                     backendCredentials.accessToken
                  )
                  // The SDK's primary client color is read when the request is sent and encoded as
                  // hex text.
                  headers.append(
                     BRANDING_COLOR_HEADER_KEY,
                     TicketsSDKSingleton.getClientColors().primary.toHexString()
                  )
               }
         }
         // MICROFLEX
         if (eventSource == null || eventSource == EventSource.MICROFLEX) {
            // Microflex requests are marked with a service header in addition to the member id and
            // token headers.
            allBackendData[TMLoginApi.BackendName.MICROFLEX]
               ?.let { microflexCreds ->
                  headers.append(TMX_SERVICE_HEADER_KEY, TMX_SERVICE_HEADER_MICROFLEX_VALUE)
                  headers.append(
                     MICROFLEX_MEMBER_ID_HEADER_KEY,
                     microflexCreds.memberInfo.id
                  )
                  headers.append(
                     MICROFLEX_SESSION_ID_HEADER_KEY,
                     microflexCreds.memberInfo.id
                  )
                  headers.append(
                     MICROFLEX_ACCESS_TOKEN_HEADER_KEY,
                     microflexCreds.accessToken
                  )
               }
         }
         // SPORTSXR
         if (
            eventSource == null ||
            eventSource === EventSource.SPORTXR
         ) {
            // A stored SportXR login alone is not enough for this header.
            allBackendData[TMLoginApi.BackendName.SPORTXR]
               ?.let { sportXrCreds ->
                  // Requires an API key for this, otherwise should be null
                  val hasAPIKey: Boolean = configManager
                     .sportsXRServiceSettings
                     ?.consumerKey
                     ?.isNotEmpty() == true
                  // The token is sent only when the SportsXR settings exist and have a non-empty
                  // consumer key. Missing settings, a null key or an empty key all skip the
                  // header.
                  val token: String? = if (hasAPIKey) {
                     sportXrCreds.accessToken
                  } else {
                     null
                  }
                  // Unlike the other backends, this uses set rather than append, so it overwrites
                  // any value the request already has for this header.
                  token?.let { tokenValue ->
                     headers["access-token-sportxr"] = tokenValue
                  }
               }
         }
         // Always send the device id
         headers.append("X-Tmx-Device-Id", DeviceIdUtils.getUniqueUserId(context))
         // Added to every request whatever the event source, even when no backend credentials were
         // found.
         headers.append("X-Tmx-Global-User-Id", userInfoManager.globalUserId)

         val tmAuth: TMAuthentication? = TicketsSDKSingleton.getTMAuthentication()
         // With no TMAuthentication, or null values from it, the SID and BID headers are still
         // sent, as empty strings.
         val sid: String = tmAuth?.getSID().orEmpty()
         val bid: String = tmAuth?.getBID().orEmpty()

         headers.append("X-TM-SESSION-SID", sid)
         headers.append("X-TM-SESSION-BID", bid)

         // Continue with the request
         execute(request)
      }
      return client
   }

   // OkHttp engine with default settings; the empty configuration block changes nothing.
   fun provideHttpClientEngine(): HttpClientEngine {
      return io.ktor.client.engine.okhttp.OkHttp.create {
      }
   }

   fun provideJson(): Json {
      return Json {
         // Lets responses carry fields the models don't declare without failing decoding.
         ignoreUnknownKeys = true
         // Null properties are left out when encoding. On decoding, a missing nullable field
         // becomes null.
         explicitNulls = false
      }
   }

   // Header names and fixed values shared by the default request block and the interceptor.
   private companion object {

      // MARK: - Default request / response configuration

      // Headers
      const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
      const val CONTENT_TYPE_HEADER_VALUE = "application/json"

      const val ACCEPT_HEADER_KEY = "Accept"
      /**
       * A vendor-specific media type is sent as Accept, so the backend answers with this versioned
       * JSON format.
       */
      const val ACCEPT_HEADER_VALUE = "application/vnd.amgr.v1.2+json"
      const val ACCEPT_LANGUAGE_HEADER_KEY = "Accept-Language"

      const val CLIENT_SDK_HEADER_KEY = "X-Tmx-Client-SDK"

      const val USER_AGENT_HEADER_KEY = "User-Agent"

      const val API_KEY_HEADER_KEY = "X-API-Key"

      const val AUTHORIZATION_HEADER_KEY = "Authorization"

      // MARK: - Tickets token artifacts

      const val HOST_SESSION_ID_KEY = "Session-Id-Host"
      const val HOST_ACCESS_TOKEN_KEY = "Access-Token-Host"

      // MARK: - Backend (tickets, archtics ..)

      const val MEMBER_ID_HEADER_KEY = "Member-Id"
      const val ARCHTICS_ACCESS_TOKEN_HEADER_KEY = "Access-Token-Archtics"
      const val BRANDING_COLOR_HEADER_KEY = "x-tmx-branding-color"

      // MARK: - Microflex token artifacts

      const val MICROFLEX_SESSION_ID_HEADER_KEY = "Session-Id-Mfx"
      const val MICROFLEX_ACCESS_TOKEN_HEADER_KEY = "Access-Token-Mfx"
      const val MICROFLEX_MEMBER_ID_HEADER_KEY = "x-microflex-member-id"

      const val TMX_SERVICE_HEADER_KEY = "x-tmx-service"
      /**
       * Sent as the x-tmx-service value whenever Microflex credentials are attached.
       */
      const val TMX_SERVICE_HEADER_MICROFLEX_VALUE = "MICROFLEX"
   }

}
