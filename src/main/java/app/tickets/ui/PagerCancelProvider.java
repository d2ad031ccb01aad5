/*
 * Supplier bound to one pager view; each invoke re-reads one of two values from it, chosen by
 * mode, and nothing is cached.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerCancelProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerCancelProvider(TmxTicketsPagerView view, int mode) {
    this.mode = mode;
    this.pagerView = view;
  }

  @Override
  public final Object invoke() {
    // Mode 0 yields the cancel button; every other mode yields the popup binding.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getActionCancelButton2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getPopupWindowBinding2(pagerView);
      }
    }
  }
}
