@file:JvmName("NotificationsApiFactory")

package app.inbox.api

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the inbox API client (LorroRenAssembly declares it as a singleton). Every call names its
 * full URL (@Url), taken from the inbox configuration, so the base URL is never used.
 */
internal fun NotificationsApi(client: OkHttpClient = OkHttpClient()): NotificationsApi {
    val json = Json { ignoreUnknownKeys = true }
    return Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(NotificationsApi::class.java)
}
