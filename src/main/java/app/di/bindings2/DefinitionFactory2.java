/*
 * Bundles twenty-two dependency-injection definition bodies behind one two-argument function and
 * picks the body by the index fixed at construction. Cases 0–10, 16 and 19 take a Koin Scope and
 * ParametersHolder. Each either builds an object from dependencies fetched with Scope.get or hands
 * both arguments to a module-level function. Cases 11, 14, 15, 17, 18 and the default take a
 * Resolver and ArgsBundle, fetch dependencies through resolveInstance, and pass some of them on as
 * TypeKey handles instead of instances. Cases 12, 13 and 20 take unrelated argument types. Calls
 * share no state beyond the index, so the caller must supply the argument types that the selected
 * case casts to.
 */
package app.di.bindings2;

import android.content.Context;

import bridge.CoroutineBridge;


import com.allevan.leapmobile.core.content.initialcontent.InitialContentRunner;
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.core.localstorage.LocalStorageQueryCondition;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.purchase.internal.data.discovery.di.DiscoveryModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutMapperModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel;
import com.dranotix.tickets.eventlist.data.EventListRepository;
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl;
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.local.TermsOfUseLocalManager;

import assets.AssetResolver;

import container.api.ArgsBundle;

import buildinfo.BuildInfoProvider;

import org.koin.core.scope.Scope;

import app.recipe.CoreConfigurationSerializer;

import app.content.manager.ContentManager;
import app.content.manager.ProjectInfo;

import app.di4.s_2;

import app.draftcontent.DraftContentManager;

import e3.t_2;

import kotlinx.serialization.json.Json;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import app.onboarding.RootLayoutController;

import kotlinx.coroutines.CoroutineScope;

import localization.Localizer;

import app.location2.LocationManager;

import app.location.support.LocationConfigurationHolder;

import app.location4.ConcreteLocationService;

import app.util.Logger2;

import app.inbox.api.NotificationsApi;

import retrofit2.Retrofit;

import permissionapi.PermissionChecker;

import remotestate.RemoteStateSink;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import session.SessionManager;

import state.StateRepository;

import app.storage.StorageManager;

import app.storage3.UrlPlaceholderResolver;

import app.maps.LocationSource;

import kotlin.Unit;

import app.resolve.ValueResolver;


import org.koin.core.parameter.ParametersHolder;

/**
 * Groups several DI definition lambdas in one class; {@code caseIndex} selects which one runs.
 */
public final class DefinitionFactory2 implements Function2 {
        /**
         * Set once per instance and never changed. Values 0 to 20 select explicit cases; every
         * other value, including 21 and any negative number, runs the default branch that builds a
         * RunConfiguration.
         */
        public final int caseIndex;

        /**
         * Any int is accepted without a range check, so a mismatched index shows up only when
         * invoke casts its arguments, usually as a ClassCastException.
         */
        public DefinitionFactory2(int caseIndex) {
            this.caseIndex = caseIndex;
        }

