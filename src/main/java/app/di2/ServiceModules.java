/*
 * Maps an integer index, fixed at construction, to one factory body inside a single two-argument
 * invoke, so one class serves as many dependency providers. Indices 1, 10, 11, 12, 16 and every
 * index outside 0 to 20 pass both arguments to a module function. Indices 2 to 8 build use cases
 * from values fetched through a Koin scope, and 14, 15, 17, 19 and 20 build services from a
 * Resolver. Indices 0 and 9 ignore their arguments. The class keeps no state but the index, so one
 * instance may be invoked repeatedly.
 */
package app.di2;

import android.content.Context;

import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.core.services.iplocation.IPLocationRestrictedAreaCondition;
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchEventReducer;
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchReducer;
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchState;
import com.allevan.leapmobile.lorroren.search.viewmodel.SearchViewModel;
import com.allevan.leapmobile.ticketing.providers.TicketingProvider;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryEventUseCaseModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt;
import com.dranotix.presence.signing.domain.DeviceSigningRepository;
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase;
import com.dranotix.promoted.usecase.di.PromotedAdLinkUseCaseModuleKt;
import com.dranotix.purchase.internal.ui.ticket.di.PurchaseViewModelModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseHostUrlUseCase;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase;

import container.api.ArgsBundle;

import buildinfo.BuildInfoProvider;

import app.content.manager.ContentManager;

import app.eventdb.DatabaseProvider;

import app.html.TabBarRepository;

import app.image.ConcreteImageService;

import app.iplocation.FlowProvider;

import app.lambdas.IKViewBuilder;

import app.localstorage2.DataStoreLocalStorageContainer;
import app.localstorage2.DataStores;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import app.storage3.DataStoreLocalStorage;
import app.storage3.InMemoryStorage;
import app.storage3.UrlPlaceholderResolver;

import app.timeslot3.TimeSlotRepositoryImpl;

import app.util.Logger2;

import assets.AssetsManager;

import conditionchecker.ConditionChecker;

import images.ImageRepository;

import interests.InterestsConfigurationSerializer;

import localization.Localizer;

import notification.repository.RegistrationClient;

import app.di4.s_2;

import motion.e1_2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lc0.h1_2;

import androidx.compose.runtime.MutableState;
import q1.x2_2;

import r3.c0_2;
import r3.d0_2;

import kotlin.Unit;

import x0.k2_2;

