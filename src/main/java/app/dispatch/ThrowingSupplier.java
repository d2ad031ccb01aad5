/*
 * Runs one of 23 zero-argument bodies over a single captured target, with the selector choosing
 * which one, and returns that body's result. The whole switch sits in a try block whose catch
 * passes every throwable to sneakyThrow. As a result, checked exceptions, such as those from
 * PendingIntent.send or getPackageInfo, leave invoke unwrapped even though Function0 declares
 * none. Selector 6 breaks out of the switch and returns the target itself.
 */
package app.dispatch;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.res.Resources;
import android.os.Build;

import androidx.activity.ComponentActivity;

import app.storage3.ContextProvider;

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment;
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.dranotix.presence.CalriVexFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.SelectOrdersRepositoryImpl;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import kotlin.jvm.functions.Function0;

// Lambdas capturing one value, merged into one class; checked exceptions are rethrown unchanged.
public final class ThrowingSupplier implements Function0 {
   public final int selector;
   public final Object target;
   /**
    * The target comes first and the selector second.
    */
   public ThrowingSupplier(Object target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      try {
         switch (this.selector) {
            case 0:
               return Step3SectionKt.B((kotlin.jvm.functions.Function1)this.target);
            case 1:
               bd0.e_2 source = (bd0.e_2)this.target;
               return com.lansano.otpublishers.headless.UI.UIProperty.j_2.M(source, source.k);
            case 2:
               RemoteAction action = (RemoteAction)this.target;
               PendingIntent actionIntent = action.getActionIntent();
               // API level 34 and later take the c1.o0_2.a path. Earlier levels call send()
               // directly, which can throw PendingIntent.CanceledException.
               if (Build.VERSION.SDK_INT >= 34) {
                  c1.o0_2.a(actionIntent);
               } else {
                  actionIntent.send();
               }

               return kotlin.Unit.INSTANCE;
            case 3:
               f0.g1_2 state = (f0.g1_2)this.target;
               f0.z1_2 measured = state.e;
               long value;
               // A null e stores 0 in f; otherwise f gets the result of h(). Either way the branch
               // returns Unit.
               if (measured == null) {
                  value = 0L;
               } else {
                  value = measured.h();
               }

               state.f = value;
               return kotlin.Unit.INSTANCE;
            case 4:
               ComponentActivity activity = (ComponentActivity)this.target;
               return ComponentActivity.l(activity);
            case 5:
               ((g1.i_2)this.target).h.j(true);
               return Boolean.TRUE;
            case 6:
               // Leaves the switch and reaches the final return, so the target is returned
               // unchanged.
               break;
            case 7:
               h1.h_2 holder = (h1.h_2)this.target;
               return holder.d.a;
            case 8:
               PurchaseViewModel purchaseViewModel = (PurchaseViewModel)this.target;
               return PurchaseViewModel.h(purchaseViewModel);
            case 9:
               TmxEventListView eventListView = (TmxEventListView)this.target;
               return TmxEventListView.J(eventListView);
            case 10:
               ScheduleListFragment scheduleFragment = (ScheduleListFragment)this.target;
               return ScheduleListFragment.lazyValue(scheduleFragment);
            case 11:
               RegistrationFragment registrationFragment = (RegistrationFragment)this.target;
               return RegistrationFragment.createAnalyticsEvent(registrationFragment);
            case 12:
               OrdersViewModel ordersViewModel = (OrdersViewModel)this.target;
               return OrdersScreenKt.f(ordersViewModel);
            case 13:
               GarviVexLoginFragment loginFragment = (GarviVexLoginFragment)this.target;
               // getData2() must return a GarviVexLoginOnboardingLayoutData or the cast throws;
               // the title is read from its content.
               GarviVexLoginOnboardingLayoutData layoutData = (GarviVexLoginOnboardingLayoutData)loginFragment.getData2();
               return layoutData.content.title;
            case 14:
               androidx.compose.runtime.MutableState stateHolder = (androidx.compose.runtime.MutableState)this.target;
               return (e3.y_2)stateHolder.getValue();
            case 15:
               ContextProvider provider = (ContextProvider)this.target;
               // getPackageInfo can throw NameNotFoundException, a checked exception, which the
               // catch rethrows as is. A null versionName becomes the string "null" through
               // String.valueOf.
               return String.valueOf(provider.context.getPackageManager().getPackageInfo(provider.context.getPackageName(), 0).versionName);
            case 16:
               ElvetixFragment elvetixFragment = (ElvetixFragment)this.target;
               // Uses the system display width, not the window's. For example, with a frame size
               // of 0.8 on a 1080-pixel screen, (0.8 - 0.15) * 1080 = 702, and the int cast
               // truncates any fraction toward zero.
               float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
               return (int)((elvetixFragment.getBinding().overlay.frameView.getFrameSize() - 0.15F) * screenWidth);
            case 17:
               TmxSpecificSeatSelectionView seatSelectionView = (TmxSpecificSeatSelectionView)this.target;
               return TmxSpecificSeatSelectionView.C(seatSelectionView);
            case 18:
               Object[] values = (Object[])this.target;
               return c4.k_2.q(values);
            case 19:
               CalriVexFragment calriVexFragment = (CalriVexFragment)this.target;
               return CalriVexFragment.B(calriVexFragment);
            case 20:
               // Returns the target itself, but only after a cast that throws ClassCastException
               // if it is not an AnnotatedString.
               return (androidx.compose.ui.text.AnnotatedString)this.target;
            case 21:
               SelectOrdersRepositoryImpl repository = (SelectOrdersRepositoryImpl)this.target;
               return SelectOrdersRepositoryImpl.b(repository);
            default:
               TmxTicketAccessPagerView pagerView = (TmxTicketAccessPagerView)this.target;
               // Selector 22 and every value not listed above end here.
               return TmxTicketAccessPagerView.A(pagerView);
         }
      } catch (Throwable thrown) {
         // The throw is never reached because sneakyThrow always throws; it only lets the compiler
         // see that this path ends.
         throw sneakyThrow(thrown);
      }

      // Reached only through selector 6.
      return this.target;
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so it never fails at run time. At the call site T is inferred as
      // an unchecked type, so invoke needs no throws clause.
      throw (T) thrown;
   }
}
