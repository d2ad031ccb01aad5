/*
 * Supplies one value per id from a zero-argument function: default theme colours, a coroutine
 * dispatcher, default singletons, a configuration value, a query parser, several serializers, a
 * fragment and a map. Branches read static state at call time and several construct their result
 * anew, so a caller that needs one stable object must keep the returned value. Ids 0 to 17 have
 * their own branches; any other id returns null.
 */
package app.dispatch;

import actions.ArrayListSerializer;
import actions.ObjectSerializer;

import app.lambdas.DefaultTextStyleFactory;

import app.serialization.EnumSerializers;

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters;
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment;
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import config.ConfigDefaults;

import kotlin.jvm.functions.Function0;

import ignite.IgniteDefaults;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;

import json.parse.CharParsers;
import json.parse.Parser;
import json.parse.ParserCombinators;

import jsonquery.JsonQueryParsers;

import locals.ProviderLocals;

import reflect.KProperty;

import runtime.ProvidableCompositionLocal;

// Zero-argument lambdas merged into one class; the id selects the body.
public final class ScreenProviderSupplier implements Function0 {
   public final int id;

   public ScreenProviderSupplier(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0:
         return ConfirmedAssigneeKt.H();
      // Ids 1 and 4 return the same surface light colour, and ids 3 and 6 the same tertiary light
      // colour.
      case 1: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.light;
      }
      case 2: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().primary.light;
      }
      case 3: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().tertiary.light;
      }
      case 4: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.light;
      }
      case 5:
         return new DefaultTextStyleFactory();
      case 6: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().tertiary.light;
      }
      case 7: {
         kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
         // Yields the IO dispatcher, not the default one.
         return kotlinx.coroutines.Dispatchers.getIO();
      }
      case 8: {
         KProperty<Object>[] properties = TicketmasterIgniteFragment.delegatedProperties;
         return IgniteDefaults.DEFAULT;
      }
      case 9:
         // Reads ConfigDefaults.current.value each time invoke runs rather than once when the
         // supplier is built.
         return ConfigDefaults.current.value;
      case 10: {
         KProperty<Object>[] properties = ListFragment.delegatedProperties;
         return ColorPalettes.defaultPalette;
      }
      case 11: {
         // The same pathQuery parser matches the first query and every later one.
         Parser query = JsonQueryParsers.pathQuery;
         Parser bar = CharParsers.character('|');
         Parser separator = ParserCombinators.skipBefore(bar, CharParsers.whitespaceParser);
         // One query, followed by any number of further queries each preceded by '|'.
         return ParserCombinators.prepend(query, ParserCombinators.many(ParserCombinators.skipThen(separator, query)));
      }
      case 12:
         // Serializes the LoadDatePicker singleton; encoding writes no fields and decoding returns
         // that same INSTANCE.
         return new ObjectSerializer<>("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.LoadDatePicker", ScheduleAction.LoadDatePicker.INSTANCE, new Annotation[0]);
      case 13: {
         RemoteStateEntry.Companion companion = RemoteStateEntry.Companion;
         // Enum serializer for RemoteStateEntry.Domain, keyed by the nested class's qualified
         // name.
         return EnumSerializers.enumSerializer("com.allevan.leapmobile.core.remotestate.RemoteStateEntry.Domain", RemoteStateEntry.Domain.values());
      }
      case 14:
         // Calls the fragment factory on each invocation; nothing is reused here.
         return EventPassFragment.create();
      case 15:
         // A new empty LinkedHashMap per call, which iterates in insertion order.
         return new LinkedHashMap<>();
      case 16: {
         CardCollectionWidgetParameters.Companion companion = CardCollectionWidgetParameters.Companion;
         // Serializes a list of card collection items, element by element.
         return new ArrayListSerializer<>(CardCollectionWidgetParameters.Item.$serializer.INSTANCE);
      }
      case 17:
         return DependantSectionKt.b0();
      default: {
         ProvidableCompositionLocal local = ProviderLocals.LOCAL;
         // Any id outside 0 to 17 returns null, so callers must handle a null result.
         return null;
      }
      }
   }
}
