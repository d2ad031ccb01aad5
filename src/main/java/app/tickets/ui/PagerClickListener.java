/*
 * Forwards a click on a bar to one of two static handlers of the pager view, chosen by the mode
 * fixed at construction.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

public final class PagerClickListener implements View.OnClickListener {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerClickListener(TmxTicketsPagerView pagerView, int mode) {
    this.mode = mode;
    this.pagerView = pagerView;
  }

  @Override
  public final void onClick(final View view) {
    // Only mode 0 selects the more-options handler; for example, mode 1 or 5 goes to the
    // experience handler.
    switch (mode) {
      case 0: {
        TmxTicketsPagerView.onShowMoreOptionsBarClick(pagerView, view);
        break;
      }
      default: {
        TmxTicketsPagerView.onExperienceButtonBarTap(pagerView, view);
        break;
      }
    }
  }
}
