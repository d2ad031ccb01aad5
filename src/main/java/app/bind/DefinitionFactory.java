/*
 * Builds objects for two dependency-injection containers, a Compose state saver and a kotlinx
 * serialization lookup, all from one Function2 class whose constant picks the branch. invoke casts
 * its two untyped arguments to whatever that branch expects, resolves any dependencies from the
 * receiver, and returns the built object. Branches using the app's Resolver fetch each dependency
 * through resolveInstance and CoroutineBridge.unwrap, while the Koin branches call Scope.get with
 * no qualifier and no parameters. The only shared state read outside the arguments is the
 * application object, which two branches use for the current locale.
 */
package app.bind;

import app.resolution.Resolver;
import container.api.ArgsBundle;
import app.storage3.UrlPlaceholderResolver;
import config.AppConfig;
import app.services.ServicesConfigurationHolder;
import app.maps.LocationSource;
import core.AppUtils;
import app.eventdb.DatabaseProvider;
import app.content.manager.ContentManager;
import app.content.ContentRepository;
import app.content.ContentViewModel;
import app.preferences.AppPreferences;
import app.network.NetworkStatus;
import app.widget3.WidgetProvider;
import app.navigation3.RouteController;
import app.accountdeletion.AccountDeletionViewModel;
import app.util.Logger2;
import favorites.manager.FavoritesManager;
import localization.Localizer;
import secrets.Secrets;
import schedule.DatabaseScheduleItemRepository;
import pelvalia.api.PelvaliaApi;
import conditionchecker.ConditionChecker;

import com.allevan.leapmobile.core.localstorage.LocalStorageBase;
import com.allevan.leapmobile.lorroren.multiproject.MultiProjectProviderImpl;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.pelvalia.account.registration.commands.DeviceLinkingCommand;
import com.allevan.maps.locationlist.LocationListViewModel;
import com.dranotix.authenticationsdk.loginstate.LoginStateManager;
import com.dranotix.category.usecase.di.DiscoveryClassificationUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl;
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository;
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase;
import com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns.PendingAssignsCacheImpl;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.KSerializer;


