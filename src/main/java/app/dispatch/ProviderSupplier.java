/*
 * Returns a value built from no input, with the integer selector choosing among 24 bodies. These
 * bodies produce serializers for lists of configuration types, default color tokens, analytics
 * parameters, new empty collections, or values from static helpers. Nothing is captured, so two
 * instances with the same selector run the same body.
 */
package app.dispatch;

import com.allevan.leapmobile.core.content.manager.ContentConfiguration;
import com.allevan.leapmobile.core.location.recipe.Region;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.inbox.Notifications;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleConfiguration;
import com.allevan.ticketmaster.recipe.TicketmasterEnvironment;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse;

import app.analytics.EventParameter;
import kotlin.jvm.functions.Function0;
import app.ui.compose.h5_2;

import java.util.ArrayList;

// Zero-argument lambdas merged into one class; the selector picks the body to run.
public final class ProviderSupplier implements Function0 {
   public final int selector;
   /**
    * The selector is not range-checked; any value outside 0 to 22, negatives included, runs the
    * default branch.
    */
   public ProviderSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return ConfirmedAssigneeKt.O();
         case 1:
            // Each call builds a fresh serializer instance rather than sharing one.
            return new kotlinx.serialization.internal.ArrayListSerializer<>(TextStyleConfiguration.TextStyle.Font.$serializer.INSTANCE);
         case 2:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(ContentConfiguration.Recipe.$serializer.INSTANCE);
         case 3: {
            // getClass() only dereferences the companion, throwing NullPointerException if it is
            // null, and its result is discarded. Cases 3 to 7 and 10 differ only in the color
            // group and shade they read.
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().neutral.secondary;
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
            return companion.defaultColors().neutral.tertiary;
         }
         case 7: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().neutral.muted;
         }
         case 8:
            return ed0.u_2.b;
         case 9:
            // Selectors 9 and 17 build the same string-list serializer.
            return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
         case 10: {
            ColorScope.Companion companion = ColorScope.Companion;
            companion.getClass();
            return companion.defaultColors().neutral.secondary;
         }
         case 11:
            return TmxProxyAnalyticsApi.a();
         case 12:
            // Hands the enum's fully qualified name, together with all of its constants, to
            // a2.v_2.K and returns the result.
            return a2.v_2.K("com.allevan.ticketmaster.recipe.TicketmasterEnvironment", TicketmasterEnvironment.values());
         case 13:
            // Selector 13 never returns a value; calling invoke with it always throws.
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 14:
            q1.e0_2 compositionLocal = n1.v_2.a;
            // The value returned is n1.t1_2.a_6; the read on the line above does not change it.
            return n1.t1_2.a_6;
         case 15:
            return h5_2.a_2.a;
         case 16:
            // A new EventParameter is made on every call, with the string passed exactly as
            // written, trailing space included.
            return new EventParameter("LorroRen_TabBar_currentTab ");
         case 17:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
         case 18:
            return CalriVexComposableKt.v();
         case 19:
            // A new, mutable, empty list is returned on every call, so callers never share state
            // through it.
            return new ArrayList<>();
         case 20:
            return DependantSectionKt.O();
         case 21:
            return TransferPollingResponse.a();
         case 22:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(Region.$serializer.INSTANCE);
         default:
            return new kotlinx.serialization.internal.ArrayListSerializer<>(Notifications.Notification.$serializer.INSTANCE);
      }
   }
}
