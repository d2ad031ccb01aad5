/*
 * Adapts nine composable entry points to the two-argument function shape. Each instance stores a
 * branch id and a changed mask. invoke forwards that mask, together with the composer and flags it
 * receives, to the static composable the id selects and returns that call's result unchanged.
 * Instances hold no other state, so one object can be invoked repeatedly.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.TrackingUPSBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.HiddenBarcodeKt;

import kotlin.jvm.functions.Function2;

// Recomposition lambdas merged into one class; the id selects the composable.
public final class ActionContentLambda implements Function2 {
   public final int id;
   public final int changed;

   /**
    * The mask comes first and the id second, the reverse of the field order; new
    * ActionContentLambda(5, 2) stores changed 5 and id 2, and invoke then calls
    * EventTicketItemBarcodeKt.f with 5.
    */
   public ActionContentLambda(int changed, int id) {
      this.id = id;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // Ids 0 to 7 each pick one target, and any other id, negative ones included, falls to the
      // default target. The first argument must be a Composer and the second a non-null Integer;
      // otherwise the cast or the unboxing throws before any composable runs.
      switch(this.id) {
      case 0:
         return ConfirmedAssigneeKt.Q(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 1:
         return Step3SectionKt.C(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 2:
         return EventTicketItemBarcodeKt.f(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 3:
         return VenueInfoKt.b(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 4:
         return OrdersScreenKt.z(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 5:
         return FloatingActionBarKt.e(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 6:
         return HiddenBarcodeKt.d(this.changed, (Composer)composerObject, (Integer)flagsObject);
      case 7:
         return TrackingUPSBottomSheetKt.c(this.changed, (Composer)composerObject, (Integer)flagsObject);
      default:
         return TicketListItemInfoSectionKt.g(this.changed, (Composer)composerObject, (Integer)flagsObject);
      }
   }
}
