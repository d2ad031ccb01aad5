/*
 * Supplies dependency-injection factory functions through one Function2 type, whose invoke
 * behaviour is picked by an integer id given at construction. Koin-style branches take a Scope and
 * a ParametersHolder, fetch each dependency with Scope.get and construct a use case, repository or
 * view model. Resolver-style branches resolve each dependency through resolveInstance, unwrap it
 * with CoroutineBridge.awaitBlocking and construct the result the same way. A few branches read a
 * value out of a slider state or a font, extend a comma-separated string, or return Unit. No state
 * is kept between calls, and a branch that uses new builds a new object on each call.
 */
package app.di7;

import android.content.Context;

import container.api.ArgsBundle;
import app.badges.BadgesFolderPathSuspend;

import com.allevan.leapmobile.lorroren.inbox.NotificationsViewModel;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator;
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper;
import com.dranotix.category.usecase.di.DiscoveryClassificationUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryAttractionSearchModuleKt;
import com.dranotix.prepurchase.viewmodel.di.MapperModuleKt;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.eventlist.EventsViewModel;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition;
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl;
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase;
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.SensorDataViewModel;

import conditionchecker.ConditionChecker;
import bridge.CoroutineBridge;
import androidx.compose.runtime.saveable.SaverScope;
import favorites.manager.FavoritesManager;
import font.Font;
import app.inbox.InboxNotificationsRepository;
import localization.Localizer;
import app.onboarding.RootViewConfigurationHolder;
import app.storage3.UrlPlaceholderResolver;
import app.content.manager.ConcreteProjectCleaner;
import app.content.manager.ProjectInfo;
import app.resolution.Resolver;
import schedule.ScheduleItemRepository;
import app.event.detail.ScheduleItemDetailViewModel;
import scope.ScopeReceiver;
import scopeitem.ScopeItem;
import slider.SliderStateValue;
import stage.repository.StageRepository;
import app.dispatch6.SliderState;
import app.storage.StorageManager;
import app.timeslot3.TimeSlotRepository;
import app.timezone.TimeZoneSource;
import app.widget3.WidgetCollectionLookup;
import app.widget3.WidgetProvider;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import java.util.Arrays;

