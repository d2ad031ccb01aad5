/*
 * Click listener that calls the package tracking handler for mode 0 and onAvailableDetailsClick
 * for any other mode, both on the stored variant view.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantTrackPackageClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantTrackPackageClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is forwarded unchanged as each handler's second argument.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onUpsTrackPackageClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onAvailableDetailsClick(variantView, view);
        break;
      }
    }
  }
}
