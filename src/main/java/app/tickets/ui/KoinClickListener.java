/*
 * Mutable holder of two public int fields, tagged with IntMarker.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

import components.ClickTarget;

public final class KoinClickListener implements View.OnClickListener {

  public final ClickTarget target;
  public final int mode;

  public KoinClickListener(ClickTarget target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Modes 0 and 1 reach the variant view's handlers; any other value, such as 2 or -1, falls
    // through to the deep-link fragment's toolbar handler.
    switch (mode) {
      case 0: {
        TmxSingleTicketVariantView.onStreamingDetailsClick(((TmxSingleTicketVariantView) target), view);
        break;
      }
      case 1: {
        TmxSingleTicketVariantView.onDelayedDetailsClick(((TmxSingleTicketVariantView) target), view);
        break;
      }
      default: {
        PrePurchaseDeepLinkFragment.onToolbarNavigationClicked(((PrePurchaseDeepLinkFragment) target),
                                                               view);
        break;
      }
    }
  }
}
