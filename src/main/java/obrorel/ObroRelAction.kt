package obrorel

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.ticketing.models.Ticket
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment

/**
 * Inputs to ObroRelReducer. FetchTickets and Logout carry a fragment because the reducer later
 * needs it to show follow-up UI.
 */
public sealed class ObroRelAction {
    public data object LoadCachedTickets : ObroRelAction()

    public data class FetchTickets(val origin: ObroRelFragment) : ObroRelAction()

    public data class TicketsLoaded(val tickets: List<Ticket>) : ObroRelAction()

    public data class ViewTicketDetails(val ticket: Ticket) : ObroRelAction()

    public data object CloseTicketDetails : ObroRelAction()

    public data class Logout(val origin: DialogFragment) : ObroRelAction()
}
