/*
 * Click listener over a variant view whose mode picks between a details handler (mode 0) and
 * onPostedCancelClick (all other modes).
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantSuperbowlDetailsClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantSuperbowlDetailsClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Both handlers are static and take the stored view explicitly, so the listener holds no other
    // state.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onSuperbowlDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onPostedCancelClick(variantView, view);
        break;
      }
    }
  }
}
