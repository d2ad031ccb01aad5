/*
 * Returns the pager view's request-tickets callback for mode 0, otherwise its view pager, looked
 * up on each invoke rather than captured at construction.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerViewPagerProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerViewPagerProvider(TmxTicketsPagerView view, int mode) {
    this.mode = mode;
    this.pagerView = view;
  }

  @Override
  public final Object invoke() {
    // Construction only stores the view, so these getters run at invoke time.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getRequestTicketsCallback2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getTicketsViewPager2(pagerView);
      }
    }
  }
}
