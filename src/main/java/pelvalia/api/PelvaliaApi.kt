/*
 * Declares a Retrofit service in which every function suspends and takes the full request URL
 * through @Url instead of a fixed path, so callers decide each endpoint at runtime. Authorized
 * calls receive the Authorization header value exactly as the caller passes it. Responses are
 * parsed into typed models or into a map of raw JSON fields.
 */
package pelvalia.api

import com.allevan.leapmobile.pelvalia.PelvaliaRequest.AccountDeletion
import com.allevan.leapmobile.pelvalia.PelvaliaResponse.Attendee
import com.allevan.leapmobile.pelvalia.PelvaliaResponse.Badges
import com.allevan.leapmobile.pelvalia.PelvaliaResponse.CopyResponse

import kotlinx.serialization.json.JsonElement

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface PelvaliaApi {

    @GET
    suspend fun fetchBadges(@Url url: String): Badges

    @POST
    suspend fun signOut(@Url url: String, @Header("Authorization") bearer: String)

    @POST
    suspend fun deleteAccount(
        @Url url: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: AccountDeletion,
    )

    @GET
    suspend fun fetchRawFields(
        @Url url: String,
        @Header("Authorization") authorizationHeader: String,
    ): Map<String, JsonElement>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    @POST
    suspend fun requestCopy(
        @Url url: String,
        @Header("Authorization") authorizationHeader: String,
    ): CopyResponse

    @GET
    suspend fun fetchAttendee(
        @Url url: String,
        @Header("Authorization") authorizationHeader: String,
    ): Attendee
}
