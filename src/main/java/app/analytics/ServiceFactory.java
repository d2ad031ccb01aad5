/*
 * Returns one of twenty-one unrelated values from a single no-argument function object, chosen by
 * the integer fixed at construction. Depending on that id, invoke builds an argument key or
 * provider, reads one slot of the default color scheme, assembles a kotlinx.serialization
 * serializer (list, map, sealed hierarchy or polymorphic), resolves a build-info instance from the
 * application container, or delegates to a static helper on a view class. Ids 13 and 15 throw
 * IllegalStateException instead of returning. The only state is the immutable id, so one instance
 * always runs the same body.
 */
package app.analytics;

import bridge.CoroutineBridge;

import com.allevan.app.KibaApplication;
import com.allevan.leapmobile.core.localization.recipe.LocalizationConfiguration;
import com.allevan.leapmobile.event.details.initializer.PerformerDetailLayoutData;
import com.allevan.leapmobile.event.schedule.ScheduleLayoutData;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountSummaryWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.maps.recipe.LocationDetailConfigurationData;
import com.allevan.maps.recipe.MapsConfiguration;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import app.dispatch6.t1_2;

import core.AppUtils;

import config.AppConfig;

import buildinfo.BuildInfoProvider;

import container.api.ArgsBundle;

import provider.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.lang.annotation.Annotation;
import java.util.Arrays;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

// Groups several parameterless lambdas; the id selects which body runs.
public final class ServiceFactory implements Function0 {
    /**
     * Selector chosen by whoever constructs the object and read on every invoke; ids 0 to 19 have
     * their own branch, and anything else, including negatives, falls through to the default
     * branch rather than failing.
     */
    public final int $r8$classId;

