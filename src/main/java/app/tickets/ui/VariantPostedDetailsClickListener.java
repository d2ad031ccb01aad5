/*
 * Chooses between onPostedDetailsClick (mode 0) and onTicketActionClick (other modes) on the
 * variant view each time a click arrives.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantPostedDetailsClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantPostedDetailsClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // The variantView field is final and set once in the constructor, so every click targets the
    // same view.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onPostedDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onTicketActionClick(variantView, view);
        break;
      }
    }
  }
}
