/*
 * Defers reading the pager view's model (mode 0) or its orders button handler (any other mode)
 * until invoke is called.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerPopupOrOrdersProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerPopupOrOrdersProvider(TmxTicketsPagerView view, int mode) {
    this.mode = mode;
    this.pagerView = view;
  }

  @Override
  public final Object invoke() {
    // No result is stored here; each call reaches the pager view again.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getModel2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getOrdersButtonHandler2(pagerView);
      }
    }
  }
}
