/*
 * Supplier over the pager view: for mode 0 it calls invokeDisplaySeriesDialog and returns its
 * result, and for other modes it returns the resale-disabled text view.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerSeriesOrTextProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerSeriesOrTextProvider(TmxTicketsPagerView pagerView,
                                   int mode) {
    this.mode = mode;
    this.pagerView = pagerView;
  }

  @Override
  public final Object invoke() {
    // Mode is read at each invoke but never changes after construction, so one instance always
    // takes the same branch.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.invokeDisplaySeriesDialog(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getTicketsTransferResaleDisabledTextView2(pagerView);
      }
    }
  }
}