// Dependency factories, selected by index.
public final class ServiceModules implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed for the life of the instance, it picks the factory body that invoke runs; values other
     * than 0 to 20 fall to the default branch.
     */
    public final int index;

    /**
     * There is no range check here, so an index such as 25 or -1 is accepted and later routed to
     * the default delegating branch.
     */
    public ServiceModules(int index) {
        this.index = index;
    }

    /**
     * The result is typed as Object, so callers must cast it to the type their index produces, and
     * a wrong cast fails only at the caller.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The types of obj and obj2 depend on the index: org.koin.core.scope.Scope and org.koin.core.parameter.ParametersHolder for the delegating
        // cases, Resolver and ArgsBundle for the Resolver cases, and other pairs for 13 and 18.
        // Passing the wrong pair throws ClassCastException.
        switch (this.index) {
            // Uses neither argument and builds a fresh serializer with no dependencies on every
            // call.
            case 0:
                return new InterestsConfigurationSerializer();
            case 1:
                // The scope and parameters are passed through unchanged, and the module function
                // decides what is built.
                return NetworkModuleKt.h((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 2:
                // obj must be a Koin Scope; obj2 is not read anywhere in cases 2 to 8.
                org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) obj;
                return new GetCountryCodeOptionsUseCase((CountrySelectorRepository) factory.a(Reflection.getOrCreateKotlinClass(CountrySelectorRepository.class), null, null));
            case 3:
                org.koin.core.scope.Scope factory2 = (org.koin.core.scope.Scope) obj;
                // The two lookups run in argument order, GetBaseHostUrlUseCase before
                // ConfigManager, each keyed by the Kotlin class with null for the two remaining
                // arguments.
                return new GetBaseUserOrderURLUseCase((GetBaseHostUrlUseCase) factory2.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetBaseHostUrlUseCase.class), null, null), (ConfigManager) factory2.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 4:
                org.koin.core.scope.Scope factory3 = (org.koin.core.scope.Scope) obj;
                // Needs a GetBaseUserOrderURLUseCase from the scope, the same type that index 3
                // constructs, alongside the Android Context.
                return new LegacyTransferSellOrderResaleUseCase((Context) factory3.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null), (GetBaseUserOrderURLUseCase) factory3.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetBaseUserOrderURLUseCase.class), null, null));
            case 5:
                org.koin.core.scope.Scope factory4 = (org.koin.core.scope.Scope) obj;
                return new SelectContactUseCase((AssignSenderRepository) factory4.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 6:
                org.koin.core.scope.Scope factory5 = (org.koin.core.scope.Scope) obj;
                return new GetSensorDataUseCase((SensorDataRepository) factory5.a(Reflection.getOrCreateKotlinClass(SensorDataRepository.class), null, null));
            case 7:
                org.koin.core.scope.Scope factory6 = (org.koin.core.scope.Scope) obj;
                return new GetPendingTransferDetailsUseCase((PendingTransfersRepository) factory6.a(Reflection.getOrCreateKotlinClass(PendingTransfersRepository.class), null, null));
            case 8:
                org.koin.core.scope.Scope factory7 = (org.koin.core.scope.Scope) obj;
                // Cases 5 to 8 share one shape: a single repository is taken from the scope by
                // class and wrapped in its use case.
                return new SignDeviceKeyUseCase((DeviceSigningRepository) factory7.a(Reflection.getOrCreateKotlinClass(DeviceSigningRepository.class), null, null));
            case 9:
                // Like index 0, it reads neither argument.
                return new TicketingProvider();
            case 10:
                return DiscoveryEventUseCaseModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 11:
                return PurchaseViewModelModuleKt.d((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 12:
                return TicketUseCaseModuleKt.q((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 13:
                // The two slots are filled in order: index 0 from the range's a field and index 1
                // from its b field, each wrapped in k4.o and passed through the same saver and
                // scope.
                Object[] savedValues = new Object[2];
                s_2 scope = (s_2) obj;
                c4.n_2 range = (c4.n_2) obj2;
                k4.o start = new k4.o(range.a);
                d0_2 saver = c0_2.v;
                savedValues[0] = c0_2.a(start, saver, scope);
                savedValues[1] = c0_2.a(new k4.o(range.b), saver, scope);
                return dg.g_2.f(savedValues);
            case 14:
                // The Resolver cases look up each dependency by class with Unit.INSTANCE and an empty
                // ArgsBundle.
                Resolver bindViewModel = (Resolver) obj;
                // params.values[0] must hold the List handed to SearchReducer. An empty values
                // array fails with ArrayIndexOutOfBoundsException, and a value that is not a List
                // fails with ClassCastException.
                ArgsBundle params = (ArgsBundle) obj2;
                List items = (List) params.values[0];
                TabBarRepository tabBarRepository = (TabBarRepository) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(TabBarRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                ConditionChecker conditionChecker = (ConditionChecker) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                IKViewBuilder viewBuilder = (IKViewBuilder) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(IKViewBuilder.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The store starts from SearchState(0), and the reducers move it on from there.
                SearchState state = new SearchState(0);
                RouteController routeController = (RouteController) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                Logger2 logger = (Logger2) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The items come from the caller's bundle, while RouteController and Logger2 come
                // from the Resolver.
                SearchReducer searchReducer = new SearchReducer(items, routeController, logger);
                MetricsTracker metricsTracker = (MetricsTracker) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(MetricsTracker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The reducer order is fixed, with SearchReducer first and SearchEventReducer
                // second, and both are wrapped together in e70.a_2 before the store is built.
                List reducers = kotlin.collections.CollectionsKt.listOf(new b70.g_2[]{searchReducer, new SearchEventReducer(metricsTracker)});
                // The store runs on the scope and dispatcher taken from the resolved
                // TabBarRepository. The view model receives only the store, the condition checker
                // and the view builder.
                e70.i_2 store = d70.f_2.a(state, new e70.a_2(reducers), tabBarRepository.scope, tabBarRepository.dispatcher);
                return new SearchViewModel(conditionChecker, viewBuilder, store);
            case 15:
                Resolver bindCondition = (Resolver) obj;
                // obj2 is unused. Because Java evaluates constructor arguments left to right,
                // UrlPlaceholderResolver is looked up before FlowProvider.
                return new IPLocationRestrictedAreaCondition((UrlPlaceholderResolver) bridge.CoroutineBridge.unwrap(bindCondition.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), (FlowProvider) bridge.CoroutineBridge.unwrap(bindCondition.resolveInstance(Reflection.getOrCreateKotlinClass(FlowProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            case 16:
                return PrePurchaseViewModelModuleKt.f((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 17:
                // Six dependencies come from the Resolver, looked up in the order the
                // ConcreteImageService constructor takes them.
                Resolver bindSingleton2 = (Resolver) obj;
                AssetsManager assetsManager = (AssetsManager) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(AssetsManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                Context context = (Context) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                ImageRepository imageRepository = (ImageRepository) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(ImageRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                Logger2 logger2 = (Logger2) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                Localizer localizer = (Localizer) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // A new fixed pool is created on every invocation, sized by the processor count at
                // that moment; for example, it gets eight threads when availableProcessors returns
                // 8. It is wrapped in h1_2 and passed as the last constructor argument.
                ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                return new ConcreteImageService(assetsManager, context, imageRepository, logger2, localizer, buildInfoProvider, new h1_2(executorService));
            case 18:
                // Only obj2 is read here, and it must be a k2_2.
                k2_2 scrollState = (k2_2) obj2;
                // Field a must be an x2_2. The boolean is true only when the MutableState in field
                // f holds e1_2.Vertical, and any other value gives false.
                return dg.g_2.q(((x2_2) scrollState.a).a(), (e1_2) ((MutableState) scrollState.f).getValue() == e1_2.Vertical);
            case 19:
                Resolver bindProvider2 = (Resolver) obj;
                // Only DatabaseProvider comes from the Resolver; the dispatcher comes from
                // kotlinx.coroutines.
                DatabaseProvider databaseProvider = (DatabaseProvider) bridge.CoroutineBridge.unwrap(bindProvider2.resolveInstance(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The repository receives Dispatchers.IO as its dispatcher.
                return new TimeSlotRepositoryImpl(databaseProvider, kotlinx.coroutines.Dispatchers.getIO());
            case 20:
                // RunConfiguration contributes only its content field. Following argument order,
                // BuildInfoProvider and Json are resolved after the DataStore container and the
                // RunConfiguration lookup.
                Resolver bindSingleton3 = (Resolver) obj;
                // Unlike the other Resolver lookups, this result is read through getSecond()
                // without c4.k_2.j, so the Context may be null. When it is, nothing else is
                // resolved, because the remaining lookups sit only in the DataStore branch. In
                // that branch ContentManager and RegistrationClient are handed over as TypeKey
                // values rather than resolved here, and kotlinx.serialization.json.Json is looked up under the
                // "localStorage" name instead of Unit.INSTANCE.
                Context context2 = (Context) bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))).getSecond();
                // Without a context only an in-memory storage can be provided.
                return context2 != null ? new DataStoreLocalStorage(
                        new DataStoreLocalStorageContainer((b6.k_2) DataStores.dataStore.getValue(context2, DataStores.delegatedProperties[0])),
                        context2,
                        ((RunConfiguration) bridge.CoroutineBridge.unwrap(bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))))).content,
                        new TypeKey<>(Reflection.getOrCreateKotlinClass(ContentManager.class), bindSingleton3, Unit.INSTANCE),
                        new TypeKey<>(Reflection.getOrCreateKotlinClass(RegistrationClient.class), bindSingleton3, Unit.INSTANCE),
                        (BuildInfoProvider) bridge.CoroutineBridge.unwrap(bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))),
                        (kotlinx.serialization.json.Json) bridge.CoroutineBridge.unwrap(bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), "localStorage", new ArgsBundle(Arrays.copyOf(new Object[0], 0))))) : new InMemoryStorage();
            default:
                // Catches every index not listed above, including negatives and anything over 20,
                // and treats the arguments as a Koin Scope and ParametersHolder.
                return PromotedAdLinkUseCaseModuleKt.d((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
        }
    }
}
