/*
 * Routes a click to onWatchOnClick when mode is 0 and to onUnavailableDetailsClick otherwise,
 * passing the variant view held since construction.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantWatchClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantWatchClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Only one handler runs per click; the break after each call keeps the branches separate.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onWatchOnClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onUnavailableDetailsClick(variantView, view);
        break;
      }
    }
  }
}
