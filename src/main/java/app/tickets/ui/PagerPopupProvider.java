/*
 * With mode 0 returns the pager view's popup window; otherwise calls
 * invokeSendSellButtonsModuleSetup and returns its result.
 */
package app.tickets.ui;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.NoArgFunction;

public final class PagerPopupProvider implements NoArgFunction {

  public final TmxTicketsPagerView pagerView;
  public final int mode;

  public PagerPopupProvider(TmxTicketsPagerView view, int mode) {
    this.mode = mode;
    this.pagerView = view;
  }

  @Override
  public final Object invoke() {
    // The default branch calls the setup method again on every invoke; nothing here guards against
    // repeated calls.
    switch (mode) {
      case 0: {
        return TmxTicketsPagerView.getPopupWindow2(pagerView);
      }
      default: {
        return TmxTicketsPagerView.invokeSendSellButtonsModuleSetup(pagerView);
      }
    }
  }
}
