/*
 * Holds event, venue, artist, user and account details for a purchase and turns them into one
 * JavaScript statement that calls a global loader function with an account id, an attribute
 * object, a placement name, a script address and a false flag. The statement is returned as a
 * string.
 */
package com.dranotix.tickets.event_tickets

data class RoktConfig(
    val eventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    val venueId: String,
    val venueName: String,
    val eventCity: String,
    val eventZipCode: String,
    val country: String,
    val primaryArtistId: String,
    val primaryArtistName: String,
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val userZipCode: String,
    val accountId: String,
    val locale: String,
    val platform: String
) {
    /**
     * Each string field is escaped and wrapped in single quotes, while numberOfTickets and
     * isResale go in unquoted as a JavaScript number and boolean. locale fills both the locale and
     * language keys. escapeJs doubles backslashes before it adds its own, so the backslash placed
     * before a quote is not doubled again; for example, O'Neil becomes O\'Neil. trimIndent removes
     * the shared leading indentation from the template.
     */
    fun buildRoktJS(): String {
        return """
        loadRoktSDK(
            '${accountId.escapeJs()}',
            {
                country: '${country.escapeJs()}',
                eventid: '${eventId.escapeJs()}',
                locale: '${locale.escapeJs()}',
                email: '${email.escapeJs()}',
                firstname: '${firstName.escapeJs()}',
                lastname: '${lastName.escapeJs()}',
                zipcode: '${userZipCode.escapeJs()}',
                clientcustomerid: '${userId.escapeJs()}',
                language: '${locale.escapeJs()}',
                venueid: '${venueId.escapeJs()}',
                notickets: $numberOfTickets,
                resale: $isResale,
                eventcity: '${eventCity.escapeJs()}',
                eventdate: '${eventDate.escapeJs()}',
                eventname: '${eventName.escapeJs()}',
                eventzipcode: '${eventZipCode.escapeJs()}',
                eventvenue: '${venueName.escapeJs()}',
                deviceplatform: 'Android',
                primaryartistid: '${primaryArtistId.escapeJs()}',
                primaryartistname: '${primaryArtistName.escapeJs()}'
            },
            'order_details.psdk',
            'https://apps.rokt.com/wsdk/integrations/launcher.js',
            false
        );
        """.trimIndent()
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun String.escapeJs(): String =
        replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
