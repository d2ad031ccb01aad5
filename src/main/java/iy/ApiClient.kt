package iy

import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexRequest.MagicLinkBody
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexRequest.TokenBody
import com.allevan.leapmobile.ticketing.providers.garvivex.data.GarviVexTickets
import com.allevan.leapmobile.ticketing.providers.garvivex.data.VerifyTokenData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The ticketing provider's member API (Retrofit). Every call names its full URL, built from the
 * provider's configured base URL; the magic-link and token calls carry the app's derived API key,
 * the tickets call the member's Basic credentials. A non-2xx answer throws retrofit2.HttpException.
 */
interface ApiClient {

    /** Asks the provider to mail [body]'s magic link to the member. */
    @POST
    suspend fun post(@Url url: String, @Header(API_KEY_HEADER) apiKey: String, @Body body: MagicLinkBody)

    /** Exchanges the magic link's token for the member's id, e-mail and validation token. */
    @POST
    suspend fun postToken(@Url url: String, @Header(API_KEY_HEADER) apiKey: String, @Body body: TokenBody): VerifyTokenData

    /** The member's tickets; [authorization] is the whole Authorization header value. */
    @GET
    suspend fun get(@Url url: String, @Header("Authorization") authorization: String): GarviVexTickets

    companion object {
        const val API_KEY_HEADER = "X-Api-Key"
    }
}
