/*
 * Fetches either the page indicator or the experience-events buttons binding from the bound pager
 * view, depending on mode, and reads it afresh on each call.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerIndicatorOrEventsProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerIndicatorOrEventsProvider(TmxTicketsPagerView pagerView,
                                        int mode) {
    this.mode = mode;
    this.pagerView = pagerView;
  }

  @Override
  public final Object invoke() {
    // All nonzero modes share the default branch, so no mode value is rejected.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getTicketsPageIndicator2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.getExperienceEventsActionButtonsBinding2(pagerView);
      }
    }
  }
}
