/*
 * Runs one of six zero-argument bodies over two captured objects, with the selector choosing which
 * one. Selectors 0, 2 and 3, and any value other than 0 to 4, pass both objects to a static helper
 * and return its result. Selectors 1 and 4 act on the captured objects and return Unit. Each
 * object is cast only inside its branch, so a mismatched type fails with ClassCastException when
 * invoke runs.
 */
package app.dispatch;

import android.content.Context;

import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.presence.CalriVexViewModel;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.eventlist.AccountSwitchItem;
import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;

import app.sync.SyncTarget;
import kotlin.jvm.functions.Function0;

import java.util.List;

// Lambdas capturing two values, merged into one class.
public final class PairedInvoker implements Function0 {
   public final int selector;
   public final Object first;
   public final Object second;
   /**
    * The selector comes first here, before the two captured objects.
    */
   public PairedInvoker(int selector, Object first, Object second) {
      this.selector = selector;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return Step3SectionKt.r((kotlin.jvm.functions.Function1)this.first, (AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog)this.second);
         case 1:
            ((kotlin.jvm.functions.Function1)this.first).invoke((FullWidthImageCarouselWidgetParameters.OnTap)this.second);
            return kotlin.Unit.INSTANCE;
         case 2:
            return LinkedAccountsKt.a((kotlin.jvm.functions.Function1)this.first, (AccountSwitchItem)this.second);
         case 3:
            return TmxSpecificSeatSelectionView.H((Context)this.first, (TmxSpecificSeatSelectionView)this.second);
         case 4:
            List items = (List)this.first;
            SyncTarget target = (SyncTarget)this.second;
            // An empty list clears the target's current contents.
            target.replaceAll(items);

            return kotlin.Unit.INSTANCE;
         default:
            return CalriVexComposableKt.y((Context)this.first, (CalriVexViewModel)this.second);
      }
   }
}
