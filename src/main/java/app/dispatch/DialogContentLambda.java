/*
 * Captures up to three values and a changed mask, then on invoke casts them to the types one
 * branch needs and calls that branch's composable. Branch 0 and the default pass the stored mask
 * and the incoming flags straight to their targets and return whatever those return. Branches 1 to
 * 3 ignore the incoming flags, derive new ones from the stored mask, and return Unit. The same
 * three fields carry different types per id, so the values a caller stores must match the branch
 * its id selects.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import app.serialization.ComposableLambda;
import app.settings.SettingWidget;
import app.di4.ViewState;
import app.ui.composable.ScreenContent;

import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ContactSelectionDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lang.Function;
import lang.Unit;

import runtime.RecomposeScopeImplKt;

import ui.Modifier;

// Composable content lambdas merged into one class; the id selects the body.
public final class DialogContentLambda implements Function2 {
   public final int id;
   public final Object first;
   public final Object second;
   public final Object third;
   public final int changed;

   public DialogContentLambda(Object first, Object second, Object third, int changed, int id) {
      this.id = id;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changed = changed;
   }

   /**
    * Same fields, but the Function argument is listed third and stored as second, so callers pass
    * (first, third, second); invoke reads the fields, not the order they were given in.
    */
   public DialogContentLambda(Object first, Object third, Function second, int changed, int id) {
      this.id = id;
      this.first = first;
      this.third = third;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      switch(this.id) {
      case 0: {
         ContactDetails details = (ContactDetails)this.first;
         Function1 callback = (Function1)this.third;
         // In this branch third holds the one-argument callback and second the zero-argument
         // action, and they are passed on as (callback, action).
         Function0 action = (Function0)this.second;
         Composer composer = (Composer)composerObject;
         int flags = (Integer)flagsObject;
         return ContactSelectionDialogKt.a(details, callback, action, this.changed, composer, flags);
      }
      case 1: {
         ViewState state = (ViewState)this.first;
         ComposableLambda content = (ComposableLambda)this.second;
         Composer composer = (Composer)composerObject;
         // The lowest bit of the stored mask is set before updateChangedFlags normalizes it, so
         // the composable gets flags derived only from the captured mask; flagsObject is never
         // read in branches 1 to 3.
         int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         state.render(this.third, content, composer, flags);
         return Unit.INSTANCE;
      }
      case 2: {
         Modifier modifier = (Modifier)this.first;
         androidx.compose.runtime.e_2 state = (androidx.compose.runtime.e_2)this.third;
         ComposableLambda content = (ComposableLambda)this.second;
         Composer composer = (Composer)composerObject;
         ScreenContent.show(modifier, state, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      case 3: {
         SettingWidgetParameters parameters = (SettingWidgetParameters)this.first;
         Function0 action = (Function0)this.second;
         Modifier modifier = (Modifier)this.third;
         Composer composer = (Composer)composerObject;
         SettingWidget.show(parameters, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
      // Any id other than 0 to 3 lands here and expects first to be a Ticket, second a String and
      // third a one-argument function; other types make the casts throw.
      default: {
         Ticket ticket = (Ticket)this.first;
         String label = (String)this.second;
         Function1 callback = (Function1)this.third;
         Composer composer = (Composer)composerObject;
         int flags = (Integer)flagsObject;
         return TicketSelectableKt.a(ticket, label, callback, this.changed, composer, flags);
      }
      }
   }
}
