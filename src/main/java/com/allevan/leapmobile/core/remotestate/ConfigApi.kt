package com.allevan.leapmobile.core.remotestate

import kotlinx.serialization.json.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The remote-state server: a project's queued entries are put to the Core recipe's remote-state
 * url (CoreConfiguration.RemoteState).
 */
interface ConfigApi {
    @PUT
    suspend fun putRemoteState(@Url url: String, @Body state: JsonObject): Response<ResponseBody>
}
