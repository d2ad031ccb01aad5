/*
 * Supplies one value per id from a zero-argument function: analytics event names, keys, theme
 * colours, several collection serializers, and the results of static factories. Branches that use
 * new build a fresh event name, key or serializer on every invocation, while Unit, the colours and
 * the factory results come from elsewhere. Branch 9 returns null and branches 3 and 12 return
 * Unit, so a caller cannot rely on a non-null, typed result without knowing the id.
 */
package app.dispatch;

import actions.ArrayListSerializer;
import actions.LinkedHashMapSerializer;
import actions.LinkedHashSetSerializer;
import actions.StringSerializer;

import app.analytics.EventName;
import app.serialization.EnumSerializers;
import app.services.AspectKey;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.allevan.leapmobile.core.asset.recipe.Asset;
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandKey;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState;
import com.allevan.leapmobile.event.searchProvider.PerformersSearchProvider;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.interests.recipe.Interest;
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;
import com.dranotix.tickets.eventlist.TmxEventListAdapter;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.Orders;
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithDataKt;

import event.schedule.flow.SelectedSchedule;

import kotlin.jvm.functions.Function0;

import lang.Unit;

import owners.OwnerLocals;

import runtime.ProvidableCompositionLocal;

// Zero-argument lambdas merged into one class; the id selects the body.
public final class ServiceSupplier2 implements Function0 {
   public final int id;

   public ServiceSupplier2(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      // Ids 0 to 21 have their own branch. Any other id reaches the default branch and yields the
      // pelvalia_registration event name.
      switch(this.id) {
      case 0:
         return ConfirmedAssigneeKt.y();
      case 1:
         // A new EventName wrapping a fixed string is built on every call.
         return new EventName("screen_view");
      case 2: {
         Interest.Companion companion = Interest.Companion;
         // Ids 2 and 15 both produce a list-of-String serializer through separate branches.
         return new ArrayListSerializer<>(StringSerializer.INSTANCE);
      }
      case 3: {
         int adapterValue = ComposeViewAdapter.L;
         return Unit.INSTANCE;
      }
      case 4: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().tertiary.accent;
      }
      case 5: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().tertiary.lightest;
      }
      case 6: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().secondary.light;
      }
      case 7: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.medium;
      }
      case 8: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().tertiary.light;
      }
      case 9: {
         ProvidableCompositionLocal local = OwnerLocals.LOCAL;
         // Returns null, so callers must treat this id as having no value.
         return null;
      }
      case 10:
         return TmxEventListAdapter.f();
      case 11:
         // Builds a key from a fixed string; each call gives a distinct object.
         return new AspectKey("ticketmaster");
      case 12:
         return Unit.INSTANCE;
      case 13: {
         ScheduleAction.MyScheduleIdsUpdated.Companion companion = ScheduleAction.MyScheduleIdsUpdated.Companion;
         // Serializes a set whose elements use the serializer held in dd0.c1_2.a; decoding into a
         // LinkedHashSet keeps first-seen order and drops duplicates.
         return new LinkedHashSetSerializer<>(dd0.c1_2.a);
      }
      case 14: {
         ScheduleState.Companion companion = ScheduleState.Companion;
         // Wraps an enum serializer for SelectedSchedule in a set serializer, so each constant
         // appears at most once after decoding.
         return new LinkedHashSetSerializer<>(EnumSerializers.enumSerializer("com.allevan.leapmobile.event.schedule.viewmodel.SelectedSchedule", SelectedSchedule.values()));
      }
      case 15: {
         PerformersSearchProvider.Params.Companion companion = PerformersSearchProvider.Params.Companion;
         return new ArrayListSerializer<>(StringSerializer.INSTANCE);
      }
      case 16:
         return Orders.a();
      case 17:
         // A new key object per call.
         return new DeferredCommandKey();
      case 18:
         return new androidx.lifecycle.a0_2();
      case 19: {
         Asset.Companion companion = Asset.Companion;
         // Map serializer with String keys and Asset.Format values; decoded maps keep key
         // insertion order.
         return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, Asset.Format.$serializer.INSTANCE);
      }
      case 20: {
         FullWidthImageCarouselWidgetParameters.Companion companion = FullWidthImageCarouselWidgetParameters.Companion;
         // List serializer over carousel images, one element serializer applied to each image.
         return new ArrayListSerializer<>(FullWidthImageCarouselWidgetParameters.Image.$serializer.INSTANCE);
      }
      case 21:
         return IconWithDataKt.d();
      default:
         return new EventName("pelvalia_registration");
      }
   }
}
