/*
 * Forwards clicks to the variant view's streaming timer details handler in mode 0 and to
 * onReadyByDetailsClick in any other mode.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class VariantStreamingClickListener implements View.OnClickListener {

  public final TmxSingleTicketVariantView variantView;
  public final int mode;

  public VariantStreamingClickListener(TmxSingleTicketVariantView view, int mode) {
    this.mode = mode;
    this.variantView = view;
  }

  @Override
  public final void onClick(View view) {
    // Mode 1 and mode 7 both end in onReadyByDetailsClick, because only 0 has its own case.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onStreamingTimerDetailsClick(variantView, view);
        break;
      }
      default: {
        TmxSingleTicketVariantView.onReadyByDetailsClick(variantView, view);
        break;
      }
    }
  }
}
