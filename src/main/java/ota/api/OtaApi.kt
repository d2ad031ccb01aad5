package ota.api

import com.allevan.leapmobile.core.content.ota.OTAContent
import com.allevan.leapmobile.core.networking.CoreRequest
import com.allevan.leapmobile.core.services.iplocation.IPLocation
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The content (OTA) server: content lists and archives of a project, draft passcodes, assets,
 * the IP-location lookup and the device's push registration. Every address comes from the recipes,
 * so each call takes its full URL; a draft passcode goes along as "Authorization: Token <passcode>".
 */
interface OtaApi {
    @GET
    suspend fun fetchContents(@Url url: String, @Header("Authorization") token: String): List<OTAContent>

    @GET
    suspend fun fetchContentsAnonymous(@Url url: String): List<OTAContent>

    @Streaming
    @GET
    suspend fun fetchArchive(@Url url: String, @Header("Authorization") token: String): Response<ResponseBody>

    @Streaming
    @GET
    suspend fun fetchArchiveAnonymous(@Url url: String): Response<ResponseBody>

    /** Checks a draft passcode with the server; an unknown passcode answers 401. */
    @POST
    suspend fun sendPasscode(@Url url: String, @Header("Authorization") token: String): Response<Unit>

    @Streaming
    @GET
    suspend fun fetchAsset(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getIPLocation(@Url url: String): IPLocation

    /** Registers the device's push token for [project] at the push-registration server [url]. */
    @POST
    suspend fun register(@Url url: String, @Header("Project") project: String, @Body registration: CoreRequest.Registration): Response<Unit>

    /** Drops the device's push registration for [project] at [url]. */
    @DELETE
    suspend fun unregister(@Url url: String, @Header("Project") project: String): Response<Unit>
}
