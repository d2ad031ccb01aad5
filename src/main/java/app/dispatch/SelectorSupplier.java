/*
 * Produces a value from no input, with the selector choosing among 25 bodies. These bodies produce
 * serializers for configuration and response types, default color tokens, instances looked up from
 * the application's container, constant flags, or an expression parser. Both container lookups
 * cast the application object and unwrap the result through CoroutineBridge. The default branch
 * builds a parser whose output goes to SelectorFunction with selector 9, which folds the parsed
 * operator and term pairs into one expression.
 */
package app.dispatch;

import app.analytics.EventParameter;
import core.AppUtils;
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

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import expression.ExpressionGrammar;
import expression.Operator;
import kotlin.jvm.functions.Function0;
import localization.Localizer;
import app.ui.compose.h3_2;
import androidx.compose.runtime.ProvidableCompositionLocal;

// Zero-argument lambdas merged into one class; the selector picks the body to run.
public final class SelectorSupplier implements Function0 {
   public final int selector;
   /**
    * Any selector outside 0 to 23 runs the default branch and builds the parser.
    */
   public SelectorSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            // Selectors 0, 21 and 22 return whatever their static helper returns.
            return ConfirmedAssigneeKt.S();
         case 1:
            // A fresh map serializer is built on each call, with string keys and theme values.
            return new LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE, TextStyleConfiguration.Theme.$serializer.INSTANCE);
         case 2:
            // Passes the enum's qualified name and all of its constants to a2.v_2.K and returns
            // the result.
            return a2.v_2.K("com.allevan.leapmobile.core.content.ota.OTAContent.Type", OTAContent.Type.values());
         case 3: {
            // getClass() only forces a null check on the companion, and its result is discarded.
            // Selectors 3 and 7 both yield brand.primary, and 6 and 8 both yield
            // neutral.secondary.
            ColorScope.Companion companion = ColorScope.Companion;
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
            return new kotlinx.serialization.internal.ArrayListSerializer<>(TicketmasterPrebuiltModule.Companion.serializer());
         case 10:
            // The cast throws ClassCastException unless the application object is an AppConfig. The
            // lookup is keyed by the class plus the qualifier "singleThreadScope", with an empty
            // parameter array.
            return (kotlinx.coroutines.CoroutineScope) bridge.CoroutineBridge.unwrap(((config.AppConfig) AppUtils.getApp()).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineScope.class), "singleThreadScope", new container.api.ArgsBundle(new Object[0])));
         case 11: {
            ProvidableCompositionLocal compositionLocal = n1.k1_2.a;
            // Always returns true, whatever n1.k1_2.a holds; selector 12 likewise always returns
            // false.
            return true;
         }
         case 12: {
            ProvidableCompositionLocal compositionLocal = h3_2.a;
            return false;
         }
         case 13:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
         case 14:
            // Uses the same key string as ProviderSupplier selector 16, trailing space included,
            // and builds a new instance per call.
            return new EventParameter("LorroRen_TabBar_currentTab ");
         case 15:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(ProjectSwitcherData.Project.$serializer.INSTANCE);
         case 16:
            return FilteringHandler.Mode.Companion.serializer();
         case 17:
            return RestrictedArea.Companion.serializer();
         case 18:
            // This is the same lookup shape as selector 10, but keyed by kotlin.Unit.INSTANCE instead of a
            // string qualifier.
            return (Localizer) bridge.CoroutineBridge.unwrap(((config.AppConfig) AppUtils.getApp()).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), kotlin.Unit.INSTANCE, new container.api.ArgsBundle(new Object[0])));
         case 19:
            return new LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE);
         case 20:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(PelvaliaResponse$Badge.$serializer.INSTANCE);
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
            // SelectorFunction has no case 9, so this instance runs its default branch, the left
            // fold.
            return a00.b_2.b(a00.b_2.i(firstOperator, term), a00.b_2.e(a00.b_2.i(ExpressionGrammar.operator, term))).b(new SelectorFunction(9));
      }
   }
}
