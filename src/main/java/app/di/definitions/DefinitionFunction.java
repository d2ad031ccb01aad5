/*
 * Holds many dependency definitions behind one Function2 body, with the body chosen by the integer
 * classId fixed at construction. Most branches take a Resolver and an ArgsBundle and null-check
 * both. They then resolve each dependency with resolveInstance under the Unit tag and an empty
 * ArgsBundle, unwrap it through CoroutineBridge and pass the results to a constructor. Another
 * group takes a Koin Scope and ParametersHolder instead and either builds an object from scope
 * lookups or hands both arguments to a module function. A few branches build nothing: one renders
 * a Compose preview, one combines coroutine context elements, and two read or map values of
 * short-named types.
 */
package app.di.definitions;

import android.content.Context;

import app.activity.DatabaseActivityRepository;
import appcore.AppEnvironment;
import appcore.FavoritesAutomation;
import container.api.ArgsBundle;
import attendee.ConcreteAttendeeService;
import app.ui2.BarcodeViewPreviewKt;
import bridge.CoroutineBridge;
import c4.o;
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexLoggedInCondition;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase;
import com.dranotix.discoveryapi.usecase.di.DiscoveryVenueSearchModuleKt;
import com.dranotix.prepurchase.viewmodel.di.ScopeModuleKt;
import com.dranotix.purchase.internal.data.cookie.di.CookieDataModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl;
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService;
import com.dranotix.tickets.newarchitecture.orders.domain.GetUpgradeEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource;
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource;
import com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.SensorDataRepositoryImpl;
import com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.TicketDetailsRepositoryImpl;
import conditionchecker.ConditionChecker;
import conditionchecker.DiConditionEvaluatorFactory;
import config.AppConfig;
import app.content.manager.ProjectInfo;
import contentprovider.parameterized.ResolvingContentProvider;
import app.di4.s_2;
import effects.cancellation.EffectStoreFactory;
import eventapi.EventApi;
import app.eventdb.DatabaseProvider;
import favorites.manager.FavoritesManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.Intrinsics;
import lc0.y_2;
import localization.Localizer;
import app.util.Logger2;
import app.metrics.MetricsTracker;
import middleware.Middleware;
import moreinfo.MoreInfoSecondCallback;
import app.navigation3.RouteController;
import notification.NotificationGateway;
import onboarding.OnboardingJson;
import onboardingconfig.OnboardingConfigRepository;
import app.performers.PerformersListProvider;
import app.performers2.PerformerSource;
import permissions.PermissionManager;
import app.storage3.UrlPlaceholderResolver;
import kotlin.reflect.KClass;
import r3.c0_2;
import app.recipe.CoreConfigurationSerializer;
import registration2.RegistrationState;
import reminderdata.ReminderRepository;
import app.reminders.RemindersService;
import remindersettings.ReminderSettingsRepository;
import reminderui.ReminderViewModel;
import remotestate.RemoteStateSink;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.onboarding.RootLayoutController;
import schedule.ScheduleItemRepository;
import screens.MetricsMiddleware;
import screens.OnboardingViewModel;
import screens.StoreContext;
import store.CompositeMiddleware;
import evtelix.store.MutableStateFlowStore;
import app.html.TabBarRepository;
import kotlin.Unit;
import app.lambdas.IKViewBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One class serves many unrelated definitions; since classId is final, an instance keeps the
 * branch chosen at construction for its whole life and holds no other state.
 */
public final class DefinitionFunction implements Function2 {
    /**
     * Selects the branch taken by invoke; ids 0 to 26 each have a case and any other value uses
     * the default branch.
     */
    public final int classId;

    // Instance created through this constructor always runs the barcode preview branch.
    public DefinitionFunction(int i) {
        // For example, new DefinitionFunction(7) still stores 4, because the argument i is never
        // read.
        this.classId = 4;
    }

