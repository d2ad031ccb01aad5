/*
 * Declares suspend operations for sending a magic link, verifying a token and fetching tickets,
 * each against a caller-supplied base URL.
 */
package app.garvivex.repository

import com.allevan.leapmobile.ticketing.models.Ticket
import com.allevan.leapmobile.ticketing.providers.garvivex.data.VerifyTokenData

interface GarviVexRepository {

    suspend fun sendMagicLink(baseUrl: String, email: String, link: String): Boolean

    suspend fun verifyToken(baseUrl: String, token: String): VerifyTokenData?

    suspend fun fetchTickets(baseUrl: String): List<Ticket>

}
