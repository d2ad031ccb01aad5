/*
 * Mode 0 routes the click to onTimerTicketDetailsClick, and any other mode routes it to the second
 * view-click handler of the bound variant view.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantTimerClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantTimerClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // For example, a listener built with mode 3 calls the second handler on every click.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onTimerTicketDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onFlashSeatsViewClick(variantView, view);
        break;
      }
    }
  }
}