    /**
     * The byte argument is never read; only i sets classId, so new DefinitionFunction((byte) 0,
     * 13) gives an instance that builds the logged-in condition.
     */
    public DefinitionFunction(byte b, int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch on classId is the only dispatch; every value outside 0 to 26, negative ones
        // included, falls to default and builds a DatabaseActivityRepository.
        switch (this.classId) {
            case 0: {
                // The casts run before the null checks, so a wrong type throws ClassCastException
                // here, while null passes the cast and is then rejected by checkNotNullParameter.
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Unit tag = Unit.INSTANCE;
                // UrlPlaceholderResolver is not resolved here; the service receives a TypeKey
                // holding its KClass, this resolver and the Unit tag instead of an instance.
                TypeKey placeholderResolver = new TypeKey<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), resolver, tag);
                Object[] emptyArgs1 = new Object[0];
                // Each dependency is fetched with the same Unit tag and a fresh empty ArgsBundle;
                // Arrays.copyOf on a zero-length array yields another zero-length array, so no
                // arguments reach the binding.
                MoreInfoSecondCallback moreInfoSecondCallback = (MoreInfoSecondCallback) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MoreInfoSecondCallback.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                Object[] emptyArgs2 = new Object[0];
                RemoteStateSink remoteStateSink = (RemoteStateSink) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteStateSink.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs2, emptyArgs2.length))));
                Object[] emptyArgs3 = new Object[0];
                EventApi eventApi = (EventApi) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventApi.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs3, emptyArgs3.length))));
                Object[] emptyArgs4 = new Object[0];
                RegistrationState registrationState = (RegistrationState) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RegistrationState.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs4, emptyArgs4.length))));
                Object[] emptyArgs5 = new Object[0];
                ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProjectInfo.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs5, emptyArgs5.length))));
                // A new CoroutineScope on Dispatchers.Default is made on every run of this branch
                // and nothing here cancels it, so its lifetime rests with the service that
                // receives it.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
                Object[] emptyArgs6 = new Object[0];
                Logger2 logger = (Logger2) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs6, emptyArgs6.length))));
                // Argument order must match the constructor: key, callback, state sink, event API,
                // registration state, project info, scope, logger; a lookup that throws earlier
                // means no service is built.
                return new ConcreteAttendeeService(placeholderResolver, moreInfoSecondCallback, remoteStateSink, eventApi, registrationState, projectInfo, scope, logger);
            }
            case 1:
                // Both arguments are only cast and forwarded; this branch does no null check of
                // its own before the call.
                return CookieDataModuleKt.c((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 2: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                Unit tag = Unit.INSTANCE;
                // Only OnboardingJson and ConditionChecker are looked up, both under the Unit tag,
                // and the repository takes them in that order.
                OnboardingJson onboardingJson = (OnboardingJson) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OnboardingJson.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                Object[] emptyArgs2 = new Object[0];
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConditionChecker.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs2, emptyArgs2.length))));
                return new OnboardingConfigRepository(onboardingJson, conditionChecker);
            }
            case 3: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindAutomation");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                // The two FavoritesManager lookups differ only in their string qualifier,
                // "MyActivities" then "MySchedule", used in place of the Unit tag; both have the
                // same type, so swapping them would compile and silently exchange the two
                // constructor slots.
                FavoritesManager favoritesManager = (FavoritesManager) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyActivities", new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                Object[] emptyArgs2 = new Object[0];
                FavoritesManager favoritesManager2 = (FavoritesManager) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MySchedule", new ArgsBundle(Arrays.copyOf(emptyArgs2, emptyArgs2.length))));
                Object[] emptyArgs3 = new Object[0];
                Unit tag = Unit.INSTANCE;
                ScheduleItemRepository scheduleItemRepository = (ScheduleItemRepository) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs3, emptyArgs3.length))));
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // This scope runs on Dispatchers.IO, and a new one is made on each call.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                Object[] emptyArgs4 = new Object[0];
                Logger2 logger = (Logger2) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs4, emptyArgs4.length))));
                return new FavoritesAutomation(favoritesManager, favoritesManager2, scheduleItemRepository, scope, logger);
            }
            case 4: {
                ((Integer) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The value passed on as the preview's changed flags comes from
                // updateChangedFlags(1), not from the incoming Integer.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BarcodeViewPreviewKt.BarcodeViewPreview(composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                // Koin-style branches cast to Scope and ParametersHolder and null-check both; the
                // parameters are never read after the check.
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The only dependency comes from passing AssignSenderRepository's KClass and two
                // nulls to scope.a and casting the result, and a new use case object is built on
                // each call.
                return new CanLaunchTransferFlowFromStep3UseCase((AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            }
            case 6: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Same lookup as the branch above, so both use cases receive whatever scope.a
                // returns for AssignSenderRepository.
                return new GetEventUseCase((AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            }
            case 7: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Context is looked up through the scope the same way, with two null arguments.
                return new SensorDataRepositoryImpl((Context) scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 8: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The network implementation gets its AssignSenderService through the same scope
                // lookup, and a new one is built on each call.
                return new AssignSenderNetworkImpl((AssignSenderService) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderService.class), null, null));
            }
            case 9: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // This use case takes no arguments, so the scope is null-checked but not used.
                return new GetUpgradeEligibilityUseCase();
            }
            case 10: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The three lookups run left to right, remote source, local source, then Context;
                // if one throws, the later ones are not attempted and no repository is built.
                return new TicketDetailsRepositoryImpl((TicketDetailsRemoteDataSource) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TicketDetailsRemoteDataSource.class), null, null), (TicketDetailsLocalDataSource) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TicketDetailsLocalDataSource.class), null, null), (Context) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 11: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The device key repository comes from the scope by its KClass with two null
                // arguments, as in the other factory branches.
                return new DeleteExistingDeviceKeyUseCase((SafetixDeviceKeyRepository) scope.a(Reflection.getOrCreateKotlinClass(SafetixDeviceKeyRepository.class), null, null));
            }
            case 12:
                // Like the other pass-through branches, the arguments are only cast and forwarded,
                // with no null check here.
                return DiscoveryVenueSearchModuleKt.b((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 13: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Unit tag = Unit.INSTANCE;
                // No dependency is resolved; the condition receives only the TypeKey for
                // UrlPlaceholderResolver, bound to this resolver and the Unit tag.
                return new GarviVexLoggedInCondition(new TypeKey<>(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), resolver, tag));
            }
            case 14: {
                // This branch works as an accumulator step: it takes the context built so far and
                // one element and returns their combination through plus.
                kotlin.coroutines.CoroutineContext coroutineContext = (kotlin.coroutines.CoroutineContext) obj;
                kotlin.coroutines.CoroutineContext.a_2 element = (kotlin.coroutines.CoroutineContext.a_2) obj2;
                // An element of type y_2 has i0() called and is not itself added; the copy that
                // i0() returns is added instead. Every other element is added as is.
                if (element instanceof y_2) {
                    return coroutineContext.plus(((y_2) element).i0());
                }
                return coroutineContext.plus(element);
            }
            case 15: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                Unit tag = Unit.INSTANCE;
                // Context and RouteController are resolved as instances, while
                // UrlPlaceholderResolver is again passed as a TypeKey.
                Context context = (Context) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                Object[] emptyArgs2 = new Object[0];
                RouteController routeController = (RouteController) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RouteController.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs2, emptyArgs2.length))));
                TypeKey placeholderResolver = new TypeKey<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), resolver, tag);
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The PermissionManager gets a scope on Dispatchers.IO, created anew on each call.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                return new PermissionManager(context, routeController, placeholderResolver, scope);
            }
            case 16:
                // The arguments are cast and forwarded unchanged to the ticket use case module
                // function.
                return TicketUseCaseModuleKt.j((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 17: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // The serializer has no dependencies; resolver and bundle are only null-checked.
                return new CoreConfigurationSerializer();
            }
            case 18: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // The provider is handed the resolver itself rather than anything resolved from
                // it.
                return new ResolvingContentProvider(resolver);
            }
            case 19: {
                // The first argument is cast to s_2 and passed unchanged to every c0_2.a call,
                // together with the shared c0_2.b_5 value.
                s_2 saverScope = (s_2) obj;
                List list = (List) obj2;
                // The result has the same size and order as the input, with one mapped entry per
                // element, and an empty input gives an empty list. Each element must be an
                // androidx.compose.ui.text.AnnotatedString.c_2 or the cast throws.
                int size = list.size();
                // The list is sized to the input up front, so adding one entry per element needs
                // no regrowth.
                ArrayList arrayList = new ArrayList<>(size);
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    arrayList.add(c0_2.a((androidx.compose.ui.text.AnnotatedString.c_2) list.get(i), c0_2.b_5, saverScope));
                }
                return arrayList;
            }
            case 20: {
                s_2 saverScope = (s_2) obj;
                // The first argument is cast but not used; the result is field a of the second
                // argument, so a null second argument throws NullPointerException on the field
                // read.
                return ((o.a_2) obj2).a;
            }
            case 21: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // The resolver is used only for the null check; AppEnvironment.current() must be
                // an AppConfig or the cast throws ClassCastException, and its instance field is
                // returned as it stands at call time.
                return ((AppConfig) AppEnvironment.current()).instance;
            }
            case 22: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                Unit tag = Unit.INSTANCE;
                // Only PerformerSource is resolved, and the provider is built around it.
                PerformerSource performerSource = (PerformerSource) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(PerformerSource.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                return new PerformersListProvider(performerSource);
            }
            case 23: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                Unit tag = Unit.INSTANCE;
                TabBarRepository tabBarRepository = (TabBarRepository) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarRepository.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                Object[] emptyArgs2 = new Object[0];
                IKViewBuilder viewBuilder = (IKViewBuilder) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IKViewBuilder.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs2, emptyArgs2.length))));
                // StoreContext is built directly with 0 instead of being resolved.
                StoreContext storeContext = new StoreContext(0);
                Object[] emptyArgs3 = new Object[0];
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs3, emptyArgs3.length))));
                // The Localizer is wrapped in its own CompositeMiddleware, which then sits first
                // in the list, ahead of the MetricsMiddleware.
                CompositeMiddleware localizerMiddleware = new CompositeMiddleware(localizer);
                Object[] emptyArgs4 = new Object[0];
                MetricsTracker metricsTracker = (MetricsTracker) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetricsTracker.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs4, emptyArgs4.length))));
                List middlewares = kotlin.collections.CollectionsKt.listOf(new Middleware[]{localizerMiddleware, new MetricsMiddleware(metricsTracker)});
                // The store is assembled from the context, a CompositeMiddleware over that
                // two-item list, and the reducer and tabContent fields of the resolved
                // TabBarRepository; the repository itself reaches the view model only through
                // these two fields.
                MutableStateFlowStore store = EffectStoreFactory.create(storeContext, new CompositeMiddleware(middlewares), tabBarRepository.reducer, tabBarRepository.tabContent);
                Object[] emptyArgs5 = new Object[0];
                // The last two dependencies are resolved after the store exists, so a failing
                // lookup here discards an already built store.
                MoreInfoSecondCallback moreInfoSecondCallback = (MoreInfoSecondCallback) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MoreInfoSecondCallback.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs5, emptyArgs5.length))));
                Object[] emptyArgs6 = new Object[0];
                RootLayoutController rootLayoutController = (RootLayoutController) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RootLayoutController.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs6, emptyArgs6.length))));
                // The view model takes the view builder, the store, the callback and the layout
                // controller in that order.
                return new OnboardingViewModel(viewBuilder, store, moreInfoSecondCallback, rootLayoutController);
            }
            case 24:
                return ScopeModuleKt.b((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 25: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // The factory has no dependencies; resolver and bundle are only null-checked.
                return new DiConditionEvaluatorFactory();
            }
            case 26: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                Unit tag = Unit.INSTANCE;
                RemindersService remindersService = (RemindersService) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemindersService.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                // As in the attendee and permission branches, UrlPlaceholderResolver is passed as
                // a TypeKey, while the other five dependencies are resolved instances.
                TypeKey placeholderResolver = new TypeKey<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), resolver, tag);
                Object[] emptyArgs2 = new Object[0];
                ReminderRepository reminderRepository = (ReminderRepository) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReminderRepository.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs2, emptyArgs2.length))));
                Object[] emptyArgs3 = new Object[0];
                ReminderSettingsRepository reminderSettingsRepository = (ReminderSettingsRepository) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ReminderSettingsRepository.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs3, emptyArgs3.length))));
                Object[] emptyArgs4 = new Object[0];
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs4, emptyArgs4.length))));
                Object[] emptyArgs5 = new Object[0];
                NotificationGateway notificationGateway = (NotificationGateway) CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationGateway.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs5, emptyArgs5.length))));
                // Constructor order is reminders service, key, reminder repository, settings
                // repository, localizer, notification gateway; a throwing lookup stops the build
                // before this line.
                return new ReminderViewModel(remindersService, placeholderResolver, reminderRepository, reminderSettingsRepository, localizer, notificationGateway);
            }
            default: {
                // Reached for every classId outside 0 to 26, with the same casts and null checks
                // as the other resolver branches.
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] emptyArgs1 = new Object[0];
                Unit tag = Unit.INSTANCE;
                DatabaseProvider databaseProvider = (DatabaseProvider) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), tag, new ArgsBundle(Arrays.copyOf(emptyArgs1, emptyArgs1.length))));
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The repository receives Dispatchers.IO as its dispatcher together with the
                // resolved DatabaseProvider.
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                return new DatabaseActivityRepository(databaseProvider, dispatcher);
            }
        }
    }
}
