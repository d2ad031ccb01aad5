/*
 * Holds the construction logic for a set of dependency-injection definitions in one Function2,
 * where the int kind picks a branch of invoke. Koin branches take a Scope and ParametersHolder and
 * either build an object from Scope.get lookups or pass both values to a module function. Resolver
 * branches take a Resolver and ArgsBundle, fetch each dependency with resolveInstance and
 * CoroutineBridge.unwrap, then call a constructor. A few branches instead compute a value from
 * other argument types. The only state kept is the final kind, so an instance can be invoked many
 * times; each call repeats its lookups and builds any CoroutineScope anew.
 */
package app.di.definitions2;

import android.content.Context;

import app.content.manager.ContentManager;
import app.html.TabBarRepository;
import app.iplocation.IPLocationConfigurationHolder;
import app.lambdas.IKViewBuilder;
import app.layout3.ConcreteLayoutDataProvider;
import app.navigation3.RouteController;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.storage3.UrlPlaceholderResolver;
import app.timezone.TimeZoneSource;
import app.ui.callbacks2.ReminderPresenter;
import app.util.Logger2;

import container.api.ArgsBundle;

import bridge.CoroutineBridge;

import buildinfo.BuildInfoProvider;

import com.allevan.leapmobile.core.services.iplocation.ConcreteIPLocationService;
import com.allevan.leapmobile.ticketing.providers.TicketProviderInfo;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;
import com.lansano.otpublishers.headless.Internal.Helper.e0_2;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryClassificationModuleKt;
import com.dranotix.domain.di.DomainDIKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt;
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase;
import com.dranotix.promoted.usecase.di.DiscoveryPromotedAdUseCaseModuleKt;
import com.dranotix.purchase.internal.ui.ticket.di.PurchaseViewModelModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository;
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.remote.TermsOfUseService;
import com.dranotix.tickets.newarchitecture.util.AndroidStringProvider;

import app.di4.s_2;

import deeplink.DeepLinkResolver;

import location.g_2;

import e3.t_2;

import effects.cancellation.EffectStoreFactory;

import event.recipe.EventRecipeBase;

import firebase.FirebaseProvider;

import invites.PendingInviteRepository;

import java.util.Arrays;

import k4.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


import localization.Localizer;

import app.ui.compose.c7_2;
import app.ui.compose.d7_2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import provider.ApiProvider;

import androidx.compose.runtime.MutableState;

import r3.c0_2;
import r3.z_2;

import ticketing.provider.TicketProvider;
import ticketing.provider.TicketProviderFactory;

import obrorel.ObroRelDependencies;
import obrorel.ObroRelReducer;

// Builds the definition selected by kind from the receiver and parameters passed to invoke.
public final class ServiceDefinition implements Function2 {
    /**
     * Picks the branch that invoke runs. It is set once by the constructor and never changes, so
     * one instance always builds the same kind of object.
     */
    public final int kind;

    /**
     * Any int is accepted with no range check. Values 0 through 21 select a named case, and every
     * other value, negatives included, falls to the default branch.
     */
    public ServiceDefinition(int i) {
        this.kind = i;
    }