        /**
         * p1 and p2 stay unchecked Objects until the chosen case casts them, so a wrong argument
         * pair throws ClassCastException before any dependency lookup happens; the built object is
         * returned as a plain Object.
         */
        @Override
        public final Object invoke(Object p1, Object p2) {
            switch (this.caseIndex) {
                case 0:
                    // Casts both arguments and returns the module function's result unchanged;
                    // nothing is resolved in this class for this case.
                    return DiscoveryModuleKt.b((Scope) p1, (ParametersHolder) p2);
                case 1:
                    // Same pattern as case 0: cast, delegate, return the result as is.
                    return NetworkModuleKt.j((Scope) p1, (ParametersHolder) p2);
                case 2:
                    {
                        Scope factory = (Scope) p1;
                        ParametersHolder it = (ParametersHolder) p2;
                        // checkNotNullParameter throws if the receiver is null; the quoted string
                        // is only the parameter name reported in that error.
                        Intrinsics.checkNotNullParameter(factory, "$this$factory");
                        // The parameters holder is null-checked even though this body never reads
                        // it, so a null holder still fails here.
                        Intrinsics.checkNotNullParameter(it, "<unused var>");
                        // Koin lookup by class with no qualifier and no parameters; if no Context
                        // definition is visible from this scope, Koin throws and no banner helper
                        // is created.
                        Context context = (Context) factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                        return new ErrorBannerHelper(context);
                    }
                case 3:
                    {
                        Scope factory2 = (Scope) p1;
                        ParametersHolder it2 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                        Intrinsics.checkNotNullParameter(it2, "<unused var>");
                        // The receipt-details use case needs only the base order URL use case,
                        // fetched by type from the same scope.
                        GetBaseUserOrderURLUseCase getBaseUserOrderUrlUseCase = (GetBaseUserOrderURLUseCase) factory2.get(Reflection.getOrCreateKotlinClass(GetBaseUserOrderURLUseCase.class), null, null);
                        return new GetReceiptDetailsUrlUseCase(getBaseUserOrderUrlUseCase);
                    }
                case 4:
                    {
                        Scope factory3 = (Scope) p1;
                        ParametersHolder it3 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                        Intrinsics.checkNotNullParameter(it3, "<unused var>");
                        // Nothing is taken from the scope, so both arguments are only null-checked
                        // and a new use case is constructed on each call of this case.
                        return new GetTransferSmsDataUseCase();
                    }
                case 5:
                    {
                        Scope factory4 = (Scope) p1;
                        ParametersHolder it4 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(factory4, "$this$factory");
                        Intrinsics.checkNotNullParameter(it4, "<unused var>");
                        // The event list use case wraps the repository resolved here; whether the
                        // repository is shared between calls depends on its Koin registration,
                        // which this code does not set.
                        EventListRepository eventListRepository = (EventListRepository) factory4.get(Reflection.getOrCreateKotlinClass(EventListRepository.class), null, null);
                        return new GetEventListUseCase(eventListRepository);
                    }
                case 6:
                    {
                        Scope factory5 = (Scope) p1;
                        ParametersHolder it5 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(factory5, "$this$factory");
                        Intrinsics.checkNotNullParameter(it5, "<unused var>");
                        // Same unqualified Context lookup as case 2, so the contacts picker and
                        // the banner helper get whatever Context the scope resolves.
                        Context context2 = (Context) factory5.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                        return new AssignSenderContactsPickerImpl(context2);
                    }
                case 7:
                    {
                        Scope viewModel = (Scope) p1;
                        ParametersHolder it6 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                        Intrinsics.checkNotNullParameter(it6, "<unused var>");
                        // UserInfoManager is looked up here and again in case 8; whether both
                        // receive the same instance depends on how it is registered, not on this
                        // class.
                        UserInfoManager userInfoManager = (UserInfoManager) viewModel.get(Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null);
                        return new EventTicketsAddOnsViewModel(userInfoManager);
                    }
                case 8:
                    {
                        Scope factory6 = (Scope) p1;
                        ParametersHolder it7 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(factory6, "$this$factory");
                        Intrinsics.checkNotNullParameter(it7, "<unused var>");
                        // The terms-of-use manager gets only the user info manager, resolved by
                        // type with no qualifier.
                        UserInfoManager userInfoManager2 = (UserInfoManager) factory6.get(Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null);
                        return new TermsOfUseLocalManager(userInfoManager2);
                    }
                case 9:
                    {
                        Scope factory7 = (Scope) p1;
                        ParametersHolder it8 = (ParametersHolder) p2;
                        Intrinsics.checkNotNullParameter(factory7, "$this$factory");
                        Intrinsics.checkNotNullParameter(it8, "<unused var>");
                        // The device binding use case is built around the binding repository
                        // resolved from the same scope.
                        SafetixDeviceBindingRepository safetixDeviceBindingRepository = (SafetixDeviceBindingRepository) factory7.get(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRepository.class), null, null);
                        return new StartDeviceBindingUseCase(safetixDeviceBindingRepository);
                    }
                case 10:
                    // Delegates both cast arguments to a module-level function, like case 0.
                    return CheckoutMapperModuleKt.b((Scope) p1, (ParametersHolder) p2);
                case 11:
                    {
                        Resolver bindProvider = (Resolver) p1;
                        ArgsBundle it9 = (ArgsBundle) p2;
                        Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                        Intrinsics.checkNotNullParameter(it9, "it");
                        // Resolver lookups pass Unit.INSTANCE for an unnamed registration and a
                        // fresh empty ArgsBundle, so the incoming it bundle is never forwarded to
                        // the resolved definitions.
                        RemoteStateSink remoteStateSink = (RemoteStateSink) CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(RemoteStateSink.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // UrlPlaceholderResolver is not resolved here; the repository receives a
                        // TypeKey carrying the resolver and Unit.INSTANCE instead of an instance.
                        TypeKey value = new TypeKey<>(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), bindProvider, Unit.INSTANCE);
                        // Resolved after RemoteStateSink, so if this lookup throws, the sink has
                        // already been resolved but no repository is created.
                        LocationSource locationSource = (LocationSource) CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(LocationSource.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Arguments are passed in constructor order: sink, resolver handle for the
                        // URL placeholder resolver, location source.
                        return new StateRepository(remoteStateSink, value, locationSource);
                    }
                case 12:
                    // Casts p1 to t_2 and p2 to Integer and returns the result of g unchanged; no
                    // null checks are made in this case.
                    return ((t_2) p1).g((Integer) p2);
                case 13:
                    {
                        // The first argument is cast, so a wrong type still throws, but it is
                        // otherwise unused.
                        s_2 scope = (s_2) p1;
                        c4.d_2 holder = (c4.d_2) p2;
                        // The result is the a field of the second argument; a null holder throws
                        // NullPointerException here.
                        return holder.a;
                    }
                case 14:
                    {
                        Resolver bindCondition = (Resolver) p1;
                        ArgsBundle it10 = (ArgsBundle) p2;
                        Intrinsics.checkNotNullParameter(bindCondition, "$this$bindCondition");
                        Intrinsics.checkNotNullParameter(it10, "it");
                        // This body makes no resolveInstance call at all: the condition receives
                        // only a TypeKey pairing UrlPlaceholderResolver with this resolver and
                        // Unit.INSTANCE.
                        TypeKey value2 = new TypeKey<>(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), bindCondition, Unit.INSTANCE);
                        return new LocalStorageQueryCondition(value2);
                    }
                case 15:
                    {
                        Resolver bindSingleton = (Resolver) p1;
                        ArgsBundle it11 = (ArgsBundle) p2;
                        Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                        Intrinsics.checkNotNullParameter(it11, "it");
                        // Dependencies are resolved one after another in constructor order; if any
                        // lookup throws, the later ones are never attempted and no service is
                        // created.
                        Context context3 = (Context) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        PermissionChecker permissionChecker = (PermissionChecker) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(PermissionChecker.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        LocationManager locationManager = (LocationManager) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(LocationManager.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        LocationConfigurationHolder configurationHolder = (LocationConfigurationHolder) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(LocationConfigurationHolder.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectInfo.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        BuildInfoProvider buildInfoProvider = (BuildInfoProvider) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        Localizer localizer = (Localizer) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // As in cases 11 and 14, the URL placeholder resolver goes in as a TypeKey
                        // rather than a resolved instance.
                        TypeKey value3 = new TypeKey<>(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), bindSingleton, Unit.INSTANCE);
                        // This lookup passes the string "singleThreadScope" where the others pass
                        // Unit.INSTANCE, so the scope comes from that named registration; renaming either
                        // side splits them.
                        CoroutineScope coroutineScope = (CoroutineScope) CoroutineBridge.unwrap(bindSingleton.resolveInstance(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Nine constructor arguments; the order must match
                        // ConcreteLocationService's parameters, since several are resolved from
                        // similar lookups and a swap between same-typed slots would not be caught.
                        return new ConcreteLocationService(context3, permissionChecker, locationManager, configurationHolder, projectInfo, buildInfoProvider, localizer, value3, coroutineScope);
                    }
                case 16:
                    // Delegates both cast arguments to a module-level function and returns its
                    // result.
                    return DeepLinkViewModelModuleKt.d((Scope) p1, (ParametersHolder) p2);
                case 17:
                    {
                        Resolver bindSingleton2 = (Resolver) p1;
                        ArgsBundle it12 = (ArgsBundle) p2;
                        Intrinsics.checkNotNullParameter(bindSingleton2, "$this$bindSingleton");
                        Intrinsics.checkNotNullParameter(it12, "it");
                        // Resolution again follows constructor order; only AssetResolver is passed
                        // as a TypeKey instead of being resolved.
                        CoreConfigurationSerializer coreConfigurationSerializer = (CoreConfigurationSerializer) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(CoreConfigurationSerializer.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        ValueResolver valueResolver = (ValueResolver) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(ValueResolver.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        ContentManager contentManager = (ContentManager) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(ContentManager.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        DraftContentManager draftContentManager = (DraftContentManager) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(DraftContentManager.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        TypeKey value4 = new TypeKey<>(Reflection.getOrCreateKotlinClass(AssetResolver.class), bindSingleton2, Unit.INSTANCE);
                        RootLayoutController rootLayoutController = (RootLayoutController) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(RootLayoutController.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Uses the same "singleThreadScope" qualifier as case 15, so the session
                        // manager and the location service get whatever that single named
                        // CoroutineScope registration yields.
                        CoroutineScope coroutineScope2 = (CoroutineScope) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        Logger2 logger2 = (Logger2) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Eight arguments in constructor order, with the TypeKey in fifth position
                        // and the named coroutine scope seventh.
                        return new SessionManager(coreConfigurationSerializer, valueResolver, contentManager, draftContentManager, value4, rootLayoutController, coroutineScope2, logger2);
                    }
                case 18:
                    {
                        Resolver bindSingleton3 = (Resolver) p1;
                        ArgsBundle it13 = (ArgsBundle) p2;
                        Intrinsics.checkNotNullParameter(bindSingleton3, "$this$bindSingleton");
                        Intrinsics.checkNotNullParameter(it13, "it");
                        // The Retrofit instance is resolved by type with no qualifier, so the
                        // notifications API uses that shared instance's base URL, converters and
                        // call adapters.
                        Retrofit restAdapter = (Retrofit) CoroutineBridge.unwrap(bindSingleton3.resolveInstance(Reflection.getOrCreateKotlinClass(Retrofit.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Retrofit's create returns a proxy implementing the NotificationsApi
                        // interface and throws IllegalArgumentException if NotificationsApi is not
                        // an interface.
                        Object create = restAdapter.create(NotificationsApi.class);
                        // create returns a platform type, so this check throws if it is null
                        // instead of letting a null leave as a NotificationsApi.
                        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                        return (NotificationsApi) create;
                    }
                case 19:
                    // Delegates both cast arguments to a module-level function, like cases 0, 10
                    // and 16.
                    return CategoryUseCaseModuleKt.c((Scope) p1, (ParametersHolder) p2);
                case 20:
                    {
                        w70.t_2 match = (w70.t_2) p1;
                        // Unboxing throws NullPointerException if p2 is null.
                        int i = ((Integer) p2).intValue();
                        Intrinsics.checkNotNullParameter(match, "m");
                        // Returns the character at index i of the a field, autoboxed to Character;
                        // charAt throws when i is negative or not below the length, for example i
                        // = 5 on a five-character value.
                        return match.a.charAt(i);
                    }
                // Reached by every index outside 0 to 20, so an unexpected index builds a
                // RunConfiguration if the arguments happen to be a Resolver and an ArgsBundle.
                default:
                    {
                        Resolver bindSingleton4 = (Resolver) p1;
                        ArgsBundle it14 = (ArgsBundle) p2;
                        Intrinsics.checkNotNullParameter(bindSingleton4, "$this$bindSingleton");
                        Intrinsics.checkNotNullParameter(it14, "it");
                        // StorageManager and Json are resolved before the runner is created, and
                        // the runner gets null as its third argument.
                        StorageManager storageManager = (StorageManager) CoroutineBridge.unwrap(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(StorageManager.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        Json json = (Json) CoroutineBridge.unwrap(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(Json.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        RunConfiguration.Companion companion = RunConfiguration.Companion;
                        companion.getClass();
                        // runBlocking with EmptyCoroutineContext runs the InitialContentRunner
                        // block on the calling thread and blocks that thread until the block
                        // finishes. Calling this definition from the main thread therefore stalls
                        // it for the whole run. The block's result is cast to RunConfiguration,
                        // and any exception from the run propagates out of invoke.
                        return (RunConfiguration) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new InitialContentRunner(storageManager, json, null));
                    }
            }
        }
    }
