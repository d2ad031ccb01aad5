/*
 * Delegates a click to onPdfDownloadClick when mode is 0 and to onThirdPartyDetailsClick
 * otherwise, passing the bound variant view first.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantPdfClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantPdfClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Any integer is accepted as mode; values other than 0 are not validated and simply take the
    // default.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onPdfDownloadClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onThirdPartyDetailsClick(variantView, view);
        break;
      }
    }
  }
}
