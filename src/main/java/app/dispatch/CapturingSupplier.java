/*
 * Runs one of three zero-argument bodies over three captured objects, with the selector choosing
 * which one. Each branch casts the objects to the types it expects only when invoke runs, so a
 * wrong type fails there with ClassCastException and not at construction. Selector 0 hands all
 * three objects to Step3SectionKt.b. Selector 1 passes a certificate list and an address value to
 * C0. Any other selector navigates and returns Unit.
 */
package app.dispatch;

import androidx.fragment.app.DialogFragment;

import com.allevan.leapmobile.lorroren.widgets.initializer.DebugInfoWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.debuginfowidget.DebugInfoWidgetLayout;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

import app.navigation3.RouteController;
import kotlin.jvm.functions.Function0;

import java.security.cert.Certificate;
import java.util.List;

// Lambdas capturing three values, merged into one class.
public final class CapturingSupplier implements Function0 {
   public final int selector;
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * The selector is the second argument here, after the first captured object; PairedInvoker
    * takes it first.
    */
   public CapturingSupplier(Object first, int selector, Object second, Object third) {
      this.selector = selector;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      int selector = this.selector;
      switch (selector) {
         case 0:
            return Step3SectionKt.b((kotlin.jvm.functions.Function1)this.first, (AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog)this.second, (AssignSenderState.Step3)this.third);
         case 1:
            xd0.g_2 pinner = (xd0.g_2)this.first;
            xd0.r_2 handshake = (xd0.r_2)this.second;
            xd0.a_2 address = (xd0.a_2)this.third;
            aj.z_2 cleaner = pinner.b;
            kotlin.jvm.internal.Intrinsics.b(cleaner);
            // The certificates come from handshake.a() and the key from address.h.d, and C0's
            // result is returned unchanged.
            List<Certificate> certificates = handshake.a();
            return cleaner.C0(address.h.d, certificates);
         default:
            DebugInfoWidgetLayout layout = (DebugInfoWidgetLayout)this.first;
            DebugInfoWidgetParameters.MorseRoute route = (DebugInfoWidgetParameters.MorseRoute)this.second;
            DialogFragment fragment = (DialogFragment)this.third;
            RouteController.navigateWithDefaultParams(layout.getRouteController(), route.destination, fragment);
            return kotlin.Unit.INSTANCE;
      }
   }
}
