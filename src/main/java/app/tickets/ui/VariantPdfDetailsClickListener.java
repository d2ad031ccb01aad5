/*
 * Click listener bound to a variant view that calls onPdfDetailsClick for mode 0 and
 * onRefundedDetailsClick for every other mode.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantPdfDetailsClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantPdfDetailsClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Each branch breaks after one handler call, so a click never triggers both handlers.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onPdfDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onRefundedDetailsClick(variantView, view);
        break;
      }
    }
  }
}
