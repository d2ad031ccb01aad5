/*
 * Supplier that returns the pager view's not-going button for mode 0, or its refund buttons
 * binding otherwise, evaluated at each invoke.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerNotGoingProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerNotGoingProvider(TmxTicketsPagerView pagerView,
                               int mode) {
    this.mode = mode;
    this.pagerView = pagerView;
  }

  @Override
  public final Object invoke() {
    // The result type is Object, so callers must cast it to the type they expect.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getNotGoingButton2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getRefundActionButtonsBinding2(pagerView);
      }
    }
  }
}
