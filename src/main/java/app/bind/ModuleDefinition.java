/*
 * Bundles many dependency-container factories into one two-argument function, where the index
 * fixed at construction picks which object gets built. Some cases take a Koin Scope and
 * ParametersHolder, pull collaborators with Scope.get and construct the result. Others take a
 * Resolver and ArgsBundle, resolve each collaborator with resolveInstance and unwrap the returned
 * pair through CoroutineBridge. Case 21 takes a KClass and a list of types and returns a
 * kotlinx.serialization serializer. The object built, and what its caller must pass, therefore
 * depend entirely on the index.
 */
package app.bind;

import android.content.Context;

import app.accountdeletion.AccountDeletionApi;
import app.accountdeletion.AccountDeletionViewModel;
import container.api.ArgsBundle;
import backend.BackendApi;
import conditionchecker.ConditionChecker;
import counters.MyLocationsCounter;
import app.draftcontent.DraftContentManager;
import favorites.manager.FavoritesManager;
import interests.InterestsConfigurationSerializer;
import app.iplocation.FlowProvider;
import app.list.state.ListActionReducer;
import com.allevan.leapmobile.lorroren.list.ListProvider;
import localization.Localizer;
import app.locationlist.ItemsProvider;
import logging.Logger;
import app.maps.LocationSource;
import app.meta.AppInfoHeaderInterceptor;
import app.meta.AppVersionInfo;
import app.metrics.MetricsTracker;
import app.navigation3.RouteController;
import app.content.manager.ProjectInfo;
import solsaria.ProjectSwitchingViewModel;
import registration2.RegistrationState;
import container.registry.RegistrationKey;
import app.resolution.Resolver;
import app.services.ConcreteServiceManager;
import app.services.ServiceSwitch;
import app.services.ServicesConfigurationHolder;
import app.storage3.LocalStorage;
import app.storage3.UrlPlaceholderResolver;
import switching.ProjectSwitcher;
import app.html.TabBarRepository;
import app.lambdas.IKViewBuilder;
import app.widget3.WidgetProvider;

import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import app.content.manager.ContentManager;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel2;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator;
import com.dranotix.category.usecase.di.DiscoveryClassificationUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutViewModelModuleKt;
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.mfa.MFATokenVerifier;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.clientsupport.data.ClientSupportRepositoryImpl;
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource;
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.serialization.json.JsonElement;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * Dependency definitions merged into one function; {@code index} selects which definition runs.
 */
public final class ModuleDefinition implements Function2 {
    /**
     * Chooses the branch of invoke for the lifetime of this instance: 0 to 21 each name a case,
     * and any other value, negative ones included, reaches the default branch that builds a
     * ContentManager.
     */
    public final int index;

    /**
     * Takes no range check, so an out-of-range value only shows up later as a ContentManager being
     * built.
     */
    public ModuleDefinition(int i) {
        this.index = i;
    }

