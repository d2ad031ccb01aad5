/*
 * Supplies a value on demand through the no-argument Function0 interface: the kind fixed at
 * construction picks one of 23 branches. These branches call static factories, build serializers
 * or a polymorphic descriptor, return a constant, or read colors from the default color set or the
 * current theme. Nothing is cached, so each invoke recomputes its result from whatever those
 * sources hold at that moment.
 */
package app.dispatch;

import com.allevan.leapmobile.event.details.initializer.ActivityDetailLayoutData;
import com.allevan.leapmobile.event.performers.content.ContentPerformer;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.tabBar.TabBarData;
import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData;
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountProfileWidgetParameters;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction;
import com.allevan.maps.recipe.LocationDetailConfigurationData;
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.eventlist.EventsFragment;
import com.dranotix.tickets.eventlist.composables.NoEventCardKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import date.WeekDay;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

public final class FactoryInvoker implements Function0 {
   /**
    * Kinds 0 to 21 select explicit cases; any other value reaches the default-palette branch.
    */
   public final int kind;

   public FactoryInvoker(int i) { this.kind = i; }

   /**
    * The view holder argument is not stored or read; this overload only fixes kind to 11, the
    * branch that resolves the subtitle color from the current theme.
    */
   public FactoryInvoker(TimelineItemViewHolder timelineItemViewHolder) {
      this.kind = 11;
   }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.u();

            case 1:
                return new app.analytics.EventParameter("item_name");

            // Kinds 2 and 4 return the same default accent color, and kinds 3 and 7 the same
            // default secondary text color. The companion access before each read has its result
            // discarded.
            case 2:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();

                return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.defaultColors().accent.primary;

            case 3:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();

                return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.defaultColors().text.secondary;

            case 4:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();

                return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.defaultColors().accent.primary;

            case 5:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();

                return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.defaultColors().surface.outline;

            case 6:
                // The serializer is built from the qualified name string and the full values
                // array, so the constant order follows WeekDay.values().
                return serialization.EnumSerializers.create("io.ktor.util.date.WeekDay", WeekDay.values());

            case 7:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();

                return com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.defaultColors().text.secondary;

            case 8:
                return EventsFragment.F();

            case 9:
                return NoEventCardKt.a();

            case 10:
                ActivityDetailLayoutData.Companion companion2 = ActivityDetailLayoutData.Companion;

                // A new list serializer over the tag serializer is created on every call.
                return new serial.ListSerializer(DisplayableTag.$serializer.INSTANCE);

            // Looks up the subtitle path in the current theme's color scope and resolves it
            // against the app context. The default primary text color is passed as the third
            // argument.
            case 11:
                final com.allevan.leapmobile.lorroren.color.ColorScope color = appconfig.AppConfig.current.theme.colorScope;

                color.getClass();

                runtime.AppContext context = app.util4.AppUtils.getApp();

                ArrayList path = color.path("subtitle");

                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();

                return app.navigation2.ColorResolver.resolveColor(context, path, com.allevan.leapmobile.lorroren.color.ColorScope.Defaults.defaultColors().text.primary);

            case 12:
                // The descriptor names the login action class and passes empty arrays for
                // subclasses, their serializers and annotations.
                return new polymorphic.Scope("com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginAction", intrinsics.Reflection.factory.classOf(GarviVexLoginAction.class), new reflect.KClass[0], new KSerializer[0], new Annotation[0]);

            case 13:
                com.allevan.leapmobile.lorroren.filtering.FilteringPredicate.Logic.Result.Companion companion3 = com.allevan.leapmobile.lorroren.filtering.FilteringPredicate.Logic.Result.Companion;

                return com.allevan.leapmobile.lorroren.filtering.FilteringPredicate.FilteringPredicateComputed.Companion.serializer();

            case 14:
                // A fixed string; no lookup or state is involved.
                return "Android";

            case 15:
                AccountProfileWidgetParameters.Companion companion4 = AccountProfileWidgetParameters.Companion;

                return new serial.ListSerializer(AccountProfileWidgetParameters.Info.$serializer.INSTANCE);

            case 16:
                LocationDetailConfigurationData.Companion companion5 = LocationDetailConfigurationData.Companion;

                // Kinds 16 and 18 both return a fresh list-of-strings serializer.
                return new serial.ListSerializer(actions.StringSerializer.instance);

            case 17:
                return TmxTransferDialogView.C();

            case 18:
                ContentPerformer.Companion companion6 = ContentPerformer.Companion;

                return new serial.ListSerializer(actions.StringSerializer.instance);

            case 19:
                TabBarLayoutData.Companion companion7 = TabBarLayoutData.Companion;

                return new serial.ListSerializer(com.allevan.leapmobile.lorroren.tabBar.TabBarData.Item.$serializer.INSTANCE);

            case 20:
                return CreateTokenBitmapUseCase.a();

            case 21:
                return TmxSingleTicketView.A();

            default:
                // Reached by every kind above 21 or below 0; returns the default palette from the
                // shared palette instance.
                final reflect.KProperty[] kPropertyArr = TabBarFragment.propertyDelegates;

                return com.allevan.leapmobile.lorroren.color.ColorPalettes.instance.defaultPalette();
        }
    }
}