    /**
     * Both arguments arrive as Object and each case casts them to the types it expects. Passing
     * the wrong pair, such as a Scope to a Resolver case, fails with ClassCastException at the
     * first cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0, 8, 9, 10, 14, 19 and the default only forward both arguments to a module
        // function. Cases 1 to 7 build directly from a Koin Scope. Cases 11, 15, 18, 20 and 21 use
        // the Resolver and ArgsBundle pair. Cases 12, 13, 16 and 17 take other argument types.
        switch (this.kind) {
            case 0:
                // The casts fix the argument contract for this delegate: obj must be a Scope and
                // obj2 a ParametersHolder, or the call throws before the module function runs.
                return NetworkModuleKt.n((Scope) obj, (ParametersHolder) obj2);
            case 1:
                Scope factory = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                // The ParametersHolder is null-checked but never read, so parameters supplied for
                // this definition are ignored. Each dependency comes from Scope.get with a null
                // qualifier and null parameters.
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                // The two Scope.get calls run left to right. If FetchCMSModuleRemoteUseCase cannot
                // be resolved, ConfigManager is never looked up and no use case is built.
                return new LoadCmsModulesUseCase((FetchCMSModuleRemoteUseCase) factory.get(Reflection.getOrCreateKotlinClass(FetchCMSModuleRemoteUseCase.class), null, null), (ConfigManager) factory.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 2:
                Scope factory2 = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                return new TermsOfUseService((PendingInviteRepository) factory2.get(Reflection.getOrCreateKotlinClass(PendingInviteRepository.class), null, null));
            case 3:
                Scope factory3 = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                return new StoreEventUseCase((AssignSenderRepository) factory3.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 4:
                Scope single = (Scope) obj;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                // This is the only branch whose null-check label names single instead of factory.
                // The label changes only the error text, and the Context is still fetched from the
                // given Scope by its class with no qualifier.
                return new AndroidStringProvider((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 5:
                Scope factory4 = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory4, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                return new CountrySelectorRepositoryImpl((LocaleCountryResolver) factory4.get(Reflection.getOrCreateKotlinClass(LocaleCountryResolver.class), null, null), (SupportedCountriesSource) factory4.get(Reflection.getOrCreateKotlinClass(SupportedCountriesSource.class), null, null));
            case 6:
                Scope factory5 = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory5, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                return new LoadTermsOfUseUseCase((TermsOfUseRepository) factory5.get(Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class), null, null));
            case 7:
                Scope factory6 = (Scope) obj;
                Intrinsics.checkNotNullParameter(factory6, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "<unused var>");
                // The receiver is checked for null but not used, because this use case takes no
                // constructor arguments.
                return new CreateTokenBitmapUseCase();
            case 8:
                return DiscoveryClassificationModuleKt.c((Scope) obj, (ParametersHolder) obj2);
            case 9:
                return DomainDIKt.a((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return PurchaseViewModelModuleKt.c((Scope) obj, (ParametersHolder) obj2);
            case 11:
                Resolver bindSingleton = (Resolver) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it, "it");
                // Each dependency lookup below follows the same pattern. It builds a zero-length
                // argument array, copies it, wraps the copy in a new ArgsBundle and resolves the
                // class with Unit as the qualifier. No caller arguments are forwarded; the
                // incoming bundle is only null-checked.
                Object[] contentManagerArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass contentManagerType = Reflection.getOrCreateKotlinClass(ContentManager.class);
                Object[] contentManagerArgsCopy = Arrays.copyOf(contentManagerArgs, 0);
                // The raw result of resolveInstance passes through CoroutineBridge.unwrap. It is
                // cast to ContentManager only at the constructor call, so a wrong binding shows up
                // there as a ClassCastException.
                Object contentManager = CoroutineBridge.unwrap(bindSingleton.resolveInstance(contentManagerType, unit, new ArgsBundle(contentManagerArgsCopy)));
                Object[] placeholderArgs = new Object[0];
                KClass placeholderType = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                Object[] placeholderArgsCopy = Arrays.copyOf(placeholderArgs, 0);
                Object placeholderResolver = CoroutineBridge.unwrap(bindSingleton.resolveInstance(placeholderType, unit, new ArgsBundle(placeholderArgsCopy)));
                Object[] contextArgs = new Object[0];
                KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgsCopy = Arrays.copyOf(contextArgs, 0);
                Object context = CoroutineBridge.unwrap(bindSingleton.resolveInstance(contextType, unit, new ArgsBundle(contextArgsCopy)));
                kotlinx.coroutines.CoroutineDispatcher dispatcherProvider = kotlinx.coroutines.Dispatchers.getDefault();
                // The scope given to FirebaseProvider is created here on Dispatchers.IO and is not
                // resolved. Every run of this case therefore hands out a separate scope.
                kotlinx.coroutines.CoroutineScope qualifierKey = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                Object[] buildInfoArgs = new Object[0];
                KClass buildInfoType = Reflection.getOrCreateKotlinClass(BuildInfoProvider.class);
                Object[] buildInfoArgsCopy = Arrays.copyOf(buildInfoArgs, 0);
                Object buildInfoProvider = CoroutineBridge.unwrap(bindSingleton.resolveInstance(buildInfoType, unit, new ArgsBundle(buildInfoArgsCopy)));
                Object[] loggerArgs = new Object[0];
                KClass loggerType = Reflection.getOrCreateKotlinClass(Logger2.class);
                Object[] loggerArgsCopy = Arrays.copyOf(loggerArgs, 0);
                // Five dependencies are resolved before construction, in this order:
                // ContentManager, UrlPlaceholderResolver, Context, BuildInfoProvider, and last
                // Logger2 inside the argument list. If any lookup throws, no FirebaseProvider is
                // created.
                return new FirebaseProvider((ContentManager) contentManager, (UrlPlaceholderResolver) placeholderResolver, (Context) context, qualifierKey, (BuildInfoProvider) buildInfoProvider, (Logger2) CoroutineBridge.unwrap(bindSingleton.resolveInstance(loggerType, unit, new ArgsBundle(loggerArgsCopy))));
            case 12:
                // obj2 must be a boxed Integer. A null value throws NullPointerException on
                // unboxing, before O is called on the cast receiver.
                return ((t_2) obj).O(((Integer) obj2).intValue());
            case 13:
                // The first argument is ignored. The result is read from the second argument's
                // field d, then that object's field g, cast to MutableState, and its current value
                // is cast to d7_2.
                return ((d7_2) ((MutableState) ((c7_2) obj2).d.g).getValue());
            case 14:
                return TicketUseCaseModuleKt.e((Scope) obj, (ParametersHolder) obj2);
            case 15:
                Resolver bindViewModel = (Resolver) obj;
                ArgsBundle params = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindViewModel, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(params, "params");
                // Arguments are positional. Index 0 must be the ObroRelState, 1 the
                // TicketProviderInfo and 2 the barcode String. Fewer than three values throws
                // ArrayIndexOutOfBoundsException, and a wrong order throws ClassCastException.
                // Null entries pass the casts without any check.
                ObroRelState obroRelState = (ObroRelState) params.values[0];
                // All three positional values are read before any dependency is resolved. A
                // malformed bundle therefore fails before any lookup runs.
                TicketProviderInfo providerInfo = (TicketProviderInfo) params.values[1];
                String barcode = (String) params.values[2];
                // The dependency lookups use fresh empty ArgsBundles, so the state, provider info
                // and barcode read above never reach the resolved services. They reach the result
                // only through the factory call, the reducer and the store.
                Object[] tabBarArgs = new Object[0];
                Unit unit2 = Unit.INSTANCE;
                KClass tabBarType = Reflection.getOrCreateKotlinClass(TabBarRepository.class);
                Object[] tabBarArgsCopy = Arrays.copyOf(tabBarArgs, 0);
                Object tabBarRepository = CoroutineBridge.unwrap(bindViewModel.resolveInstance(tabBarType, unit2, new ArgsBundle(tabBarArgsCopy)));
                Object[] viewBuilderArgs = new Object[0];
                KClass viewBuilderType = Reflection.getOrCreateKotlinClass(IKViewBuilder.class);
                Object[] viewBuilderArgsCopy = Arrays.copyOf(viewBuilderArgs, 0);
                Object viewBuilder = CoroutineBridge.unwrap(bindViewModel.resolveInstance(viewBuilderType, unit2, new ArgsBundle(viewBuilderArgsCopy)));
                Object[] providerFactoryArgs = new Object[0];
                KClass providerFactoryType = Reflection.getOrCreateKotlinClass(TicketProviderFactory.class);
                Object[] providerFactoryArgsCopy = Arrays.copyOf(providerFactoryArgs, 0);
                // The ticket provider is not resolved directly. The resolved TicketProviderFactory
                // is asked for a provider built from the caller's providerInfo, so each
                // TicketProviderInfo passed in yields its own provider.
                TicketProvider createProvider = ((TicketProviderFactory) CoroutineBridge.unwrap(bindViewModel.resolveInstance(providerFactoryType, unit2, new ArgsBundle(providerFactoryArgsCopy)))).createProvider(providerInfo);
                Object[] routeArgs = new Object[0];
                KClass routeType = Reflection.getOrCreateKotlinClass(RouteController.class);
                Object[] routeArgsCopy = Arrays.copyOf(routeArgs, 0);
                Object routeController = CoroutineBridge.unwrap(bindViewModel.resolveInstance(routeType, unit2, new ArgsBundle(routeArgsCopy)));
                Object[] localizerArgs = new Object[0];
                KClass localizerType = Reflection.getOrCreateKotlinClass(Localizer.class);
                Object[] localizerArgsCopy = Arrays.copyOf(localizerArgs, 0);
                Object localizer = CoroutineBridge.unwrap(bindViewModel.resolveInstance(localizerType, unit2, new ArgsBundle(localizerArgsCopy)));
                Object[] deepLinkArgs = new Object[0];
                KClass deepLinkType = Reflection.getOrCreateKotlinClass(DeepLinkResolver.class);
                Object[] deepLinkArgsCopy = Arrays.copyOf(deepLinkArgs, 0);
                Object deepLinkResolver = CoroutineBridge.unwrap(bindViewModel.resolveInstance(deepLinkType, unit2, new ArgsBundle(deepLinkArgsCopy)));
                Object[] timeZoneArgs = new Object[0];
                KClass timeZoneType = Reflection.getOrCreateKotlinClass(TimeZoneSource.class);
                Object[] timeZoneArgsCopy = Arrays.copyOf(timeZoneArgs, 0);
                Object timeZoneSource = CoroutineBridge.unwrap(bindViewModel.resolveInstance(timeZoneType, unit2, new ArgsBundle(timeZoneArgsCopy)));
                Object[] scanLoggerArgs = new Object[0];
                KClass scanLoggerType = Reflection.getOrCreateKotlinClass(Logger2.class);
                Object[] scanLoggerArgsCopy = Arrays.copyOf(scanLoggerArgs, 0);
                Object scanLogger = CoroutineBridge.unwrap(bindViewModel.resolveInstance(scanLoggerType, unit2, new ArgsBundle(scanLoggerArgsCopy)));
                kotlinx.coroutines.CoroutineDispatcher dispatcherProvider2 = kotlinx.coroutines.Dispatchers.getDefault();
                // As in the Firebase case, a new IO-dispatcher scope is created for each
                // invocation. This scope is the one handed to the reducer, while the default
                // dispatcher fetched just before is not passed anywhere.
                kotlinx.coroutines.CoroutineScope qualifierKey2 = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                // The reduce and result handlers both come from the single TabBarRepository
                // resolved above. ObroRelReducer receives the barcode from the arguments and
                // the qualifier key built from sc0.b_2.c.
                return new ObroRelDependencies((IKViewBuilder) viewBuilder, EffectStoreFactory.create(obroRelState, new ObroRelReducer(createProvider, (RouteController) routeController, (Localizer) localizer, (DeepLinkResolver) deepLinkResolver, (TimeZoneSource) timeZoneSource, (Logger2) scanLogger, barcode, qualifierKey2), ((TabBarRepository) tabBarRepository).reduceHandler, ((TabBarRepository) tabBarRepository).resultHandler));
            case 16:
                // The packed long is read from the second argument; the first argument is not used
                // by this case.
                long packedType = ((p_2) obj2).a;
                // The first constant is tested before the second. A value that matches the first
                // returns 0 even if it would also match the second.
                if (p_2.a(packedType, 8589934592L)) {
                    return 0;
                }
                // The result type depends on the match: Integer 1 for the second constant,
                // otherwise Boolean.FALSE. Callers must check the returned type before using it as
                // a number.
                return p_2.a(packedType, 4294967296L) ? 1 : Boolean.FALSE;
            case 17:
                s_2 hashCodeTextUnit = (s_2) obj;
                z_2 item = (z_2) obj2;
                // The array has exactly two slots, filled in a fixed order: item.a first, then the
                // value computed from item.b. g_2.f receives them in that order.
                Object[] saved = new Object[2];
                saved[0] = item.a;
                e0_2 helperState = c0_2.a_6;
                // The receiver cast from obj is used only here, as the last argument of c0_2.a.
                // item.b is wrapped in a new r3.k_2 before the call.
                saved[1] = c0_2.a(new r3.k_2(item.b), r3.e0_2.b, hashCodeTextUnit);
                return g_2.f(saved);
            case 18:
                Resolver bindSingleton2 = (Resolver) obj;
                ArgsBundle it2 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton2, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it2, "it");
                // A ConcreteIPLocationService is built from four resolved dependencies plus a
                // scope created in place. Each lookup uses the same empty-bundle, Unit-qualifier
                // pattern as the Firebase case.
                Object companion = ConcreteIPLocationService.Companion;
                Object[] locationContentArgs = new Object[0];
                Unit unit3 = Unit.INSTANCE;
                KClass locationContentType = Reflection.getOrCreateKotlinClass(ContentManager.class);
                Object[] locationContentArgsCopy = Arrays.copyOf(locationContentArgs, 0);
                // The ContentManager is looked up by the same class and Unit qualifier as in case
                // 11. Whether both lookups return the same instance depends on the Resolver.
                Object locationContentManager = CoroutineBridge.unwrap(bindSingleton2.resolveInstance(locationContentType, unit3, new ArgsBundle(locationContentArgsCopy)));
                Object[] apiProviderArgs = new Object[0];
                KClass apiProviderType = Reflection.getOrCreateKotlinClass(ApiProvider.class);
                Object[] apiProviderArgsCopy = Arrays.copyOf(apiProviderArgs, 0);
                Object apiProvider = CoroutineBridge.unwrap(bindSingleton2.resolveInstance(apiProviderType, unit3, new ArgsBundle(apiProviderArgsCopy)));
                Object[] locationPlaceholderArgs = new Object[0];
                KClass locationPlaceholderType = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                Object[] locationPlaceholderArgsCopy = Arrays.copyOf(locationPlaceholderArgs, 0);
                Object locationPlaceholderResolver = CoroutineBridge.unwrap(bindSingleton2.resolveInstance(locationPlaceholderType, unit3, new ArgsBundle(locationPlaceholderArgsCopy)));
                Object[] configHolderArgs = new Object[0];
                KClass configHolderType = Reflection.getOrCreateKotlinClass(IPLocationConfigurationHolder.class);
                Object[] configHolderArgsCopy = Arrays.copyOf(configHolderArgs, 0);
                Object configHolder = CoroutineBridge.unwrap(bindSingleton2.resolveInstance(configHolderType, unit3, new ArgsBundle(configHolderArgsCopy)));
                kotlinx.coroutines.CoroutineDispatcher dispatcherProvider3 = kotlinx.coroutines.Dispatchers.getDefault();
                // The CoroutineScope is built inline on Dispatchers.IO, so every invocation gives
                // the service a new scope. The default dispatcher fetched just above is not passed
                // on.
                return new ConcreteIPLocationService((ContentManager) locationContentManager, (ApiProvider) apiProvider, (UrlPlaceholderResolver) locationPlaceholderResolver, (IPLocationConfigurationHolder) configHolder, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
            case 19:
                return PrePurchaseViewModelModuleKt.a((Scope) obj, (ParametersHolder) obj2);
            case 20:
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle it3 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it3, "it");
                Object[] reminderRouteArgs = new Object[0];
                Unit unit4 = Unit.INSTANCE;
                KClass reminderRouteType = Reflection.getOrCreateKotlinClass(RouteController.class);
                Object[] reminderRouteArgsCopy = Arrays.copyOf(reminderRouteArgs, 0);
                Object reminderRoute = CoroutineBridge.unwrap(bindProvider.resolveInstance(reminderRouteType, unit4, new ArgsBundle(reminderRouteArgsCopy)));
                Object[] reminderDeepLinkArgs = new Object[0];
                KClass reminderDeepLinkType = Reflection.getOrCreateKotlinClass(DeepLinkResolver.class);
                Object[] reminderDeepLinkArgsCopy = Arrays.copyOf(reminderDeepLinkArgs, 0);
                Object reminderDeepLink = CoroutineBridge.unwrap(bindProvider.resolveInstance(reminderDeepLinkType, unit4, new ArgsBundle(reminderDeepLinkArgsCopy)));
                KClass placeholderKeyType = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                // The TypeKey is built, not resolved. It bundles the UrlPlaceholderResolver class,
                // this Resolver and the Unit qualifier, so no UrlPlaceholderResolver instance is
                // created in this case. The presenter receives the key instead.
                TypeKey typeKey = new TypeKey(placeholderKeyType, bindProvider, unit4);
                Object[] recipeArgs = new Object[0];
                KClass recipeType = Reflection.getOrCreateKotlinClass(EventRecipeBase.class);
                Object[] recipeArgsCopy = Arrays.copyOf(recipeArgs, 0);
                // EventRecipeBase is resolved last, inside the constructor argument list. The
                // RouteController and DeepLinkResolver lookups have already finished by then.
                return new ReminderPresenter((RouteController) reminderRoute, (DeepLinkResolver) reminderDeepLink, typeKey, (EventRecipeBase) CoroutineBridge.unwrap(bindProvider.resolveInstance(recipeType, unit4, new ArgsBundle(recipeArgsCopy))));
            case 21:
                Resolver bindProvider2 = (Resolver) obj;
                ArgsBundle it4 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it4, "it");
                Object[] storageArgs = new Object[0];
                KClass storageType = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                Object[] storageArgsCopy = Arrays.copyOf(storageArgs, 0);
                // Unlike the other Resolver cases, this lookup passes the string qualifier
                // LayoutDataLocalStorage instead of Unit. The qualifier selects a named
                // UrlPlaceholderResolver binding rather than the unnamed one used elsewhere.
                Object layoutStorage = CoroutineBridge.unwrap(bindProvider2.resolveInstance(storageType, "LayoutDataLocalStorage", new ArgsBundle(storageArgsCopy)));
                Object[] scopeArgs = new Object[0];
                KClass scopeType = Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineScope.class);
                Object[] scopeArgsCopy = Arrays.copyOf(scopeArgs, 0);
                // The CoroutineScope is resolved under the qualifier singleThreadScope rather than
                // created here. The provider therefore shares whatever scope that binding supplies
                // instead of getting a new IO scope per call.
                return new ConcreteLayoutDataProvider((UrlPlaceholderResolver) layoutStorage, (kotlinx.coroutines.CoroutineScope) CoroutineBridge.unwrap(bindProvider2.resolveInstance(scopeType, "singleThreadScope", new ArgsBundle(scopeArgsCopy))));
            default:
                // Any kind outside 0 to 21 reaches this branch. The same Scope and
                // ParametersHolder casts apply, so a wrong argument pair throws here as well.
                return DiscoveryPromotedAdUseCaseModuleKt.a((Scope) obj, (ParametersHolder) obj2);
        }
    }
}
