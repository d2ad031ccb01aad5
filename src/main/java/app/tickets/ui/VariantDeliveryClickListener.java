/*
 * Click listener for the variant view that sends the click to the delivery details handler in mode
 * 0 and to the completed-seats details handler otherwise.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantDeliveryClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantDeliveryClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view, not the stored variant view, is the second argument to either handler.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onDeliveryDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onCompletedFlashSeatsDetailsClick(variantView, view);
        break;
      }
    }
  }
}
