/*
 * Loads ticket details from a locally stored file. It reads the raw ticket list from the named
 * file, then maps it into the local data model, passing the superbowl-only flag through to the
 * mapper.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.local

import android.content.Context
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TicketDetailsService(val context: Context): TicketDetailsLocalDataSource {
    override suspend fun loadTicketDetails(
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean,
    ): LocalTicketDetails {
        val rawTicketList = PresenceSdkFileUtils.retrieveTicketList(context, storedTicketsFileName)
        // The flag only affects mapping, not which file is read.
        return rawTicketList.toData(context, filterForSuperbowlOnly)
    }
}
