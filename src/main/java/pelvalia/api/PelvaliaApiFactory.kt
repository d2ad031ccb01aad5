@file:JvmName("PelvaliaApiFactory")

package pelvalia.api

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the attendee API client (PelvaliaAssembly declares it as a singleton). Every call names its
 * full URL (@Url), taken from the registration config, so the base URL is never used.
 */
internal fun PelvaliaApi(client: OkHttpClient = OkHttpClient()): PelvaliaApi {
    val json = Json { ignoreUnknownKeys = true }
    return Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(PelvaliaApi::class.java)
}
