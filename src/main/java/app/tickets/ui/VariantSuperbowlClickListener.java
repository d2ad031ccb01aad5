/*
 * Mode 0 sends the click to the variant view's first view-click handler; other modes send it to
 * onManagePostedClick, with the clicked view as the second argument.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantSuperbowlClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantSuperbowlClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // The switch runs once per click and does no work beyond choosing and calling one handler.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onSuperbowlViewClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onManagePostedClick(variantView, view);
        break;
      }
    }
  }
}
