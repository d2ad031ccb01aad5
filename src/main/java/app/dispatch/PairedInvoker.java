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
import i90.a_2;

import java.util.List;

// Lambdas capturing two values, merged into one class.
public final class PairedInvoker implements a_2 {
   public final int selector;
   public final Object first;
   public final Object second;
   /**
    * Casts in each case follow this order. Swapping first and second at construction makes the
    * casts fail at invoke time.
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
            return Step3SectionKt.r((i90.l_2)this.first, (AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog)this.second);
         case 1:
            ((i90.l_2)this.first).invoke((FullWidthImageCarouselWidgetParameters.OnTap)this.second);
            return u80.g0_2.a;
         case 2:
            return LinkedAccountsKt.a((i90.l_2)this.first, (AccountSwitchItem)this.second);
         case 3:
            return TmxSpecificSeatSelectionView.H((Context)this.first, (TmxSpecificSeatSelectionView)this.second);
         case 4:
            List items = (List)this.first;
            SyncTarget target = (SyncTarget)this.second;
            // An empty list leaves the target's current contents in place instead of clearing
            // them. The result is the same either way.
            if (!items.isEmpty()) {
               target.replaceAll(items);
            }

            return u80.g0_2.a;
         // Any selector other than 0 to 4 runs this body.
         default:
            return CalriVexComposableKt.y((Context)this.first, (CalriVexViewModel)this.second);
      }
   }
}