    /**
     * The two arguments are cast per case, so passing a Scope where a Resolver is expected, or the
     * reverse, throws ClassCastException. Most branches also null-check their receiver through
     * Intrinsics. Case 1 and the other delegating cases forward without checking.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case returns directly, so no branch falls through into the next.
        switch (this.index) {
            // Checks both arguments for null and then ignores them, creating a new
            // RegistrationState on each call; any reuse has to come from the container caching the
            // result.
            case 0:
                Resolver bindSingleton = (Resolver) obj;
                ArgsBundle args = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(args, "it");
                return new RegistrationState();
            case 1:
                // Delegates to a function in the network module with the Koin scope and parameters
                // unchanged.
                return NetworkModuleKt.d((Scope) obj, (ParametersHolder) obj2);
            case 2:
                // Koin factory whose parameters are never read. Each Scope.get passes null for
                // both qualifier and parameters, so the default unnamed definition of each type is
                // used.
                Scope factory = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // Resolution fails in Koin if either PendingTransfersRepository or ConfigManager
                // has no definition in the graph.
                return new GetPendingTransfersUseCase((PendingTransfersRepository) factory.get(Reflection.getOrCreateKotlinClass(PendingTransfersRepository.class), null, null), (ConfigManager) factory.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 3:
                Scope factory2 = (Scope) obj;
                ParametersHolder parametersHolder1 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder1, "<unused var>");
                // Needs nothing from the scope; a fresh verifier is created each time the factory
                // runs.
                return new MFATokenVerifier();
            case 4:
                Scope factory3 = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                // Context must be registered in the Koin graph, which is usually done by the
                // Android start-up configuration.
                return new NetworkConnectivityManager((Context) factory3.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 5:
                Scope factory4 = (Scope) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory4, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder2, "<unused var>");
                // The remote source is resolved before the local one, matching the repository's
                // constructor order.
                return new ClientSupportRepositoryImpl((ClientSupportRemoteDataSource) factory4.get(Reflection.getOrCreateKotlinClass(ClientSupportRemoteDataSource.class), null, null), (ClientSupportLocalDataSource) factory4.get(Reflection.getOrCreateKotlinClass(ClientSupportLocalDataSource.class), null, null));
            case 6:
                Scope factory5 = (Scope) obj;
                ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory5, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder3, "<unused var>");
                // The request queue, token manager and user-info manager are resolved in that
                // order and passed positionally to the event list repository.
                return new TmxEventListRepoImpl((TmxNetworkRequestQueue) factory5.get(Reflection.getOrCreateKotlinClass(TmxNetworkRequestQueue.class), null, null), (TokenManager) factory5.get(Reflection.getOrCreateKotlinClass(TokenManager.class), null, null), (UserInfoManager) factory5.get(Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null));
            case 7:
                Scope factory6 = (Scope) obj;
                ParametersHolder parametersHolder4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory6, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder4, "<unused var>");
                // Only the assign-sender repository is needed to build the use case.
                return new CanDeleteOwnerTicketsUseCase((AssignSenderRepository) factory6.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 8:
                // Registered as a single, so the container keeps the SupportedCountriesSource
                // built here rather than calling this branch again.
                Scope single = (Scope) obj;
                ParametersHolder parametersHolder6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder6, "<unused var>");
                return new SupportedCountriesSource();
            case 9:
                Scope factory7 = (Scope) obj;
                ParametersHolder parametersHolder5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory7, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder5, "<unused var>");
                // The device binding key store receives its signed-data generator, key-pair
                // generator, certificate-chain generator and system key-store provider in this
                // order. Swapping two of them fails at the cast or the constructor.
                return new SafetixDeviceBindingKeyStore((CMSSignedDataGenerator) factory7.get(Reflection.getOrCreateKotlinClass(CMSSignedDataGenerator.class), null, null), (SafetixDeviceKeyPairGenerator) factory7.get(Reflection.getOrCreateKotlinClass(SafetixDeviceKeyPairGenerator.class), null, null), (SafetixDeviceCertificateChainGenerator) factory7.get(Reflection.getOrCreateKotlinClass(SafetixDeviceCertificateChainGenerator.class), null, null), (SafetixSystemKeyStoreProvider) factory7.get(Reflection.getOrCreateKotlinClass(SafetixSystemKeyStoreProvider.class), null, null));
            case 10:
                // Delegates checkout view-model creation to its module function.
                return CheckoutViewModelModuleKt.a((Scope) obj, (ParametersHolder) obj2);
            case 11:
                // Builds the list view model from four positional values in the bundle: filter
                // mode, map, layout data and initial state, at indices 0 to 3. A shorter bundle
                // throws ArrayIndexOutOfBoundsException, and a wrongly typed value throws
                // ClassCastException.
                Resolver bindViewModel = (Resolver) obj;
                ArgsBundle args2 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindViewModel, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(args2, "params");
                // The filter mode and map are not used directly here. They become the parameters
                // forwarded when FilteringHandler is resolved below.
                Object[] objArr = {(FilteringHandler.Mode) args2.values[0], (Map) args2.values[1]};
                ListLayoutData listLayoutData = (ListLayoutData) args2.values[2];
                ListState initialState = (ListState) args2.values[3];
                // Unit.INSTANCE occupies the tag argument here. The ListProvider and
                // FavoritesManager lookups below pass tags taken from the layout data instead.
                kotlin.Pair obj3 = bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(IKViewBuilder.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                IKViewBuilder iKViewBuilder = (IKViewBuilder) bridge.CoroutineBridge.unwrap(obj3);
                // Only this resolution forwards the two caller values; every other collaborator
                // gets an empty ArgsBundle.
                FilteringHandler filteringHandler = (FilteringHandler) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(objArr, 2))));
                TabBarRepository tabBarRepository = (TabBarRepository) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(TabBarRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                ConditionChecker conditionChecker = (ConditionChecker) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The layout data's provider and favorites qualifiers select which tagged
                // definitions are used, so two layouts can get different list sources and
                // favorites stores from the same branch.
                ListProvider listProvider = (ListProvider) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ListProvider.class), listLayoutData.getProviderQualifier(), new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                FavoritesManager favoritesManager = (FavoritesManager) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), listLayoutData.getFavoritesQualifier(), new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The localizer is taken from the view builder rather than resolved from the
                // container, so both share the same localization service.
                Localizer localizer = iKViewBuilder.getLocalizationService();
                WidgetProvider widgetProvider = (WidgetProvider) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                Logger logger = (Logger) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(Logger.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                RouteController routeController = (RouteController) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                InterestsConfigurationSerializer interestsConfigurationSerializer = (InterestsConfigurationSerializer) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(InterestsConfigurationSerializer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The IO dispatcher is handed both to ListViewModel2 and to the scope given to
                // ListViewModel, so content loading and the view model's own coroutines run there.
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                // The Json instance is resolved inline as the last constructor argument, after the
                // dispatcher.
                ListViewModel2 listContentLoader = new ListViewModel2(listProvider, favoritesManager, localizer, listLayoutData, widgetProvider, conditionChecker, logger, routeController, interestsConfigurationSerializer, urlPlaceholderResolver, dispatcher, (kotlinx.serialization.json.Json) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
                MetricsTracker metricsTracker = (MetricsTracker) bridge.CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(MetricsTracker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The content loader comes first and the action reducer second. This fixed order
                // is the order in which TabListProvider receives the two bindings.
                List listOf = kotlin.collections.CollectionsKt.listOf(new app.flows.Binding[]{listContentLoader, new ListActionReducer(metricsTracker, listLayoutData)});
                // The store is seeded with the caller's initial state and runs on the tab bar
                // repository's scope and dispatcher. Each view model also gets a new
                // CoroutineScope of its own on the IO dispatcher.
                return new ListViewModel(filteringHandler, iKViewBuilder, listLayoutData, conditionChecker, effects.cancellation.EffectStoreFactory.create(initialState, new evtelix.store.TabListProvider(listOf), tabBarRepository.getScope(), tabBarRepository.getDispatcher()), CoroutineScopeKt.CoroutineScope(dispatcher));
            case 12:
                // Expects a JsonElement at index 0 of the bundle, which goes unchanged to the
                // counter as its configuration.
                Resolver bindCounter = (Resolver) obj;
                ArgsBundle args3 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindCounter, "$this$bindCounter");
                Intrinsics.checkNotNullParameter(args3, "it");
                JsonElement jsonElement = (JsonElement) args3.values[0];
                Object[] objArr2 = new Object[0];
                // Asks for the FavoritesManager tagged "MyLocations", so the counter reads that
                // particular favorites store and not the untagged one.
                kotlin.Pair obj4 = bindCounter.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyLocations", new ArgsBundle(Arrays.copyOf(objArr2, 0)));
                Object[] objArr3 = new Object[0];
                Unit unit2 = Unit.INSTANCE;
                return new MyLocationsCounter(jsonElement, (FavoritesManager) bridge.CoroutineBridge.unwrap(obj4), (Logger) bridge.CoroutineBridge.unwrap(bindCounter.resolveInstance(Reflection.getOrCreateKotlinClass(Logger.class), unit2, new ArgsBundle(Arrays.copyOf(objArr3, 0)))));
            case 13:
                // Builds the URL placeholder resolver from a project identifier and local storage.
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle args4 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args4, "it");
                // The project tag from ProjectInfo takes priority over the run configuration.
                kotlin.Pair resolveInstance = bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectInfo.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                Object[] objArr4 = new Object[0];
                String str = ((ProjectInfo) bridge.CoroutineBridge.unwrap(resolveInstance)).getProjectTag();
                // RunConfiguration is resolved only in this null case. For example, a ProjectInfo
                // whose tag is null makes the resolver use getContent().getProject() from the run
                // configuration, while any non-null tag skips that lookup.
                if (str == null) {
                    str = ((RunConfiguration) bridge.CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(objArr4, 0))))).getContent().getProject();
                }
                Object[] objArr5 = new Object[0];
                // LocalStorage is resolved after the project string has been settled, and both go
                // to the resolver's constructor.
                return new UrlPlaceholderResolver(str, (LocalStorage) bridge.CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(LocalStorage.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(objArr5, 0)))));
            case 14:
                // Each created view model gets a new single-thread executor, wrapped as a
                // coroutine dispatcher through ExecutorsKt.from, so its work runs on one thread of
                // its own.
                Resolver bindViewModel2 = (Resolver) obj;
                ArgsBundle args5 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindViewModel2, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(args5, "it");
                return new ProjectSwitchingViewModel((ProjectSwitcher) bridge.CoroutineBridge.unwrap(bindViewModel2.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectSwitcher.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), ExecutorsKt.from(Executors.newSingleThreadExecutor()));
            case 15:
                Resolver bindProvider2 = (Resolver) obj;
                ArgsBundle args6 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args6, "it");
                // The items provider depends only on the location source resolved here.
                return new ItemsProvider((LocationSource) bridge.CoroutineBridge.unwrap(bindProvider2.resolveInstance(Reflection.getOrCreateKotlinClass(LocationSource.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            case 16:
                // Builds the service manager from every registered service switch plus
                // configuration, flow provider, placeholder resolver and a named coroutine scope.
                Resolver bindSingleton2 = (Resolver) obj;
                ArgsBundle args7 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton2, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(args7, "it");
                Object[] objArr6 = new Object[0];
                // Collects the registration key of every ServiceSwitch definition, tagged ones
                // included. If none are registered, an empty list reaches ConcreteServiceManager.
                List collectAssignDependencies = bindSingleton2.collectDependencies(new qualifiers.ListQualifier(Reflection.getOrCreateKotlinClass(ServiceSwitch.class), 3));
                // Keeps the order in which collectDependencies returned the keys, so the manager
                // sees the switches in that order.
                ArrayList arrayList = new ArrayList();
                // Resolve every registered service switch.
                for (Iterator it = collectAssignDependencies.iterator(); it.hasNext(); ) {
                    // Each key carries its own class and tag, so switches registered under
                    // different tags are resolved separately instead of collapsing into one
                    // untagged lookup.
                    RegistrationKey registrationKey = (RegistrationKey) it.next();
                    // A switch that fails to resolve aborts the whole branch, so the manager is
                    // never built with part of the list.
                    arrayList.add((ServiceSwitch) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(registrationKey.klass, registrationKey.tag, new ArgsBundle(Arrays.copyOf(objArr6, 0)))));
                }
                Object[] objArr7 = new Object[0];
                Unit unit3 = Unit.INSTANCE;
                // The configuration holder and flow provider use the untagged lookup, like most
                // collaborators here.
                ServicesConfigurationHolder servicesConfigHolder = (ServicesConfigurationHolder) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(ServicesConfigurationHolder.class), unit3, new ArgsBundle(Arrays.copyOf(objArr7, 0))));
                kotlin.Pair obj5 = bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(FlowProvider.class), unit3, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                Object[] objArr8 = new Object[0];
                // The CoroutineScope is requested with the tag "singleThreadScope", so the manager
                // gets that named scope and not a default one.
                return new ConcreteServiceManager(arrayList, servicesConfigHolder, (FlowProvider) bridge.CoroutineBridge.unwrap(obj5), (UrlPlaceholderResolver) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), unit3, new ArgsBundle(Arrays.copyOf(objArr8, 0)))), (CoroutineScope) bridge.CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            case 17:
                // Delegates deep-link view-model creation to its module function.
                return DeepLinkViewModelModuleKt.c((Scope) obj, (ParametersHolder) obj2);
            case 18:
                // Builds the backend API on copies of the shared Retrofit and OkHttpClient.
                // newBuilder leaves the shared instances unchanged, so the extra header
                // interceptor applies only to this API.
                Resolver bindSingleton3 = (Resolver) obj;
                ArgsBundle args8 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton3, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(args8, "it");
                kotlin.Pair obj6 = bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(Retrofit.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                Retrofit.Builder retrofitBuilder = ((Retrofit) bridge.CoroutineBridge.unwrap(obj6)).newBuilder();
                kotlin.Pair obj7 = bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(OkHttpClient.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                // The OkHttp builder keeps the base client's settings and interceptors, and the
                // header interceptor is appended after them.
                OkHttpClient.Builder newBuilder = ((OkHttpClient) bridge.CoroutineBridge.unwrap(obj7)).newBuilder();
                kotlin.Pair obj8 = bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(AppVersionInfo.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                // The interceptor must be added before build, because the built client is
                // immutable.
                newBuilder.addInterceptor(new AppInfoHeaderInterceptor((AppVersionInfo) bridge.CoroutineBridge.unwrap(obj8)));
                // Replaces the Retrofit copy's client with the extended one. Without this step,
                // requests would go through the base client without the app-info headers.
                retrofitBuilder.client(newBuilder.build());
                // Retrofit creates a dynamic proxy implementing BackendApi. The following check
                // turns a null result into an exception that names the call.
                Object create = retrofitBuilder.build().create(BackendApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                return (BackendApi) create;
            case 19:
                Resolver bindViewModel3 = (Resolver) obj;
                ArgsBundle args9 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindViewModel3, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(args9, "it");
                // The account deletion view model gets its API, metrics tracker and the IO
                // dispatcher, in that order.
                return new AccountDeletionViewModel((AccountDeletionApi) bridge.CoroutineBridge.unwrap(bindViewModel3.resolveInstance(Reflection.getOrCreateKotlinClass(AccountDeletionApi.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), (MetricsTracker) bridge.CoroutineBridge.unwrap(bindViewModel3.resolveInstance(Reflection.getOrCreateKotlinClass(MetricsTracker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), Dispatchers.getIO());
            case 20:
                // Delegates classification use-case creation to its module function.
                return DiscoveryClassificationUseCaseModuleKt.a((Scope) obj, (ParametersHolder) obj2);
            case 21:
                // Unlike the other cases, it takes a class and the list of its type arguments, and
                // returns a serializer for that parameterized class, or null.
                KClass clazz = (KClass) obj;
                List types = (List) obj2;
                Intrinsics.checkNotNullParameter(clazz, "clazz");
                Intrinsics.checkNotNullParameter(types, "types");
                // Serializers for the type arguments are looked up in an empty module, so only
                // built-in or annotated serializable types qualify. The true flag makes a missing
                // argument serializer throw rather than return null, which is why the following
                // not-null check holds.
                List typeArgumentSerializers = kotlinx.serialization.SerializersKt.serializersForParameters(kotlinx.serialization.modules.SerializersModuleBuildersKt.EmptySerializersModule(), types, true);
                Intrinsics.checkNotNull(typeArgumentSerializers);
                // For example, List with one String type argument yields a list serializer of
                // String. The lambda supplies the classifier of the first type argument, which is
                // what the library asks for when it builds array serializers.
                return kotlinx.serialization.SerializersKt.parametrizedSerializerOrNull(clazz, typeArgumentSerializers, () -> ((kotlin.reflect.KType) types.get(0)).getClassifier());
            default:
                // Reached for every index outside 0 to 21, and builds the content manager.
                Resolver bindProvider3 = (Resolver) obj;
                ArgsBundle args10 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider3, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args10, "it");
                // The content version from the run configuration becomes the manager's first
                // argument. It is read before the draft content manager is resolved.
                int i2 = ((RunConfiguration) bridge.CoroutineBridge.unwrap(bindProvider3.resolveInstance(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))))).getContent().getVersion();
                kotlin.Pair obj9 = bindProvider3.resolveInstance(Reflection.getOrCreateKotlinClass(DraftContentManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                return new ContentManager(i2, (DraftContentManager) bridge.CoroutineBridge.unwrap(obj9));
        }
    }
}