/**
 * One class serves many two-argument lambdas, so a caller must pair each instance with receiver
 * and parameter objects of the types its case casts to; a mismatch fails with ClassCastException
 * inside invoke.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Fixed at construction and never changed, so an instance always runs the same branch of
     * invoke.
     */
    public final int caseIndex;

    /**
     * No range check is made: any value outside 0 to 20, negatives included, reaches the default
     * branch.
     */
    public DefinitionFactory(int i) {
        this.caseIndex = i;
    }

    // Each case index selects one DI binding, saver or serializer lambda.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object param) {
        int i = this.caseIndex;
        // Only case 20 assigns this; it stays null there when no serializer can be built for the
        // class.
        KSerializer result = null;
        switch (i) {
            // Resolves a RouteController with an empty argument bundle and pairs it with a
            // coroutine scope that this call creates.
            case 0:
                Resolver resolver = (Resolver) receiver;
                ArgsBundle it = (ArgsBundle) param;
                // These checks throw at once if the container passes a null receiver or argument
                // bundle; the string is only the name shown in the error.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindCommand");
                Intrinsics.checkNotNullParameter(it, "it");
                Object[] routeArgs = new Object[0];
                // The zero-length array is copied before wrapping, so the bundle never shares an
                // array with this method; the unwrapped value must be a RouteController or the
                // cast below fails.
                Object routeController = bridge.CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(routeArgs, routeArgs.length))));
                // Each invocation makes a fresh scope on the IO dispatcher and hands it to the
                // command; nothing in this method cancels it.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                return new DeviceLinkingCommand((RouteController) routeController, scope);
            case 1:
                Resolver resolver2 = (Resolver) receiver;
                ArgsBundle it2 = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it2, "it");
                Object[] databaseArgs = new Object[0];
                // Same lookup pattern as case 0, with an empty bundle, here for the database
                // provider.
                Object databaseProvider = bridge.CoroutineBridge.unwrap(resolver2.resolveInstance(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(databaseArgs, databaseArgs.length))));
                // The repository receives the IO dispatcher directly rather than a scope.
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                return new DatabaseScheduleItemRepository((DatabaseProvider) databaseProvider, dispatcher);
            case 2:
                // Casts the pair to Koin's Scope and ParametersHolder and forwards them unchanged;
                // the result is whatever that call returns.
                return NetworkModuleKt.l((org.koin.core.scope.Scope) receiver, (org.koin.core.parameter.ParametersHolder) param);
            case 3:
                org.koin.core.scope.Scope factory = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it3 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it3, "<unused var>");
                // Koin lookup with no qualifier and no parameters; the caller's ParametersHolder
                // is checked for null but never read, and Koin raises an error if no
                // ClientSupportRepository definition is registered.
                ClientSupportRepository clientSupportRepository = (ClientSupportRepository) factory.get(Reflection.getOrCreateKotlinClass(ClientSupportRepository.class), null, null);
                return new GetClientConfigUseCase(clientSupportRepository);
            case 4:
                org.koin.core.scope.Scope viewModel = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it4 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it4, "<unused var>");
                // No dependencies are resolved, so the Koin scope is only null-checked.
                return new WayfinderOverlayViewModel();
            case 5:
                org.koin.core.scope.Scope factory2 = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it5 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(it5, "<unused var>");
                // Same single-lookup pattern as case 3, here for the assign sender repository.
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) factory2.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new BulkCancelUseCase(assignSenderRepository);
            case 6:
                org.koin.core.scope.Scope factory3 = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it6 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(it6, "<unused var>");
                // Same single-lookup pattern as case 3, here for the ticket details repository.
                TicketDetailsRepository ticketDetailsRepository = (TicketDetailsRepository) factory3.get(Reflection.getOrCreateKotlinClass(TicketDetailsRepository.class), null, null);
                return new LoadTicketDetailsUseCase(ticketDetailsRepository);
            case 7:
                org.koin.core.scope.Scope factory4 = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder ignored = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(factory4, "$this$factory");
                Intrinsics.checkNotNullParameter(ignored, "<unused var>");
                // Three lookups run in constructor order; if any one has no definition, the later
                // ones are never attempted.
                ConfigManager configManager = (ConfigManager) factory4.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                Context context = (Context) factory4.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                GetBaseUserOrderURLUseCase urlUseCase = (GetBaseUserOrderURLUseCase) factory4.get(Reflection.getOrCreateKotlinClass(GetBaseUserOrderURLUseCase.class), null, null);
                return new LegacySendSellButtonsModuleTransferFlowTypeUseCase(configManager, context, urlUseCase);
            case 8:
                org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it7 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(it7, "<unused var>");
                // Each call constructs a new instance, so whether it is shared depends only on how
                // the caller registers this lambda.
                return new PendingAssignsCacheImpl();
            case 9:
                org.koin.core.scope.Scope single2 = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it8 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(single2, "$this$single");
                Intrinsics.checkNotNullParameter(it8, "<unused var>");
                // Built with no dependencies; like case 8, this branch itself does no caching.
                return new TransferRequestManagerImpl();
            case 10:
                org.koin.core.scope.Scope single3 = (org.koin.core.scope.Scope) receiver;
                org.koin.core.parameter.ParametersHolder it9 = (org.koin.core.parameter.ParametersHolder) param;
                Intrinsics.checkNotNullParameter(single3, "$this$single");
                Intrinsics.checkNotNullParameter(it9, "<unused var>");
                // Same pattern as cases 8 and 9, with no dependencies and no caching here.
                return new LoginStateManager();
            case 11:
                // Ignores the receiver and skips the null checks other branches make; a null param
                // throws NullPointerException when the field is read.
                return ((v3.w_2) param).a;
            case 12:
                // The nine slots are the saved layout of a ParagraphStyle (text align, direction,
                // line height, indent, platform style, line height style, line break, hyphens,
                // text motion): Compose text's own ParagraphStyle saver.
                return androidx.compose.ui.text.SaversKt.getParagraphStyleSaver().save((androidx.compose.runtime.saveable.SaverScope) receiver, (androidx.compose.ui.text.ParagraphStyle) param);
            case 13:
                Resolver resolver3 = (Resolver) receiver;
                ArgsBundle it10 = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver3, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it10, "it");
                // Touches the companion so the class is initialized.
                LocalStorageBase.Companion.getClass();
                // The builder's three flags (IndexedMapper case 8): unknown keys ignored, lenient
                // parsing, coerced input values.
                return kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, builder -> {
                    builder.setIgnoreUnknownKeys(true);
                    builder.setLenient(true);
                    builder.setCoerceInputValues(true);
                    // The builder lambda must return Unit to match the library's configuration
                    // function type.
                    return Unit.INSTANCE;
                });
            case 14:
                Resolver resolver4 = (Resolver) receiver;
                ArgsBundle it11 = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver4, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it11, "it");
                // Built with no dependencies, so the Resolver is only null-checked.
                return new MultiProjectProviderImpl();
            case 15:
                Resolver resolver5 = (Resolver) receiver;
                ArgsBundle params = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver5, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(params, "params");
                // Six lookups run in the order the view model constructor takes them, each with an
                // empty bundle except FilteringHandler.
                Object[] locationSourceArgs = new Object[0];
                Object locationSource = bridge.CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.getOrCreateKotlinClass(LocationSource.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(locationSourceArgs, locationSourceArgs.length))));
                Object[] localizerArgs = new Object[0];
                Object localizer = bridge.CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(localizerArgs, localizerArgs.length))));
                // Only this lookup receives the caller's arguments. If params.values is [x],
                // FilteringHandler is resolved with a bundle holding [x]; the two copies keep the
                // resolver from writing into the caller's array.
                Object[] values = params.values;
                Object[] valuesCopy = Arrays.copyOf(values, values.length);
                Object filteringHandler = bridge.CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(valuesCopy, valuesCopy.length))));
                Object[] widgetArgs = new Object[0];
                Object widgetProvider = bridge.CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(widgetArgs, widgetArgs.length))));
                Object[] favoritesArgs = new Object[0];
                // This lookup passes the string "MyLocations" where every other lookup passes
                // Unit.INSTANCE, so it targets a different FavoritesManager key; changing the
                // string changes which binding is resolved.
                Object favoritesManager = bridge.CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyLocations", new ArgsBundle(Arrays.copyOf(favoritesArgs, favoritesArgs.length))));
                Object[] conditionArgs = new Object[0];
                Object conditionChecker = bridge.CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(conditionArgs, conditionArgs.length))));
                // Reads the locale from the global application object at construction time; the
                // cast fails if the application object is not an AppConfig, and the view model
                // receives the value from this moment.
                Locale locale = ((AppConfig) AppUtils.getApp()).getLocale();
                return new LocationListViewModel((LocationSource) locationSource, (Localizer) localizer, (FilteringHandler) filteringHandler, (WidgetProvider) widgetProvider, (FavoritesManager) favoritesManager, (ConditionChecker) conditionChecker, locale);
            case 16:
                Resolver resolver6 = (Resolver) receiver;
                ArgsBundle it12 = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver6, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it12, "it");
                // Built with no dependencies.
                return new ServicesConfigurationHolder();
            case 17:
                // Forwards the pair cast to Koin types, like case 2.
                return DeepLinkViewModelModuleKt.e((org.koin.core.scope.Scope) receiver, (org.koin.core.parameter.ParametersHolder) param);
            case 18:
                Resolver resolver7 = (Resolver) receiver;
                ArgsBundle it13 = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver7, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it13, "it");
                Object[] secretsArgs = new Object[0];
                // Six lookups with empty bundles, run in constructor order, each unwrapped and
                // then cast to its parameter type.
                Object secrets = bridge.CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.getOrCreateKotlinClass(Secrets.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(secretsArgs, secretsArgs.length))));
                Object[] preferencesArgs = new Object[0];
                Object preferences = bridge.CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.getOrCreateKotlinClass(AppPreferences.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(preferencesArgs, preferencesArgs.length))));
                Object[] networkArgs = new Object[0];
                Object networkStatus = bridge.CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.getOrCreateKotlinClass(NetworkStatus.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(networkArgs, networkArgs.length))));
                Object[] apiArgs = new Object[0];
                Object pelvaliaApi = bridge.CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.getOrCreateKotlinClass(PelvaliaApi.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(apiArgs, apiArgs.length))));
                Object[] placeholderArgs = new Object[0];
                Object placeholderResolver = bridge.CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(placeholderArgs, placeholderArgs.length))));
                Object[] loggerArgs = new Object[0];
                Object logger = bridge.CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(loggerArgs, loggerArgs.length))));
                // Same global locale read as case 15, taken after all six lookups have succeeded.
                Locale locale2 = ((AppConfig) AppUtils.getApp()).getLocale();
                return new AccountDeletionViewModel((Secrets) secrets, (AppPreferences) preferences, (NetworkStatus) networkStatus, (PelvaliaApi) pelvaliaApi, (UrlPlaceholderResolver) placeholderResolver, (Logger2) logger, locale2);
            case 19:
                // Forwards the pair cast to Koin types, like cases 2 and 17.
                return DiscoveryClassificationUseCaseModuleKt.c((org.koin.core.scope.Scope) receiver, (org.koin.core.parameter.ParametersHolder) param);
            case 20:
                // Here the receiver is the generic class and the param is the list of its type
                // arguments, for example List with a single String type.
                KClass clazz = (KClass) receiver;
                List types = (List) param;
                Intrinsics.checkNotNullParameter(clazz, "clazz");
                Intrinsics.checkNotNullParameter(types, "types");
                // Looks up a serializer for each type argument in an empty module; passing true
                // makes a missing serializer throw instead of yielding null. For List with String,
                // this yields a one-item list holding String's serializer.
                List<KSerializer<Object>> typeSerializers = kotlinx.serialization.SerializersKt.serializersForParameters(kotlinx.serialization.modules.SerializersModuleBuildersKt.EmptySerializersModule(), types, true);
                // Throws if the library returned null, so the next call always gets a list.
                Intrinsics.checkNotNull(typeSerializers);
                // Combines the class with its argument serializers. The lambda reads the first
                // type argument's classifier only when invoked, so an empty types list fails only
                // if the library calls it.
                KSerializer builtSerializer = kotlinx.serialization.SerializersKt.parametrizedSerializerOrNull(clazz, typeSerializers, () -> ((kotlin.reflect.KType) types.get(0)).getClassifier());
                // Wraps the built serializer so it also accepts null, giving a nullable List of
                // String serializer in the example; when no serializer fits the class, result
                // stays null.
                if (builtSerializer != null) result = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(builtSerializer);
                return result;
            // Reached for every caseIndex not matched above, including 21 and any negative value.
            default:
                Resolver resolver8 = (Resolver) receiver;
                ArgsBundle it14 = (ArgsBundle) param;
                Intrinsics.checkNotNullParameter(resolver8, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it14, "it");
                Object[] managerArgs = new Object[0];
                // ContentManager is resolved before ContentRepository, both with empty bundles,
                // matching the view model's constructor order.
                Object contentManager = bridge.CoroutineBridge.unwrap(resolver8.resolveInstance(Reflection.getOrCreateKotlinClass(ContentManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(managerArgs, managerArgs.length))));
                Object[] repositoryArgs = new Object[0];
                Object contentRepository = bridge.CoroutineBridge.unwrap(resolver8.resolveInstance(Reflection.getOrCreateKotlinClass(ContentRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(repositoryArgs, repositoryArgs.length))));
                return new ContentViewModel((ContentManager) contentManager, (ContentRepository) contentRepository);
        }
    }
}
