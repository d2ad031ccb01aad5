/*
 * Stateless dialog button listener that forwards the dialog and the pressed button index to
 * dismissDialog unchanged.
 */
package app.tickets.ui;

import android.content.DialogInterface;

import com.dranotix.tickets.event_tickets.TmxSingleTicketView;

public final class TicketDialogClickListener
    implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    TmxSingleTicketView.dismissDialog(dialogInterface, i);
  }
}
