/*
 * Click listener whose two untyped fields are read according to mode: either a module plus a
 * one-argument function, or a pager view plus a string.
 */
package app.tickets.ui;

import android.view.View;

import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import functions.OneArgFunction;

public final class ModuleTicketClickListener
    implements View.OnClickListener {

  public final int mode;

  public final Object module;
  public final Object target;

  public ModuleTicketClickListener(int mode, Object module, Object target) {
    this.mode = mode;
    this.module = module;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    // With mode 0 the casts need module to be a ModuleBase and target a OneArgFunction. Otherwise
    // they need a pager view and a String, and a mismatch throws ClassCastException on click.
    switch (mode) {
      case 0: {
        ModuleBase.onMiddleClick(((ModuleBase) module), (OneArgFunction) target,
                                 view);
        break;
      }
      default: {
        TmxTicketsPagerView.onSeatGeekSellButtonClick(((TmxTicketsPagerView) module), ((String) target),
                                                      view);
        break;
      }
    }
  }
}
