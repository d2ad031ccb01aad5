/*
 * Retrofit endpoint that sends a GET for notifications to a URL the caller supplies, passing the
 * Authorization header value as given.
 */
package app.inbox.api

import com.allevan.leapmobile.lorroren.inbox.Notifications
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface NotificationsApi {

    @GET
    suspend fun fetchNotifications(
        @Url notificationsUrl: String,
        @Header("Authorization") authorizationHeader: String
    ): Notifications

}
