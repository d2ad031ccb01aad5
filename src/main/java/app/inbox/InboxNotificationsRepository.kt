package app.inbox

import com.allevan.leapmobile.lorroren.inbox.Notifications

/**
 * Repository responsible for retrieving inbox notifications from a remote source.
 *
 * This repository abstracts the data fetching logic and allows the
 * notification inbox feature to request notifications without
 * depending directly on the underlying network implementation.
 */
interface InboxNotificationsRepository {

    /**
     * Retrieves inbox notifications from the given URL.
     *
     * @param url Endpoint used to fetch the inbox notifications.
     * @return The [Notifications] payload returned by the backend.
     */
    suspend fun fetchInboxNotifications(
        url: String
    ): Notifications
}
