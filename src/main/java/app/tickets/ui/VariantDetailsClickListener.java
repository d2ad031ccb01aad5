/*
 * Mode-switched click listener bound to one variant view. It delegates to an in-progress details
 * handler for mode 0 and to openHelpCenterClick for all other modes.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantDetailsClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantDetailsClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Since mode is final, an instance created with mode 0 takes the first branch on every click.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onInProgressSuperbowlDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.openHelpCenterClick(variantView, view);
        break;
      }
    }
  }
}