    public ServiceFactory(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return new ArgumentKey("uri");
            case 1:
                return new Provider("default");
            case 2:
                // The getClass result is discarded; the call only dereferences the companion, so a
                // missing companion fails here with NullPointerException before defaultColors is
                // reached.
                ColorScope.Companion.getClass();
                // Each color id reads one slot of defaultColors(): 2 is neutral muted, 3 primary
                // base, 4 and 5 both accent base, and 7 neutral base.
                return ColorScope.Companion.defaultColors().neutral.muted;
            case 3:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().primary.base;
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().accent.base;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().accent.base;
            case 6: {
                // The local is never used; reading the static Companion field makes Java
                // initialise the owning class before the serializer below is built.
                ScheduleLayoutData.Companion companion = ScheduleLayoutData.Companion;
                // Serializes a list whose elements are each encoded by the generated $serializer
                // singleton of the cell layout data type.
                return new ArrayListSerializer<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
            }
            case 7:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().neutral.base;
            case 8:
                return new t1_2();
            case 9:
                // The value is unused; reading this static field forces the application class to
                // be initialised before the application object is fetched on the next line.
                int i = KibaApplication.$r8$clinit;
                AppConfig context = AppUtils.getApp();
                // Looks up a BuildInfoProvider by its Kotlin class, passing Unit and an empty
                // argument bundle as the other two arguments; the unwrapped result is cast, so a
                // resolved object of another type fails with ClassCastException here.
                return (BuildInfoProvider) CoroutineBridge.unwrap(((AppConfig) context).resolveInstance(Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
            case 10: {
                PerformerDetailLayoutData.Companion companion = PerformerDetailLayoutData.Companion;
                return new ArrayListSerializer<>(DisplayableTag.$serializer.INSTANCE);
            }
            case 11:
                // The subclass array built next and the serializer array passed on the return line
                // both hold 17 entries in matching order; SealedClassSerializer pairs them by
                // index and rejects arrays of different lengths, so adding a subtype means
                // inserting it at the same position in both.
                KClass baseClass = Reflection.getOrCreateKotlinClass(ScheduleAction.class);
                KClass[] subclasses = {Reflection.getOrCreateKotlinClass(ScheduleAction.InterestsUpdated.class), Reflection.getOrCreateKotlinClass(ScheduleAction.LoadContent.class), Reflection.getOrCreateKotlinClass(ScheduleAction.LoadDatePicker.class), Reflection.getOrCreateKotlinClass(ScheduleAction.LoadItems.class), Reflection.getOrCreateKotlinClass(ScheduleAction.LoadedItemsFromDatabase.class), Reflection.getOrCreateKotlinClass(ScheduleAction.MyScheduleIdsUpdated.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedAddToMySchedule.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedDay.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedEditMyInterests.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedMyInterests.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedMySchedule.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedNext.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedRemoveFromMySchedule.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedScheduleItem.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedScheduleReminders.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.TappedSearch.class), Reflection.getOrCreateKotlinClass(ScheduleAction.User.ViewSelected.class)};
                // Object subtypes without a generated serializer get an ObjectSerializer, which
                // writes the singleton as an empty structure under its serial name and decodes
                // back to the same INSTANCE; five subtypes are handled this way.
                ScheduleAction.LoadDatePicker loadDatePicker = ScheduleAction.LoadDatePicker.INSTANCE;
                ObjectSerializer loadDatePickerSerializer = new ObjectSerializer("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.LoadDatePicker", loadDatePicker, new Annotation[0]);
                ScheduleAction.LoadItems loadItems = ScheduleAction.LoadItems.INSTANCE;
                ObjectSerializer loadItemsSerializer = new ObjectSerializer("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.LoadItems", loadItems, new Annotation[0]);
                ScheduleAction.User.TappedEditMyInterests tappedEditMyInterests = ScheduleAction.User.TappedEditMyInterests.INSTANCE;
                ObjectSerializer tappedEditMyInterestsSerializer = new ObjectSerializer("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedEditMyInterests", tappedEditMyInterests, new Annotation[0]);
                ScheduleAction.User.TappedScheduleReminders tappedScheduleReminders = ScheduleAction.User.TappedScheduleReminders.INSTANCE;
                ObjectSerializer tappedScheduleRemindersSerializer = new ObjectSerializer("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedScheduleReminders", tappedScheduleReminders, new Annotation[0]);
                ScheduleAction.User.TappedSearch tappedSearch = ScheduleAction.User.TappedSearch.INSTANCE;
                ObjectSerializer tappedSearchSerializer = new ObjectSerializer("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedSearch", tappedSearch, new Annotation[0]);
                // The first string is the serial name of the sealed base; together with each
                // subtype's serial name it identifies the concrete class in encoded data, so
                // renaming any of them stops earlier encoded values from decoding. For example,
                // LoadDatePicker sits at index 2 in both arrays and is matched to its
                // ObjectSerializer by that position.
                return new SealedClassSerializer("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction", baseClass, subclasses, new KSerializer[]{ScheduleAction.InterestsUpdated.$serializer.INSTANCE, ScheduleAction.LoadContent.$serializer.INSTANCE, loadDatePickerSerializer, loadItemsSerializer, ScheduleAction.LoadedItemsFromDatabase.$serializer.INSTANCE, ScheduleAction.MyScheduleIdsUpdated.$serializer.INSTANCE, ScheduleAction.User.TappedAddToMySchedule.$serializer.INSTANCE, ScheduleAction.User.TappedDay.$serializer.INSTANCE, tappedEditMyInterestsSerializer, ScheduleAction.User.TappedMyInterests.$serializer.INSTANCE, ScheduleAction.User.TappedMySchedule.$serializer.INSTANCE, ScheduleAction.User.TappedNext.$serializer.INSTANCE, ScheduleAction.User.TappedRemoveFromMySchedule.$serializer.INSTANCE, ScheduleAction.User.TappedScheduleItem.$serializer.INSTANCE, tappedScheduleRemindersSerializer, tappedSearchSerializer, ScheduleAction.User.ViewSelected.$serializer.INSTANCE}, new Annotation[0]);
            case 12: {
                LocalizationConfiguration.Companion companion = LocalizationConfiguration.Companion;
                // Serializes a plain list of strings.
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            }
            case 13:
                // Any caller that reaches id 13 gets this exception instead of a value.
                throw new IllegalStateException("KoinApplication has not been started");
            case 14: {
                FilteringPredicate.Not.Result.Companion companion = FilteringPredicate.Not.Result.Companion;
                // The companion read above is unused; the serializer returned comes from a
                // different companion.
                return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
            }
            case 15:
                // Id 15 likewise always throws rather than returning.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 16: {
                AccountSummaryWidgetParameters.Provider.Companion companion = AccountSummaryWidgetParameters.Provider.Companion;
                // A polymorphic serializer picks the concrete subtype at runtime from the
                // serializers module, so every subtype of the marker class must be registered
                // there or encoding and decoding fail.
                return new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(AccountProvider.AccountProviderMarker.class), new Annotation[0]);
            }
            case 17: {
                MapsConfiguration.Companion companion = MapsConfiguration.Companion;
                // Serializes a map keyed by strings whose values are location detail
                // configurations; the LinkedHashMap keeps entries in insertion order on decode.
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, LocationDetailConfigurationData.$serializer.INSTANCE);
            }
            case 18:
                // Ids 18, 19 and every id not listed delegate to a static no-argument helper and
                // return its result unchanged.
                return TmxSingleTicketView.I();
            case 19:
                return TmxTicketAccessPagerView.v();
            default:
                return DependantSectionKt.Q();
        }
    }
}