/**
 * Holds no state beyond classId, so one instance can be invoked any number of times. The caller
 * must pass argument types that match the branch, because every branch casts obj and obj2
 * unchecked and a mismatch throws ClassCastException.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Selects the branch in invoke. Ids 0 to 22 each have their own case, and every other value,
     * including negatives, runs the default branch.
     */
    public final int classId;

    /**
     * Stores the id as given with no range check, so an unlisted id only shows its effect at
     * invoke time, when it falls into the default branch.
     */
    public DefinitionFactory(int i) {
        this.classId = i;
    }

    /**
     * Returns Object because the branches return unrelated types: built services and view models,
     * a String, a slider or font value, or Unit. The caller must know which type its id produces.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Builds the schedule item detail view model by resolving seven dependencies in turn
            // through the Resolver receiver. Each result passes through
            // CoroutineBridge.awaitBlocking before the cast, so the next lookup starts only once
            // the previous result is in hand.
            case 0:
                Resolver bindViewModel = (Resolver) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                // checkNotNullParameter throws NullPointerException naming the parameter, so a
                // null receiver or bundle stops the branch before anything is resolved.
                Intrinsics.checkNotNullParameter(bindViewModel, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Copying an empty array yields another empty array, so every lookup here passes
                // an ArgsBundle with no arguments. A separate bundle is built for each lookup
                // rather than shared.
                Object[] array = new Object[0];
                Object[] copyOf = Arrays.copyOf(array, array.length);
                ScheduleItemRepository scheduleItemRepository = (ScheduleItemRepository) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), Unit.INSTANCE, new ArgsBundle(copyOf)));
                Object[] array2 = new Object[0];
                Object[] copyOf2 = Arrays.copyOf(array2, array2.length);
                TimeSlotRepository timeSlotRepository = (TimeSlotRepository) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(TimeSlotRepository.class), Unit.INSTANCE, new ArgsBundle(copyOf2)));
                Object[] array3 = new Object[0];
                Object[] copyOf3 = Arrays.copyOf(array3, array3.length);
                StageRepository stageRepository = (StageRepository) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(StageRepository.class), Unit.INSTANCE, new ArgsBundle(copyOf3)));
                Object[] array4 = new Object[0];
                Object[] copyOf4 = Arrays.copyOf(array4, array4.length);
                // The other lookups pass Unit.INSTANCE in the second slot, but this one passes the
                // string "MySchedule". The FavoritesManager request therefore differs by that
                // value, and editing the string changes what is asked of resolveInstance.
                FavoritesManager favoritesManager = (FavoritesManager) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MySchedule", new ArgsBundle(copyOf4)));
                Object[] array5 = new Object[0];
                Object[] copyOf5 = Arrays.copyOf(array5, array5.length);
                WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class), Unit.INSTANCE, new ArgsBundle(copyOf5)));
                Object[] array6 = new Object[0];
                Object[] copyOf6 = Arrays.copyOf(array6, array6.length);
                WidgetProvider widgetProvider = (WidgetProvider) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(copyOf6)));
                Object[] array7 = new Object[0];
                Object[] copyOf7 = Arrays.copyOf(array7, array7.length);
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.awaitBlocking(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(copyOf7)));
                return new ScheduleItemDetailViewModel(scheduleItemRepository, timeSlotRepository, stageRepository, favoritesManager, widgetCollectionLookup, widgetProvider, conditionChecker);
            case 1:
                // Hands both arguments, cast to Koin's Scope and ParametersHolder, to a static
                // method of NetworkModuleKt and returns its result unchanged. Cases 11, 17 and 21
                // use the same delegating form.
                return NetworkModuleKt.m((Scope) obj, (ParametersHolder) obj2);
            case 2:
                // Koin factory branch: the receiver Scope supplies the dependency, while the
                // parameters holder is null-checked but never read.
                Scope factory2 = (Scope) obj;
                ParametersHolder params2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(params2, "<unused var>");
                // Calling get with a null qualifier and null parameters asks Koin for the default
                // ConfigManager definition. If none is declared, Koin throws rather than returning
                // null.
                ConfigManager configManager2 = (ConfigManager) factory2.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                return new LoadExternalModulesUseCase(configManager2);
            case 3:
                Scope factory3 = (Scope) obj;
                ParametersHolder params3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(params3, "<unused var>");
                // Uses the same single-dependency pattern: the repository implementation wraps
                // whatever CMSModuleRemoteDataSource the scope provides.
                CMSModuleRemoteDataSource remoteDataSource = (CMSModuleRemoteDataSource) factory3.get(Reflection.getOrCreateKotlinClass(CMSModuleRemoteDataSource.class), null, null);
                return new CMSModuleRepositoryImpl(remoteDataSource);
            case 4:
                Scope viewModel4 = (Scope) obj;
                ParametersHolder params4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel4, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params4, "<unused var>");
                GetSensorDataUseCase getSensorDataUseCase = (GetSensorDataUseCase) viewModel4.get(Reflection.getOrCreateKotlinClass(GetSensorDataUseCase.class), null, null);
                return new SensorDataViewModel(getSensorDataUseCase);
            case 5:
                Scope factory5 = (Scope) obj;
                ParametersHolder params5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory5, "$this$factory");
                Intrinsics.checkNotNullParameter(params5, "<unused var>");
                // Cases 5 and 8 both depend on AssignSenderRepository. They differ only in the use
                // case built around it.
                AssignSenderRepository assignSenderRepository5 = (AssignSenderRepository) factory5.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new GetTicketsForOwnerEdition(assignSenderRepository5);
            case 6:
                Scope factory6 = (Scope) obj;
                ParametersHolder params6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory6, "$this$factory");
                Intrinsics.checkNotNullParameter(params6, "<unused var>");
                // Performs the same ConfigManager lookup as case 2, this time wrapped in a venue
                // suppression use case.
                ConfigManager configManager6 = (ConfigManager) factory6.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                return new GetVenueSuppressionUseCase(configManager6);
            case 7:
                Scope viewModel7 = (Scope) obj;
                ParametersHolder params7 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel7, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params7, "<unused var>");
                // Fetches eight dependencies from the same scope in the order the EventsViewModel
                // constructor takes them. Adding a constructor parameter needs a matching get
                // here.
                TmxEventListModel eventListModel = (TmxEventListModel) viewModel7.get(Reflection.getOrCreateKotlinClass(TmxEventListModel.class), null, null);
                TmxListDataStorage listDataStorage = (TmxListDataStorage) viewModel7.get(Reflection.getOrCreateKotlinClass(TmxListDataStorage.class), null, null);
                GameDayManager gameDayManager = (GameDayManager) viewModel7.get(Reflection.getOrCreateKotlinClass(GameDayManager.class), null, null);
                GetEventListUseCase getEventListUseCase = (GetEventListUseCase) viewModel7.get(Reflection.getOrCreateKotlinClass(GetEventListUseCase.class), null, null);
                ErrorBannerHelper errorBannerHelper = (ErrorBannerHelper) viewModel7.get(Reflection.getOrCreateKotlinClass(ErrorBannerHelper.class), null, null);
                AcceptPendingTransferUseCase acceptPendingTransferUseCase = (AcceptPendingTransferUseCase) viewModel7.get(Reflection.getOrCreateKotlinClass(AcceptPendingTransferUseCase.class), null, null);
                GetPendingTransferDetailsUseCase getPendingTransferDetailsUseCase = (GetPendingTransferDetailsUseCase) viewModel7.get(Reflection.getOrCreateKotlinClass(GetPendingTransferDetailsUseCase.class), null, null);
                GetPendingTransfersUseCase getPendingTransfersUseCase = (GetPendingTransfersUseCase) viewModel7.get(Reflection.getOrCreateKotlinClass(GetPendingTransfersUseCase.class), null, null);
                return new EventsViewModel(eventListModel, listDataStorage, gameDayManager, getEventListUseCase, errorBannerHelper, acceptPendingTransferUseCase, getPendingTransferDetailsUseCase, getPendingTransfersUseCase);
            case 8:
                Scope factory8 = (Scope) obj;
                ParametersHolder params8 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory8, "$this$factory");
                Intrinsics.checkNotNullParameter(params8, "<unused var>");
                AssignSenderRepository assignSenderRepository8 = (AssignSenderRepository) factory8.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new EditContactUseCase(assignSenderRepository8);
            case 9:
                Scope factory = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it2, "<unused var>");
                // Takes the Android Context from the Koin scope here, whereas case 19 obtains its
                // Context through the Resolver receiver.
                Context context9 = (Context) factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new UniqueIdGenerator(context9);
            case 10:
                // Casts the SaverScope receiver but never uses it. The branch only unwraps the
                // slider state's value as a SliderStateValue and returns current(); any other
                // value type throws ClassCastException.
                SaverScope Density = (SaverScope) obj;
                return ((SliderStateValue) ((SliderState) obj2).value).current();
            case 11:
                // Delegates like case 1, passing the cast Scope and ParametersHolder through
                // unchanged.
                return DiscoveryAttractionSearchModuleKt.b((Scope) obj, (ParametersHolder) obj2);
            case 12:
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle it3 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it3, "it");
                Object[] array8 = new Object[0];
                // Reads the project tag from the resolved ProjectInfo before the suspend block is
                // built, so the block receives a plain string together with the resolver.
                String projectTag = ((ProjectInfo) CoroutineBridge.awaitBlocking(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectInfo.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(array8, array8.length))))).getProjectTag();
                BadgesFolderPathSuspend badgesFolderPath = new BadgesFolderPathSuspend(bindProvider, projectTag, null);
                try {
                    // runBlocking with EmptyCoroutineContext runs the block on the calling thread
                    // and blocks that thread until the block finishes; the result is then cast to
                    // String.
                    return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, badgesFolderPath);
                } catch (InterruptedException e) {
                    // runBlocking declares InterruptedException, which this override cannot rethrow as checked
                    throw new RuntimeException(e);
                }
            case 13:
                // Forwards an Integer and a String to a static method of
                // ExternalTokenRefreshWrapper. Casting null succeeds, so any null handling is left
                // to that method.
                return ExternalTokenRefreshWrapper.b((Integer) obj, (String) obj2);
            case 14:
                // Null-checks both arguments and otherwise does nothing, returning Unit.INSTANCE
                // as an empty callback.
                ScopeReceiver createScope = (ScopeReceiver) obj;
                ScopeItem it4 = (ScopeItem) obj2;
                Intrinsics.checkNotNullParameter(createScope, "<this>");
                Intrinsics.checkNotNullParameter(it4, "it");
                return Unit.INSTANCE;
            case 15:
                Resolver bindSingleton = (Resolver) obj;
                ArgsBundle it5 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it5, "it");
                // Needs no dependencies, so the Resolver and ArgsBundle are only null-checked.
                // Each invoke returns a new RootViewConfigurationHolder, and keeping a single
                // instance is up to the caller.
                return new RootViewConfigurationHolder();
            case 16:
                // As in case 10, the SaverScope is ignored and the branch returns the stretch
                // field read directly from the Font.
                SaverScope Density2 = (SaverScope) obj;
                return ((Font) obj2).stretch;
            case 17:
                // Delegates to MapperModuleKt in the same form as case 1.
                return MapperModuleKt.a((Scope) obj, (ParametersHolder) obj2);
            case 18:
                // Forwards two Strings to a static method of Contact. Casting null to String
                // succeeds, so null inputs reach that method unchanged.
                return Contact.b((String) obj, (String) obj2);
            case 19:
                Resolver bindSingleton2 = (Resolver) obj;
                ArgsBundle it7 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton2, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it7, "it");
                Object[] array9 = new Object[0];
                // Resolves Context with an empty ArgsBundle, waits on
                // CoroutineBridge.awaitBlocking and hands the result straight to the SDK
                // constructor.
                Context context = (Context) CoroutineBridge.awaitBlocking(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(array9, array9.length))));
                return new OTPublishersHeadlessSDK(context);
            case 20:
                Resolver bindViewModel2 = (Resolver) obj;
                ArgsBundle it8 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindViewModel2, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(it8, "it");
                // Repeats case 0's resolve-and-wait pattern five times for the notifications view
                // model's dependencies.
                Object[] array10 = new Object[0];
                Object[] copyOf8 = Arrays.copyOf(array10, array10.length);
                InboxNotificationsRepository inboxNotificationsRepository = (InboxNotificationsRepository) CoroutineBridge.awaitBlocking(bindViewModel2.resolveInstance(Reflection.getOrCreateKotlinClass(InboxNotificationsRepository.class), Unit.INSTANCE, new ArgsBundle(copyOf8)));
                Object[] array11 = new Object[0];
                Object[] copyOf9 = Arrays.copyOf(array11, array11.length);
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.awaitBlocking(bindViewModel2.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(copyOf9)));
                Object[] array12 = new Object[0];
                Object[] copyOf10 = Arrays.copyOf(array12, array12.length);
                TimeZoneSource timeZoneSource = (TimeZoneSource) CoroutineBridge.awaitBlocking(bindViewModel2.resolveInstance(Reflection.getOrCreateKotlinClass(TimeZoneSource.class), Unit.INSTANCE, new ArgsBundle(copyOf10)));
                Object[] array13 = new Object[0];
                Object[] copyOf11 = Arrays.copyOf(array13, array13.length);
                Localizer localizer = (Localizer) CoroutineBridge.awaitBlocking(bindViewModel2.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(copyOf11)));
                Object[] array14 = new Object[0];
                Object[] copyOf12 = Arrays.copyOf(array14, array14.length);
                ConditionChecker conditionChecker2 = (ConditionChecker) CoroutineBridge.awaitBlocking(bindViewModel2.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(copyOf12)));
                // Creates a new IO-dispatcher scope on every call and passes it to the view model
                // built below, so each NotificationsViewModel gets its own scope. No Job is
                // supplied, so the CoroutineScope factory adds one.
                CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                return new NotificationsViewModel(inboxNotificationsRepository, urlPlaceholderResolver, timeZoneSource, localizer, conditionChecker2, ioScope);
            case 21:
                // Delegates to DiscoveryClassificationUseCaseModuleKt in the same form as case 1.
                return DiscoveryClassificationUseCaseModuleKt.d((Scope) obj, (ParametersHolder) obj2);
            case 22:
                // Acts as a fold step over coroutine context elements: obj is the text accumulated
                // so far and obj2 is the next element.
                String str2 = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                Intrinsics.checkNotNullParameter(str2, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // When the accumulator is empty, the element's text is returned without a leading
                // separator. For example, folding elements A then B gives "A" after the first step
                // and "A, B" after the second.
                if (str2.length() == 0) {
                    return element.toString();
                }
                return str2 + ", " + element;
            // Runs for id 23 and for any value outside 0 to 22. Such ids therefore produce a
            // ConcreteProjectCleaner and also require Resolver and ArgsBundle arguments.
            default:
                Resolver bindProvider2 = (Resolver) obj;
                ArgsBundle it9 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it9, "it");
                Object[] array15 = new Object[0];
                // Resolves the StorageManager inline with an empty bundle and passes it straight
                // to the constructor, its only dependency.
                return new ConcreteProjectCleaner((StorageManager) CoroutineBridge.awaitBlocking(bindProvider2.resolveInstance(Reflection.getOrCreateKotlinClass(StorageManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(array15, array15.length)))));
        }
    }
}
