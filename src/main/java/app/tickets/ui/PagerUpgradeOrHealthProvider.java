/*
 * Supplier that hands back either the upgrade tickets button (mode 0) or the health check row
 * binding (other modes) of the bound pager view.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerUpgradeOrHealthProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerUpgradeOrHealthProvider(TmxTicketsPagerView pagerView,
                                      int mode) {
    this.mode = mode;
    this.pagerView = pagerView;
  }

  @Override
  public final Object invoke() {
    // A mode of 1 and a mode of 99 behave identically here.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getUpgradeTicketsButton2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getHealthCheckRowBinding(pagerView);
      }
    }
  }
}
