/*
 * Maps an integer index to one of many routines that a dependency container calls with a receiver
 * and an ArgsBundle, returning the object that routine builds. The index is fixed when the
 * instance is made, and invoke switches on it: some branches forward both arguments to a
 * module-level function, others fetch dependencies and call a constructor. Inline Scope branches
 * ask for each dependency by class alone. Resolver branches that need dependencies call
 * resolveInstance with a class, a tag and an empty ArgsBundle, then pass the result through
 * CoroutineBridge.unwrap before casting it. The dispatcher caches nothing, so any reuse of a built
 * object is up to the container.
 */
package app.di.modules;

import app.dispatch.TicketsModuleLambda;

import android.content.Context;

import bridge.CoroutineBridge;

import com.dranotix.discoveryapi.di.PrismicModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryVenueSearchModuleKt;
import com.dranotix.prepurchase.viewmodel.di.ScopeModuleKt;
import com.dranotix.purchase.internal.data.cookie.di.CookieDataModuleKt;
import com.dranotix.purchase.internal.ui.ticket.di.TmAuthenticationModuleKt;
import com.dranotix.purchase.internal.usecase.di.UseCaseModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.purchase.internal.util.UtilDIKt;
import com.dranotix.tickets.eventlist.data.EventListRemoteDataSource;
import com.dranotix.tickets.eventlist.data.EventListRepository;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.mfa.MFATokenVerifier;
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager;
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager;
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase;
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetResaleEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.TicketTypeTextMapper;
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.newarchitecture.util.StringProvider;

import androidx.compose.runtime.saveable.SaverScope;

import state.StateHolder;

import schedule.ScheduleItemRepository;


import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import orders.OrderActionSellUnavailableCallback;

import instance.AppInstance;


import remotestate.RemoteStateSink;


import zalbero.ZalbeRoFavoritesStore;

import app.storage3.UrlPlaceholderResolver;


import app.util.Logger2;
import app.content.manager.ProjectInfo;
import app.timezone.TimeZoneSource;
import localization.Localizer;
import event.recipe.EventRecipeBase;
import secrets.Secrets;
import secrets.SecretsException;
import scheduled.ScheduledIdsStore;
import favorites.manager.FavoritesManager;
import app.util4.AddToMyScheduleIfOnlyOneScheduleItem;
import app.onboarding.garvivex.GarviVexLoginPage;
import onboarding.OnboardingJson;
import template.Templates;
import app.widget3.ConcreteWidgetProvider;
import app.reminders.ConcreteScheduleRemindersService;
import app.performers2.PerformerSource;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.tasks.Scope;
import container.api.ArgsBundle;
import locale.LocaleItem;

