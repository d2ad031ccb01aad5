/*
 * Adapts seven composable entry points to the two-argument function shape. The stored id picks the
 * target, and the stored changed mask is passed on with the composer and flags that invoke
 * receives. Each branch returns its target's result unchanged, and the instance holds no other
 * state.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderActionUnavailableBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;

import kotlin.jvm.functions.Function2;

// Recomposition lambdas merged into one class; the id selects the composable.
public final class SectionContentLambda implements Function2 {
   public final int id;
   public final int changed;

   /**
    * The mask comes first and the id second: new SectionContentLambda(0, 2) stores id 2 and
    * changed 0, and invoke dispatches to FloatingActionBarKt.j with 0.
    */
   public SectionContentLambda(int changed, int id) {
      this.id = id;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // Ids 0 to 5 each select one target, and any other id reaches the status-section default.
      // The Composer cast and the Integer unboxing throw on a wrong or null argument before any
      // call.
      switch(this.id) {
      case 0: {
         Composer composer = (Composer)composerObject;
         int flags = (Integer)flagsObject;
         return Step3SectionKt.N(this.changed, composer, flags);
      }
      case 1:
         return OrdersScreenKt.Q(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 2:
         return FloatingActionBarKt.j(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 3:
         return DelayedUPSBottomSheetKt.a(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 4: {
         Composer composer = (Composer)composerObject;
         int flags = (Integer)flagsObject;
         return OrderActionUnavailableBottomSheetKt.c(this.changed, composer, flags);
      }
      case 5: {
         Composer composer = (Composer)composerObject;
         int flags = (Integer)flagsObject;
         return TicketListItemInfoSectionKt.k(this.changed, composer, flags);
      }
      default:
         return TicketListItemStatusSectionKt.a(this.changed, (Composer)composerObject, (Integer)flagsObject);
      }
   }
}
