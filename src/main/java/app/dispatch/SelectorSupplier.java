package app.dispatch;

import app.analytics.EventParameter;
import app.util4.AppUtils;
import com.allevan.leapmobile.core.content.ota.OTAContent;
import com.allevan.leapmobile.core.location.recipe.Accuracy;
import com.allevan.leapmobile.core.services.iplocation.RestrictedArea;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherData;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleConfiguration;
import com.allevan.leapmobile.pelvalia.PelvaliaResponse$Badge;
import com.allevan.ticketmaster.recipe.TicketmasterPrebuiltModule;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import actions.w0_2;
import expression.ExpressionGrammar;
import expression.Operator;
import i90.a_2;
import localization.Localizer;
import app.ui.compose.h3_2;
import q1.k3_2;

// Zero-argument lambdas merged into one class; the selector picks the body to run.
public final class SelectorSupplier implements a_2 {
   /**
    * Fixed at construction. Each value from 0 to 23 picks one body below, and any other value runs
    * the default grammar body.
    */
   public final int selector;
   public SelectorSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // A new object is built on every call for the cases that use constructors, so callers never
      // share those results.
      switch (this.selector) {
         case 0:
            return ConfirmedAssigneeKt.S();
         case 1:
            return new w0_2<>(dd0.i2_2.a, TextStyleConfiguration.Theme.$serializer.INSTANCE);
         case 2:
            return a2.v_2.K("com.allevan.leapmobile.core.content.ota.OTAContent.Type", OTAContent.Type.values());
         case 3: {
            ColorScope.Companion companion = ColorScope.Companion;
            // Calling getClass() throws NullPointerException if the companion is null. The result
            // is discarded, and the colour cases below repeat this check.
            companion.getClass();
            return companion.defaultColors().brand.primary;
         }
         case 4: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().status.secondary;
         }
         case 5: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().brand.secondary;
         }
         case 6: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().neutral.secondary;
         }
         case 7: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().brand.primary;
         }
         case 8: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().neutral.secondary;
         }
         case 9:
            return new dd0.e_2<>(TicketmasterPrebuiltModule.Companion.serializer());
         case 10:
            // The cast throws ClassCastException unless the application object is an AppConfig. The
            // lookup is keyed by the class plus the qualifier "singleThreadScope", with an empty
            // parameter array.
            return (lc0.e0_2) bridge.CoroutineBridge.unwrap(((config.AppConfig) AppUtils.getApp()).resolveInstance(j90.i0_2.a.b(lc0.e0_2.class), "singleThreadScope", new container.api.ArgsBundle(new Object[0])));
         case 11: {
            k3_2 compositionLocal = n1.k1_2.a;
            return true;
         }
         case 12: {
            k3_2 compositionLocal = h3_2.a;
            return false;
         }
         case 13:
            return new dd0.e_2<>(dd0.i2_2.a);
         case 14:
            // This name, trailing space included, matches ProviderSupplier selector 16, so the two
            // must change together.
            return new EventParameter("LorroRen_TabBar_currentTab ");
         case 15:
            return new dd0.e_2<>(ProjectSwitcherData.Project.$serializer.INSTANCE);
         case 16:
            return FilteringHandler.Mode.Companion.serializer();
         case 17:
            return RestrictedArea.Companion.serializer();
         case 18:
            // This is the same lookup shape as selector 10, but keyed by u80.g0_2.a instead of a
            // string qualifier.
            return (Localizer) bridge.CoroutineBridge.unwrap(((config.AppConfig) AppUtils.getApp()).resolveInstance(j90.i0_2.a.b(Localizer.class), u80.g0_2.a, new container.api.ArgsBundle(new Object[0])));
         case 19:
            return new w0_2<>(dd0.i2_2.a, dd0.i2_2.a);
         case 20:
            return new dd0.e_2<>(PelvaliaResponse$Badge.$serializer.INSTANCE);
         case 21:
            return CalriVexComposableKt.t();
         case 22:
            return TransferSellOrdersWebView.r();
         case 23:
            return Accuracy.Companion.serializer();
         default:
            // A leading term followed by any number of (operator, term) pairs, folded into one expression.
            a00.o firstOperator = new a00.o<>(Operator.AND);
            a00.o term = ExpressionGrammar.term;
            // SelectorFunction(9) runs the fold in its default branch. The leading term's paired
            // operator is never read there, only its expression. For example, x followed by (OR,
            // y) and (AND, z) gives (x OR y) AND z.
            return a00.b_2.b(a00.b_2.i(firstOperator, term), a00.b_2.e(a00.b_2.i(ExpressionGrammar.operator, term))).b(new SelectorFunction(9));
      }
   }
}