/** Dispatches DI definition lambdas by index. */
public final class DefinitionDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the switch branch on every call. It is final and set only by the constructor, so one
     * instance keeps producing the same kind of result, and a container that needs several
     * definitions needs one dispatcher per index.
     */
    public final int index;

    /**
     * No range check happens here, so a bad index is not reported when the dispatcher is created
     * but only shows up in what invoke returns.
     */
    public DefinitionDispatcher(int index) {
        this.index = index;
    }

    /**
     * The meaning of p1 and p2 depends on the index. Cases 0, 3-10, 12-15 and 21 take a Scope and
     * a ArgsBundle, case 18 takes a SaverScope and a LocaleItem, and the rest take a
     * Resolver and an ArgsBundle. Passing the wrong pair fails with a ClassCastException. Any
     * index outside 0-21 falls through to the default branch and builds
     * ConcreteScheduleRemindersService rather than failing, so renumbering or removing a case
     * silently changes what existing indices produce.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Branches come in three shapes: a one-line delegation, a Scope branch that fetches each
        // dependency by class with null in the two remaining positions, and a Resolver branch that
        // builds a fresh empty ArgsBundle for each lookup and unwraps the result. When adding a
        // case, copy the shape that matches the receiver type the container passes for that
        // definition.
        switch (index) {
            case 0:
                // Casts and forwards both arguments unchanged, and runs no null checks of its own
                // before the call.
                return CookieDataModuleKt.a((Scope) p1, (ArgsBundle) p2);
            case 1: {
                Resolver bindSingleton = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                // A null receiver passes the cast above, so this check is where it fails, and the
                // quoted string only labels the error. The bundle check on the next line applies
                // even though this branch never reads the bundle.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Built with no dependencies, so the resolver is only checked, not queried.
                return new OnboardingJson();
            }
            case 2: {
                Resolver bindAutomation = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindAutomation, "$this$bindAutomation");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Each lookup gets its own zero-length array, and Arrays.copyOf with length 0
                // yields another empty array, so every ArgsBundle handed to resolveInstance in
                // this class carries no arguments.
                Object[] activitiesArgs = new Object[0];
                kotlin.reflect.KClass activitiesType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class);
                Object[] activitiesArgsCopy = Arrays.copyOf(activitiesArgs, 0);
                // This lookup and the next both ask for FavoritesManager, and only the tag
                // differs: "MyActivities" here and "MySchedule" below. Swapping the two strings
                // would swap which binding reaches the first and second constructor parameters,
                // with no compile or cast error, since both values have the same type.
                FavoritesManager myActivities = (FavoritesManager) CoroutineBridge.unwrap(
                        bindAutomation.resolveInstance(activitiesType, "MyActivities", new ArgsBundle(activitiesArgsCopy)));
                Object[] scheduleArgs = new Object[0];
                kotlin.reflect.KClass scheduleType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class);
                Object[] scheduleArgsCopy = Arrays.copyOf(scheduleArgs, 0);
                // The default branch asks for FavoritesManager under this same "MySchedule" name.
                FavoritesManager mySchedule = (FavoritesManager) CoroutineBridge.unwrap(
                        bindAutomation.resolveInstance(scheduleType, "MySchedule", new ArgsBundle(scheduleArgsCopy)));
                Object[] repositoryArgs = new Object[0];
                // Lookups without a string name pass Unit.INSTANCE as the tag. The same value is
                // reused for the repository and logger lookups below, so those ask for the
                // bindings that have no string name.
                kotlin.Unit defaultTag = kotlin.Unit.INSTANCE;
                kotlin.reflect.KClass repositoryType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class);
                Object[] repositoryArgsCopy = Arrays.copyOf(repositoryArgs, 0);
                ScheduleItemRepository repository = (ScheduleItemRepository) CoroutineBridge.unwrap(
                        bindAutomation.resolveInstance(repositoryType, defaultTag, new ArgsBundle(repositoryArgsCopy)));
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.a;
                // The constructor's scope argument is made from Dispatchers.getIO() in this branch
                // rather than fetched through resolveInstance.
                kotlinx.coroutines.CoroutineScope ioScope = kotlinx.coroutines.CoroutineScopeKt.a(kotlinx.coroutines.Dispatchers.getIO());
                Object[] loggerArgs = new Object[0];
                kotlin.reflect.KClass loggerType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class);
                Object[] loggerArgsCopy = Arrays.copyOf(loggerArgs, 0);
                Logger2 logger = (Logger2) CoroutineBridge.unwrap(
                        bindAutomation.resolveInstance(loggerType, defaultTag, new ArgsBundle(loggerArgsCopy)));
                // Takes the two FavoritesManager values first, activities then schedule, followed
                // by the repository, the IO-based scope and the logger.
                return new AddToMyScheduleIfOnlyOneScheduleItem(myActivities, mySchedule, repository, ioScope, logger);
            }
            case 3:
                // Same delegation shape as case 0, with PrismicModuleKt.a as the target.
                return PrismicModuleKt.a((Scope) p1, (ArgsBundle) p2);
            case 4: {
                Scope single = (Scope) p1;
                ArgsBundle it = (ArgsBundle) p2;
                // The ArgsBundle must still be non-null, and a null bundle fails this check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<unused var>");
                // Only the Context is needed. The ArgsBundle is accepted to fit the
                // two-argument shape and is not read.
                Context context = (Context) single.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new ReactiveNetworkConnectivityManager(context);
            }
            case 5: {
                Scope factory = (Scope) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$this$factory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<unused var>");
                // Both dependencies are asked for by class with null in the other two positions.
                // The connectivity manager is requested by the NetworkConnectivityManager type,
                // while case 8 asks for ReactiveNetworkConnectivityManager, so which object each
                // receives depends on how those two classes are bound.
                EventListRemoteDataSource remoteDataSource = (EventListRemoteDataSource) factory.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventListRemoteDataSource.class), null, null);
                NetworkConnectivityManager connectivityManager = (NetworkConnectivityManager) factory.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkConnectivityManager.class), null, null);
                return new EventListRepository(remoteDataSource, connectivityManager);
            }
            case 6: {
                Scope single = (Scope) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<unused var>");
                // Same shape as case 4, one Context lookup followed by a constructor call, but the
                // result is a UserInfoManager.
                Context context = (Context) single.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new UserInfoManager(context);
            }
            case 7: {
                Scope factory = (Scope) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$this$factory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<unused var>");
                // A single ConfigManager lookup feeds the use case. Case 8 also fetches
                // ConfigManager for the orders view model.
                ConfigManager configManager = (ConfigManager) factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                return new GetResaleEligibilityUseCase(configManager);
            }
            case 8: {
                Scope viewModel = (Scope) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<unused var>");
                // Thirty-three lookups run in sequence, one per constructor parameter, each by
                // class alone. If any lookup throws, the later ones are skipped and no view model
                // is made, so a missing binding for any one of these types blocks construction of
                // OrdersViewModel.
                FormatPurchaseDateUseCase formatPurchaseDate = (FormatPurchaseDateUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FormatPurchaseDateUseCase.class), null, null);
                FormatEventDateUseCase formatEventDate = (FormatEventDateUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FormatEventDateUseCase.class), null, null);
                LoadEventUseCase loadEvent = (LoadEventUseCase) viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoadEventUseCase.class), null, null);
                FetchEventByIdUseCase fetchEventById = (FetchEventByIdUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FetchEventByIdUseCase.class), null, null);
                GetTicketTitleUseCase getTicketTitle = (GetTicketTitleUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketTitleUseCase.class), null, null);
                GetTicketStatusInfoUseCase getTicketStatusInfo = (GetTicketStatusInfoUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketStatusInfoUseCase.class), null, null);
                GetTicketInfoUseCase getTicketInfo = (GetTicketInfoUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketInfoUseCase.class), null, null);
                GetHideViewTicketsUseCase getHideViewTickets = (GetHideViewTicketsUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetHideViewTicketsUseCase.class), null, null);
                GetInvoiceDetailsUrlUseCase getInvoiceDetailsUrl = (GetInvoiceDetailsUrlUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetInvoiceDetailsUrlUseCase.class), null, null);
                GetReceiptDetailsUrlUseCase getReceiptDetailsUrl = (GetReceiptDetailsUrlUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetReceiptDetailsUrlUseCase.class), null, null);
                GetOrderDetailsUrlUseCase getOrderDetailsUrl = (GetOrderDetailsUrlUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetOrderDetailsUrlUseCase.class), null, null);
                GetVenueSuppressionUseCase getVenueSuppression = (GetVenueSuppressionUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetVenueSuppressionUseCase.class), null, null);
                GetExtrasEnabledUseCase getExtrasEnabled = (GetExtrasEnabledUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetExtrasEnabledUseCase.class), null, null);
                ConfigManager configManager = (ConfigManager) viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                GetTransferSmsDataUseCase getTransferSmsData = (GetTransferSmsDataUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTransferSmsDataUseCase.class), null, null);
                UserInfoManager userInfoManager = (UserInfoManager) viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null);
                IsMfaEnabledForEventUseCase isMfaEnabledForEvent = (IsMfaEnabledForEventUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IsMfaEnabledForEventUseCase.class), null, null);
                MFATokenVerifier mfaTokenVerifier = (MFATokenVerifier) viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MFATokenVerifier.class), null, null);
                GetTransferFlowTypeUseCase getTransferFlowType = (GetTransferFlowTypeUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTransferFlowTypeUseCase.class), null, null);
                GetResaleWebIntentUseCase getResaleWebIntent = (GetResaleWebIntentUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetResaleWebIntentUseCase.class), null, null);
                GetUpgradesWebIntentUseCase getUpgradesWebIntent = (GetUpgradesWebIntentUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetUpgradesWebIntentUseCase.class), null, null);
                GetAssignStatusUseCase getAssignStatus = (GetAssignStatusUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAssignStatusUseCase.class), null, null);
                GetCancelTransferDataUseCase getCancelTransferData = (GetCancelTransferDataUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetCancelTransferDataUseCase.class), null, null);
                LoadCmsModulesUseCase loadCmsModules = (LoadCmsModulesUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoadCmsModulesUseCase.class), null, null);
                LoadExternalModulesUseCase loadExternalModules = (LoadExternalModulesUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoadExternalModulesUseCase.class), null, null);
                GetClientConfigUseCase getClientConfig = (GetClientConfigUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetClientConfigUseCase.class), null, null);
                GetEventActionEligibilitiesUseCase getEventActionEligibilities = (GetEventActionEligibilitiesUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetEventActionEligibilitiesUseCase.class), null, null);
                GetManageTicketsWebIntentUseCase getManageTicketsWebIntent = (GetManageTicketsWebIntentUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetManageTicketsWebIntentUseCase.class), null, null);
                GetOrderActionEligibilitiesUseCase getOrderActionEligibilities = (GetOrderActionEligibilitiesUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetOrderActionEligibilitiesUseCase.class), null, null);
                LegacyEditListingWebIntentUseCase legacyEditListingWebIntent = (LegacyEditListingWebIntentUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LegacyEditListingWebIntentUseCase.class), null, null);
                GetCancelListingFlowTypeUseCase getCancelListingFlowType = (GetCancelListingFlowTypeUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetCancelListingFlowTypeUseCase.class), null, null);
                GetAssignFlowLearnMoreUrlUseCase getAssignFlowLearnMoreUrl = (GetAssignFlowLearnMoreUrlUseCase) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAssignFlowLearnMoreUrlUseCase.class), null, null);
                // Asked for by the concrete ReactiveNetworkConnectivityManager class, the class
                // case 4 constructs, and passed as the last constructor argument.
                ReactiveNetworkConnectivityManager networkConnectivityManager = (ReactiveNetworkConnectivityManager) viewModel.a(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReactiveNetworkConnectivityManager.class), null, null);
                // The 33 values are passed in the order they were fetched, so a new dependency
                // needs both a lookup above and a slot at the matching position here.
                return new OrdersViewModel(formatPurchaseDate, formatEventDate, loadEvent, fetchEventById, getTicketTitle,
                        getTicketStatusInfo, getTicketInfo, getHideViewTickets, getInvoiceDetailsUrl, getReceiptDetailsUrl,
                        getOrderDetailsUrl, getVenueSuppression, getExtrasEnabled, configManager, getTransferSmsData,
                        userInfoManager, isMfaEnabledForEvent, mfaTokenVerifier, getTransferFlowType, getResaleWebIntent,
                        getUpgradesWebIntent, getAssignStatus, getCancelTransferData, loadCmsModules, loadExternalModules,
                        getClientConfig, getEventActionEligibilities, getManageTicketsWebIntent, getOrderActionEligibilities,
                        legacyEditListingWebIntent, getCancelListingFlowType, getAssignFlowLearnMoreUrl,
                        networkConnectivityManager);
            }
            case 9: {
                Scope factory = (Scope) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(factory, "$this$factory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "<unused var>");
                // One StringProvider lookup, and a new TicketTypeTextMapper is constructed on
                // every call to this branch.
                StringProvider stringProvider = (StringProvider) factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StringProvider.class), null, null);
                return new TicketTypeTextMapper(stringProvider);
            }
            case 10:
                // Forwards to DiscoveryVenueSearchModuleKt.c with both arguments cast, like the
                // other one-line cases.
                return DiscoveryVenueSearchModuleKt.c((Scope) p1, (ArgsBundle) p2);
            case 11: {
                Resolver bindProvider = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Resolves Secrets with the default tag and reads one entry from its values map.
                // The entry is only checked for presence, and its contents are not passed to
                // anything built here.
                Object[] secretsArgs = new Object[0];
                kotlin.Unit defaultTag = kotlin.Unit.INSTANCE;
                kotlin.reflect.KClass secretsType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Secrets.class);
                Object[] secretsArgsCopy = Arrays.copyOf(secretsArgs, 0);
                // A missing key and a key mapped to null both give null here and lead to the
                // exception. A value that is present but not a String fails with
                // ClassCastException at the cast instead.
                if ((String) ((Secrets) CoroutineBridge.unwrap(
                        bindProvider.resolveInstance(secretsType, defaultTag, new ArgsBundle(secretsArgsCopy)))).values.get("showclixApi") == null) {
                    // Thrown before the login page is created, so the failure surfaces when the
                    // container runs this definition, not later when the page is used.
                    throw new SecretsException("showclixApi secret missing", null, 2, null);
                }
                // Built with no arguments, and passing the secret check is the only condition.
                return new GarviVexLoginPage();
            }
            case 12:
                // Cases 12 to 15 all forward to module-level functions with both arguments cast,
                // and only the target function differs.
                return TmAuthenticationModuleKt.b((Scope) p1, (ArgsBundle) p2);
            case 13:
                return UseCaseModuleKt.a((Scope) p1, (ArgsBundle) p2);
            case 14:
                return TicketUseCaseModuleKt.k((Scope) p1, (ArgsBundle) p2);
            case 15:
                return UtilDIKt.a((Scope) p1, (ArgsBundle) p2);
            case 16: {
                // Nothing is fetched from the resolver in this branch, so the receiver and bundle
                // are only null-checked.
                Resolver bindSingleton = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Each invocation creates a new executor with one worker thread, so coroutines
                // dispatched through the ExecutorCoroutineDispatcherImpl below run one after
                // another on that single thread.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                // newSingleThreadExecutor comes from Java, so its result is asserted non-null
                // before use, and the string only labels the error.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor(...)");
                return kotlinx.coroutines.CoroutineScopeKt.a(new kotlinx.coroutines.ExecutorCoroutineDispatcherImpl(executorService));
            }
            case 17: {
                Resolver bindProvider = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Receives the Resolver itself rather than objects fetched from it, so nothing is
                // resolved in this branch. What the provider looks up, and when, is up to
                // ConcreteWidgetProvider.
                return new ConcreteWidgetProvider(bindProvider);
            }
            case 18: {
                SaverScope density = (SaverScope) p1;
                // Returns the language tag string of the item's locale rather than a constructed
                // object. A null LocaleItem fails with NullPointerException on the field read,
                // since this branch runs no null checks.
                return ((LocaleItem) p2).locale.toLanguageTag();
            }
            case 19: {
                Resolver bindSingleton = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                Templates.Companion.getClass();
                // Passes a TicketsModuleLambda created with index 2 to StateHolder.create. What
                // that index selects is defined by TicketsModuleLambda, not by this class's own
                // case 2.
                return StateHolder.create(new TicketsModuleLambda(2));
            }
            case 20: {
                Resolver bindProvider = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // RemoteStateSink here and PerformerSource below are resolved immediately with the
                // default tag and empty argument bundles.
                Object[] sinkArgs = new Object[0];
                kotlin.Unit defaultTag = kotlin.Unit.INSTANCE;
                kotlin.reflect.KClass sinkType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteStateSink.class);
                Object[] sinkArgsCopy = Arrays.copyOf(sinkArgs, 0);
                RemoteStateSink remoteStateSink = (RemoteStateSink) CoroutineBridge.unwrap(
                        bindProvider.resolveInstance(sinkType, defaultTag, new ArgsBundle(sinkArgsCopy)));
                // UrlPlaceholderResolver is not passed to resolveInstance here. The store instead
                // receives a TypeKey made from that class, this resolver and the default tag.
                kotlin.reflect.KClass placeholderResolverType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                TypeKey placeholderResolverKey = new TypeKey<>(placeholderResolverType, bindProvider, defaultTag);
                Object[] performerArgs = new Object[0];
                kotlin.reflect.KClass performerType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PerformerSource.class);
                Object[] performerArgsCopy = Arrays.copyOf(performerArgs, 0);
                PerformerSource performerSource = (PerformerSource) CoroutineBridge.unwrap(
                        bindProvider.resolveInstance(performerType, defaultTag, new ArgsBundle(performerArgsCopy)));
                // Constructor order is sink, placeholder key, then performer source, the same
                // order as the steps above.
                return new ZalbeRoFavoritesStore(remoteStateSink, placeholderResolverKey, performerSource);
            }
            case 21:
                // Last explicit case. It forwards both cast arguments to ScopeModuleKt.a.
                return ScopeModuleKt.a((Scope) p1, (ArgsBundle) p2);
            default: {
                Resolver bindSingleton = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Builds a reminders service from ten values. The first comes from passing the
                // resolved Context to AppInstance.d, and the rest come from lookups or from a
                // TypeKey further down.
                Object[] contextArgs = new Object[0];
                kotlin.Unit defaultTag = kotlin.Unit.INSTANCE;
                kotlin.reflect.KClass contextType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgsCopy = Arrays.copyOf(contextArgs, 0);
                AppInstance appInstance = AppInstance.d((Context) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(contextType, defaultTag, new ArgsBundle(contextArgsCopy))));
                // The value from AppInstance.d is asserted non-null before it reaches the
                // constructor, and the string only labels the error.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appInstance, "getInstance(...)");
                Object[] scopeArgs = new Object[0];
                kotlin.reflect.KClass scopeType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineScope.class);
                Object[] scopeArgsCopy = Arrays.copyOf(scopeArgs, 0);
                // Resolved by the "singleThreadScope" name. Dropping the name would look up the
                // untagged kotlinx.coroutines.CoroutineScope binding instead.
                kotlinx.coroutines.CoroutineScope singleThreadScope = (kotlinx.coroutines.CoroutineScope) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(scopeType, "singleThreadScope", new ArgsBundle(scopeArgsCopy)));
                // ProjectInfo, TimeZoneSource, Localizer, EventRecipeBase,
                // OrderActionSellUnavailableCallback and ScheduledIdsStore all use the Unit tag.
                // Only the scope above and the schedule below are looked up by string name.
                Object[] projectInfoArgs = new Object[0];
                kotlin.reflect.KClass projectInfoType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProjectInfo.class);
                Object[] projectInfoArgsCopy = Arrays.copyOf(projectInfoArgs, 0);
                ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(projectInfoType, defaultTag, new ArgsBundle(projectInfoArgsCopy)));
                Object[] timeZoneArgs = new Object[0];
                kotlin.reflect.KClass timeZoneType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeZoneSource.class);
                Object[] timeZoneArgsCopy = Arrays.copyOf(timeZoneArgs, 0);
                TimeZoneSource timeZoneSource = (TimeZoneSource) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(timeZoneType, defaultTag, new ArgsBundle(timeZoneArgsCopy)));
                Object[] localizerArgs = new Object[0];
                kotlin.reflect.KClass localizerType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class);
                Object[] localizerArgsCopy = Arrays.copyOf(localizerArgs, 0);
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(localizerType, defaultTag, new ArgsBundle(localizerArgsCopy)));
                Object[] recipeArgs = new Object[0];
                kotlin.reflect.KClass recipeType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRecipeBase.class);
                Object[] recipeArgsCopy = Arrays.copyOf(recipeArgs, 0);
                EventRecipeBase eventRecipe = (EventRecipeBase) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(recipeType, defaultTag, new ArgsBundle(recipeArgsCopy)));
                Object[] callbackArgs = new Object[0];
                kotlin.reflect.KClass callbackType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OrderActionSellUnavailableCallback.class);
                Object[] callbackArgsCopy = Arrays.copyOf(callbackArgs, 0);
                OrderActionSellUnavailableCallback sellUnavailableCallback = (OrderActionSellUnavailableCallback) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(callbackType, defaultTag, new ArgsBundle(callbackArgsCopy)));
                // As in case 20, the placeholder resolver is handed over as a TypeKey of class,
                // resolver and default tag rather than as a resolved instance.
                kotlin.reflect.KClass placeholderResolverType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                TypeKey placeholderResolverKey = new TypeKey<>(placeholderResolverType, bindSingleton, defaultTag);
                Object[] idsStoreArgs = new Object[0];
                kotlin.reflect.KClass idsStoreType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScheduledIdsStore.class);
                Object[] idsStoreArgsCopy = Arrays.copyOf(idsStoreArgs, 0);
                ScheduledIdsStore scheduledIdsStore = (ScheduledIdsStore) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(idsStoreType, defaultTag, new ArgsBundle(idsStoreArgsCopy)));
                // Uses the same "MySchedule" name as the second FavoritesManager lookup in case 2.
                // Dropping the name would query FavoritesManager with the Unit tag instead.
                Object[] scheduleArgs = new Object[0];
                kotlin.reflect.KClass scheduleType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class);
                Object[] scheduleArgsCopy = Arrays.copyOf(scheduleArgs, 0);
                FavoritesManager mySchedule = (FavoritesManager) CoroutineBridge.unwrap(
                        bindSingleton.resolveInstance(scheduleType, "MySchedule", new ArgsBundle(scheduleArgsCopy)));
                // The ten arguments follow the lookup order above, with the TypeKey in eighth
                // place between the callback and the ids store.
                return new ConcreteScheduleRemindersService(appInstance, singleThreadScope, projectInfo, timeZoneSource,
                        localizer, eventRecipe, sellUnavailableCallback, placeholderResolverKey, scheduledIdsStore, mySchedule);
            }
        }
    }

}
