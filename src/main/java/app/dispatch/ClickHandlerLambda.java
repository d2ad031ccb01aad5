/*
 * Wraps a one-argument callback and, by id, either hands it with a Contact to a static helper (id
 * 0) or calls it directly with a View (any other id).
 */
package app.dispatch;

import android.view.View;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ContactSelectionKt;

import kotlin.jvm.functions.Function1;

import lang.Unit;

// One-argument lambdas merged into one class; the id selects the body.
public final class ClickHandlerLambda implements Function1 {
   public final int id;
   public final Function1 callback;

   public ClickHandlerLambda(int id, Function1 callback) {
      this.id = id;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.id) {
      case 0:
         return ContactSelectionKt.b(this.callback, (Contact)value);
      default:
         // The argument must be a View here or the cast throws; whatever the callback returns is
         // discarded and Unit is returned instead.
         View view = (View)value;
         this.callback.invoke(view);
         return Unit.INSTANCE;
      }
   }
}
