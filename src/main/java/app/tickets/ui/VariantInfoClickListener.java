/*
 * Routes clicks to onInfoIconClicked for mode 0, or to onMobileTransferDetailsClick for any other
 * mode, on the stored variant view.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantInfoClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantInfoClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // No null check precedes the call, so a null variantView reaches the handler as given.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onInfoIconClicked(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onMobileTransferDetailsClick(variantView, view);
        break;
      }
    }
  }
}
