/*
 * Mode-switched click listener for the variant view: mode 0 reaches the first static view-click
 * handler and other modes reach onUnknownTicketDetailsClick. Each receives the stored view and the
 * clicked view.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantParkwhizClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantParkwhizClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Mode is fixed at construction, so the branch never changes between clicks.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onParkwhizViewClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onUnknownTicketDetailsClick(variantView, view);
        break;
      }
    }
  }
}
