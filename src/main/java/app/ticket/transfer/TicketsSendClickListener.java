/*
 * Stateless click listener that passes the clicked View to TmxSendTicketsView.clearFieldOnReset.
 */
package app.ticket.transfer;

import android.view.View;

import com.dranotix.tickets.transfer.TmxSendTicketsView;

public final class TicketsSendClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        TmxSendTicketsView.clearFieldOnReset(view);
    }
}
