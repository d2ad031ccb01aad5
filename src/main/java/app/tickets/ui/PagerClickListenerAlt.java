/*
 * Uses the same mode-based click routing as PagerClickListener, but sends clicks to the alternate
 * pair of handlers on the pager view.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

public final class PagerClickListenerAlt implements View.OnClickListener {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerClickListenerAlt(TmxTicketsPagerView view, int mode) {
    this.mode = mode;
    this.pagerView = view;
  }

  @Override
  public final void onClick(final View bar) {
    // The clicked view is passed through as-is; mode 0 picks the first handler and any other value
    // picks the second.
    switch (mode) {
      case 0: {
        TmxTicketsPagerView.onShowMoreOptionsBarClickAlt(pagerView, bar);
        break;
      }
      default: {
        TmxTicketsPagerView.onExperienceButtonBarPress(pagerView, bar);
        break;
      }
    }
  }
}
