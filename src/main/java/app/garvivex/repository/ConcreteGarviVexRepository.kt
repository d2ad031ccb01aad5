/*
 * Wraps a ticketing provider's member and ticket endpoints around the injected ApiClient, building
 * each URL by appending a path to baseUrl, so baseUrl needs its trailing slash. The magic-link and
 * token calls authenticate with an API key derived at construction, while ticket fetching uses
 * Basic credentials from project settings. Fetched non-void tickets are returned as domain tickets
 * and also published to remote state on the injected scope.
 */
package app.garvivex.repository

import java.time.ZonedDateTime
import android.util.Base64
import logging.logError
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.putRemoteState
import com.allevan.leapmobile.ticketing.models.Ticket
import com.allevan.ticketing.providers.showclix.DispatchedShowclixTickets as DispatchedGarviVexTickets
import com.allevan.ticketing.providers.showclix.Ticket as DispatchedTicket
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexRequest.MagicLinkBody
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexRequest.TokenBody
import com.allevan.leapmobile.ticketing.providers.garvivex.data.VerifyTokenData
import ep.ApiKeyDeriver
import iy.ApiClient
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.time.format.DateTimeFormatter
import kb.garviVexSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import remotestate.RemoteStateSink
import core.AppUtils
import app.storage3.UrlPlaceholderResolver
import config.AppConfig

class ConcreteGarviVexRepository @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class) constructor(
    private val apiClient: ApiClient,
    apiKeyDeriver: ApiKeyDeriver,
    apiKeySource: String,
    private val remoteState: RemoteStateSink,
    private val scope: CoroutineScope,
    private val config: UrlPlaceholderResolver,
) : GarviVexRepository {

    /**
     * Derived once in the initializer, which is why the constructor declares the key exceptions;
     * fetchTickets never uses it.
     */
    private val apiKey = apiKeyDeriver.derive(project = null, apiKeySource)

    /**
     * True only when the post completes without throwing; the response is ignored and any
     * Throwable is logged and turned into false.
     */
    override suspend fun sendMagicLink(baseUrl: String, email: String, link: String): Boolean = try {
        val url = "${baseUrl}member/magic-link"
        val body = MagicLinkBody(email, link)

        apiClient.post(url, apiKey, body)

        true
    } catch (t: Throwable) {
        AppUtils.getApp().logger.logError("Error while sending GarviVex magic link $link", t)

        false
    }

    /**
     * Yields whatever postToken returns, or null after logging any Throwable.
     */
    override suspend fun verifyToken(baseUrl: String, token: String): VerifyTokenData? = try {
        val url = "${baseUrl}member/time-token"
        val body = TokenBody(token)

        apiClient.postToken(url, apiKey, body)
    } catch (t: Throwable) {
        AppUtils.getApp().logger.logError("Error while verifying token", t)

        null
    }

    /**
     * Unlike the other two calls, nothing here is caught: request failures and date parse errors
     * reach the caller.
     */
    override suspend fun fetchTickets(baseUrl: String): List<Ticket> {
        // Unset settings become empty strings, so a header is still built, encoding
        // "username:secret" with empty parts.
        val apiSecret = garviVexSettings(config.projectStore).secret.value.orEmpty()
        val apiUsername = garviVexSettings(config.projectStore).username.value.orEmpty()
        // Start dates must carry an offset such as +02:00; one without throws
        // DateTimeParseException while mapping, after the publish has already been launched.
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        val url = "${baseUrl}tickets"
        // Basic auth header from the configured credentials
        val basicAuthToken = Base64.encodeToString("$apiUsername:$apiSecret".toByteArray(), Base64.NO_WRAP)
        val authHeader = "Basic $basicAuthToken"

        val response = apiClient.get(url, authHeader)

        // This one filtered list feeds both the published state and the returned tickets.
        val tickets = response.tickets.filter { !it.void }

        // Publish the active tickets to the remote state in the background
        scope.launch {
            // Only id and start date are published; a missing start date is sent as an empty
            // string.
            val dispatchedGarviVexTickets = DispatchedGarviVexTickets(
                tickets.map { ticket ->
                    DispatchedTicket(ticket.id, ticket.startDate.orEmpty())
                }
            )
            // Stored under the key "showclix" at project scope; the job is not awaited, so its
            // outcome never changes the returned list.
            remoteState.putRemoteState(
                "showclix",
                remoteState.json.encodeToJsonElement(
                    DispatchedGarviVexTickets.serializer(),
                    dispatchedGarviVexTickets,
                ),
                RemoteStateEntry.Scope.PROJECT,
                false,
                null,
            )
        }

        // Voided tickets are already excluded. distinct() drops only tickets equal in every mapped
        // field. The model's id comes first, then its title (the event name the conditions match);
        // the ticket's id is also its scannable code.
        return tickets.map { ticket ->
            Ticket(
                ticket.id,
                ticket.name,
                ticket.ownerName,
                ticket.ticketType,
                ticket.id,
                ticket.startDate?.let { ZonedDateTime.parse(it, formatter) }
            )
        }.distinct()
    }

}
