/*
 * For mode 0 forwards a click to the variant view's seat-info notification handler; for other
 * modes it forwards to onNotificationDetailsClick, always passing the clicked view.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantNotificationClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantNotificationClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Only the exact value 0 selects the first handler; mode 1, 2 or -1 all reach
    // onNotificationDetailsClick.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onNotificationFlashSeatsInfoClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onNotificationDetailsClick(variantView, view);
        break;
      }
    }
  }
}
