package auth

import http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Gets the device a token from the attendee service before it registers: posts the client's and
 * the device's ids to the token address and reads the "jwt" of the answer (null when the answer
 * has none). A failed call throws.
 */
class AuthService(private val httpClient: HttpClient, private val json: Json) {

    suspend fun fetchJwt(tokenUrl: String, clientId: String, deviceId: String): String? = withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            put("clientId", clientId)
            put("deviceId", deviceId)
        }.toString().toRequestBody("application/json".toMediaType())
        httpClient.okHttpClient.newCall(Request.Builder().url(tokenUrl).post(body).build()).execute().use { response ->
            check(response.isSuccessful) { "Token request failed: ${response.code}" }
            json.decodeFromString(JsonObject.serializer(), response.body!!.string())["jwt"]?.jsonPrimitive?.content
        }
    }
}
