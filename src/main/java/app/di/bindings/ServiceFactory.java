/*
 * Builds objects for a dependency-injection container through one two-argument callback whose
 * behaviour is fixed by the integer id given at construction. Most ids build a service in one of
 * three ways: some read dependencies from a Resolver by class reference and the unit qualifier,
 * some read them from a Koin Scope with no qualifier and no parameters, and a few hand the whole
 * call to a module function. Ids 16 and 17 act as save functions for saveable state instead,
 * flattening a navigation store into Bundles and a shadow into a three-element list. Across calls
 * the cases share only the static reflection, dispatcher and app holders they read. Every failure,
 * checked or not, leaves invoke unchanged through sneakyThrow.
 */
package app.di.bindings;

import android.os.Bundle;

import app.activity.ActivityRepository;
import activity.list.ActivitiesListProvider;
import appcore.AppRoot;
import container.api.ArgsBundle;
import automation.AutomationHandler;
import automation.AutomationHandlerImpl;
import bridge.CoroutineBridge;
import bundle.BundleUtils;
import bundles.BundleFactory;
import collections.NavigationUtils;
import collections.ObjectPool;
import common.PairValue;
import common.UnitValue;
import compose.ComposeHelper;
import config.ConfigSource;
import deeplink.DeepLinkResolver;
import dispatch.DispatcherHolder;
import dispatch.ScopeFactory;
import favorites.manager.FavoritesManager;
import functions.TwoArgFunction;
import geometry.OffsetValue;
import graphics.ColorValue;
import graphics.ShadowValue;
import impl.ServiceImpl;
import org.koin.core.scope.Scope;
import invites.PendingInviteRepository;
import location.CollectionUtils;
import app.util.Logger2;
import myschedule.MyScheduleAutomationRunner;
import navigation.BackStackEntry;
import navigation.BackStackEntryState;
import navigation.NavigatorHandle;
import navigation.SavedState;
import navigation.SavedStateHost;
import network.ApiClient;
import params.ParametersHolder;
import app.performers2.PerformerSource;
import qualifier.DefaultQualifier;
import qualifier.QualifierFactory;
import reflection.ClassReflector;
import reflection.ParameterChecks;
import reflection.ReflectionHolder;
import remotestate.RemoteStateSink;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import scopes.ScopeHandle;
import secrets.Secrets;
import secrets.SecretsException;
import androidx.compose.runtime.saveable.SaverScope;
import state.PairHelper;
import store.NavStore;
import ticketing.TicketingRepository;
import types.ClassRef;
import app.storage3.UrlPlaceholderResolver;
import core.AppUtils;

import com.allevan.leapmobile.event.performers.contentprovider.PerformersContentProvider;
import com.allevan.leapmobile.lorroren.counter.DefaultCounterFactory;
import com.allevan.leapmobile.lorroren.onboarding.pages.SinceLastPageCompletionCondition;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.discoveryapi.di.UseCaseMapperModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutJavascriptInterfaceModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.eventlist.remote.EventListService;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl;
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache;
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker;
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository;
import com.dranotix.tickets.newarchitecture.orders.local.EventSecureTicketsCacheImpl;
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Shared two-argument factory for several bindings; the id selects which binding is built.
 */
public final class ServiceFactory implements TwoArgFunction {
    /**
     * Fixed at construction and read on every invoke; 0 to 18 pick their own case, and any other
     * value, negative ones included, runs the default case.
     */
    public final int id;

    /**
     * No range check is done here, so an unknown id only shows up later as the default
     * ActivitiesListProvider binding.
     */
    public ServiceFactory(int i) {
        this.id = i;
    }

    /**
     * The argument types depend on the id. Bind cases take a Resolver and an ArgsBundle, factory
     * and viewModel cases take a Scope and a ParametersHolder, and cases 16 and 17 take a
     * SaverScope plus a SavedStateHost or a ShadowValue. A mismatch fails with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Everything thrown inside the switch, including the ClassCastException from a mismatched
        // argument, goes to the catch below and is rethrown as it is.
        try {
            switch (this.id) {
                // Checks both arguments for null but uses neither, so each call returns a new
                // ServiceImpl with no dependencies.
                case 0: {
                    Resolver $this$bindSingleton = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    return new ServiceImpl();
                }
                case 1: {
                    Resolver $this$bindCondition = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindCondition, "$this$bindCondition");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    UnitValue unit = UnitValue.instance;
                    // Only the class reference is taken here, and no instance is resolved at this
                    // point.
                    ClassRef kClass = ReflectionHolder.classReflector.getKClass(UrlPlaceholderResolver.class);
                    // The condition receives a TypeKey made of the UrlPlaceholderResolver class,
                    // the resolver and the unit qualifier, not a resolved object, so any lookup
                    // through that key happens later.
                    TypeKey qualifier = new TypeKey(kClass, $this$bindCondition, unit);
                    return new SinceLastPageCompletionCondition(qualifier);
                }
                case 2: {
                    Resolver $this$bindSingleton2 = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindSingleton2, "$this$bindSingleton");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    UnitValue unit2 = UnitValue.instance;
                    ClassReflector classReflector = ReflectionHolder.classReflector;
                    ClassRef kClass2 = classReflector.getKClass(AutomationHandler.class);
                    // Each dependency is looked up with the unit qualifier and an empty
                    // ArgsBundle, passed through CoroutineBridge.await and cast; a binding of a
                    // different type fails here with ClassCastException.
                    AutomationHandler automationHandler = (AutomationHandler) CoroutineBridge.await($this$bindSingleton2.resolveInstance(kClass2, unit2, new ArgsBundle(new Object[0])));
                    ClassRef kClass3 = classReflector.getKClass(EventRecipeBase.class);
                    EventRecipeBase eventRecipeBase = (EventRecipeBase) CoroutineBridge.await($this$bindSingleton2.resolveInstance(kClass3, unit2, new ArgsBundle(new Object[0])));
                    QualifierFactory qualifierFactory = DispatcherHolder.dispatchers;
                    // A new ScopeHandle is created on every call, so two runners built by two
                    // calls do not share a scope.
                    ScopeHandle scope = ScopeFactory.create(DefaultQualifier.instance);
                    return new MyScheduleAutomationRunner(automationHandler, eventRecipeBase, scope);
                }
                case 3: {
                    // The arguments are only cast here, and the module function gets them as they
                    // are, so null checks and lookups are its own concern.
                    return UseCaseMapperModuleKt.createAttractionDetailsQueryMapper((Scope) p0, (ParametersHolder) p1);
                }
                case 4: {
                    Scope $this$viewModel = (Scope) p0;
                    ParametersHolder parametersHolder = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    ParameterChecks.checkNotNullParameter(parametersHolder, "<unused var>");
                    // Koin's Scope.get with a null qualifier and null parameters asks for the
                    // default binding of PendingTransfersRepository; the ParametersHolder is
                    // checked for null but not read.
                    PendingTransfersRepository pendingTransfersRepository = (PendingTransfersRepository) $this$viewModel.get(ReflectionHolder.classReflector.getKClass(PendingTransfersRepository.class), null, null);
                    return new CancelTransferPollingViewModel(pendingTransfersRepository);
                }
                case 5: {
                    Scope $this$factory = (Scope) p0;
                    ParametersHolder parametersHolder2 = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$factory, "$this$factory");
                    ParameterChecks.checkNotNullParameter(parametersHolder2, "<unused var>");
                    ClassReflector classReflector2 = ReflectionHolder.classReflector;
                    ClassRef kClass4 = classReflector2.getKClass(AssignSenderCache.class);
                    // The three data sources are fetched from the Koin scope in the same order the
                    // repository constructor takes them: cache, network, then contacts picker.
                    AssignSenderCache assignSenderCache = (AssignSenderCache) $this$factory.get(kClass4, null, null);
                    ClassRef kClass5 = classReflector2.getKClass(AssignSenderNetwork.class);
                    AssignSenderNetwork assignSenderNetwork = (AssignSenderNetwork) $this$factory.get(kClass5, null, null);
                    ClassRef kClass6 = classReflector2.getKClass(AssignSenderContactsPicker.class);
                    AssignSenderContactsPicker assignSenderContactsPicker = (AssignSenderContactsPicker) $this$factory.get(kClass6, null, null);
                    // Case 5 builds a new repository on every call, because the three sources are
                    // fetched and passed in each time the factory runs.
                    return new AssignSenderRepositoryImpl(assignSenderCache, assignSenderNetwork, assignSenderContactsPicker);
                }
                case 6: {
                    Scope $this$factory2 = (Scope) p0;
                    ParametersHolder parametersHolder3 = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$factory2, "$this$factory");
                    ParameterChecks.checkNotNullParameter(parametersHolder3, "<unused var>");
                    ClassRef kClass7 = ReflectionHolder.classReflector.getKClass(AssignSenderRepository.class);
                    // Cases 6 and 7 differ only in the use case they build; both take
                    // AssignSenderRepository from the scope with no qualifier.
                    AssignSenderRepository assignSenderRepository = (AssignSenderRepository) $this$factory2.get(kClass7, null, null);
                    return new UnselectOwnerTicketUseCase(assignSenderRepository);
                }
                case 7: {
                    Scope $this$factory3 = (Scope) p0;
                    ParametersHolder parametersHolder4 = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$factory3, "$this$factory");
                    ParameterChecks.checkNotNullParameter(parametersHolder4, "<unused var>");
                    ClassRef kClass8 = ReflectionHolder.classReflector.getKClass(AssignSenderRepository.class);
                    AssignSenderRepository assignSenderRepository2 = (AssignSenderRepository) $this$factory3.get(kClass8, null, null);
                    return new GetAcceptTicketsMessageUseCase(assignSenderRepository2);
                }
                case 8: {
                    Scope $this$factory4 = (Scope) p0;
                    ParametersHolder parametersHolder5 = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$factory4, "$this$factory");
                    ParameterChecks.checkNotNullParameter(parametersHolder5, "<unused var>");
                    ClassReflector classReflector3 = ReflectionHolder.classReflector;
                    ClassRef kClass9 = classReflector3.getKClass(PendingInviteRepository.class);
                    PendingInviteRepository pendingInviteRepository = (PendingInviteRepository) $this$factory4.get(kClass9, null, null);
                    ClassRef kClass10 = classReflector3.getKClass(UserInfoManager.class);
                    UserInfoManager userInfoManager = (UserInfoManager) $this$factory4.get(kClass10, null, null);
                    // The pending invite repository comes first and the user info manager second,
                    // matching the EventListService constructor.
                    return new EventListService(pendingInviteRepository, userInfoManager);
                }
                case 9: {
                    Scope $this$factory5 = (Scope) p0;
                    ParametersHolder parametersHolder6 = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$factory5, "$this$factory");
                    ParameterChecks.checkNotNullParameter(parametersHolder6, "<unused var>");
                    // Nothing is resolved; each call returns a new cache instance.
                    return new EventSecureTicketsCacheImpl();
                }
                case 10: {
                    Scope $this$factory6 = (Scope) p0;
                    ParametersHolder $dstr$authAppId$authOrigin$authDivisionId = (ParametersHolder) p1;
                    ParameterChecks.checkNotNullParameter($this$factory6, "$this$factory");
                    ParameterChecks.checkNotNullParameter($dstr$authAppId$authOrigin$authDivisionId, "<destruct>");
                    ClassReflector classReflector4 = ReflectionHolder.classReflector;
                    // The three strings are read by position 0, 1 and 2 from the ParametersHolder,
                    // so the caller must supply at least three String parameters in the order the
                    // destructured name lists them; a shorter or differently typed holder fails
                    // inside ParametersHolder.get.
                    String str = (String) $dstr$authAppId$authOrigin$authDivisionId.get(0, classReflector4.getKClass(String.class));
                    String str2 = (String) $dstr$authAppId$authOrigin$authDivisionId.get(1, classReflector4.getKClass(String.class));
                    String str3 = (String) $dstr$authAppId$authOrigin$authDivisionId.get(2, classReflector4.getKClass(String.class));
                    // The strings go to HeadersBuilder in the same positional order they were
                    // read.
                    return new HeadersBuilder(str, str2, str3);
                }
                case 11: {
                    // Like cases 3 and 14, this only casts the arguments and delegates.
                    return CheckoutJavascriptInterfaceModuleKt.createCheckoutJavaScriptInterface((Scope) p0, (ParametersHolder) p1);
                }
                case 12: {
                    Resolver $this$bindProvider = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    // The application object comes from the static AppUtils holder, not from the
                    // resolver, so it is the same object for every call.
                    AppRoot app = AppUtils.getApp();
                    UnitValue unit3 = UnitValue.instance;
                    ClassRef kClass11 = ReflectionHolder.classReflector.getKClass(Logger2.class);
                    // The logger is the only dependency resolved through the container in this
                    // case.
                    Logger2 logger2 = (Logger2) CoroutineBridge.await($this$bindProvider.resolveInstance(kClass11, unit3, new ArgsBundle(new Object[0])));
                    return new DefaultCounterFactory(app, logger2);
                }
                case 13: {
                    Resolver $this$bindProvider2 = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindProvider2, "$this$bindProvider");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    UnitValue unit4 = UnitValue.instance;
                    ClassReflector classReflector5 = ReflectionHolder.classReflector;
                    ClassRef kClass12 = classReflector5.getKClass(Secrets.class);
                    Secrets secrets = (Secrets) CoroutineBridge.await($this$bindProvider2.resolveInstance(kClass12, unit4, new ArgsBundle(new Object[0])));
                    // The Secrets binding is resolved first, so a missing secret stops the build
                    // before ApiClient or any later dependency is looked up.
                    Map secrets2 = secrets.secrets;
                    // Map.get returns null both for an absent key and for a key mapped to null,
                    // and the check below treats the two the same way.
                    Object obj = secrets2.get("showclixApi");
                    // A value that is present but not a String passes this check and then fails
                    // with ClassCastException on the next line.
                    if (obj != null) {
                        String showclixApi = (String) obj;
                        ClassRef kClass13 = classReflector5.getKClass(ApiClient.class);
                        // These lookups run only after the secret has been found, in the order the
                        // TicketingRepository constructor needs them.
                        ApiClient apiClient = (ApiClient) CoroutineBridge.await($this$bindProvider2.resolveInstance(kClass13, unit4, new ArgsBundle(new Object[0])));
                        ClassRef kClass14 = classReflector5.getKClass(ConfigSource.class);
                        ConfigSource configSource = (ConfigSource) CoroutineBridge.await($this$bindProvider2.resolveInstance(kClass14, unit4, new ArgsBundle(new Object[0])));
                        ClassRef kClass15 = classReflector5.getKClass(RemoteStateSink.class);
                        RemoteStateSink remoteStateSink = (RemoteStateSink) CoroutineBridge.await($this$bindProvider2.resolveInstance(kClass15, unit4, new ArgsBundle(new Object[0])));
                        QualifierFactory qualifierFactory2 = DispatcherHolder.dispatchers;
                        ScopeHandle scope = ScopeFactory.create(DefaultQualifier.instance);
                        ClassRef kClass16 = classReflector5.getKClass(UrlPlaceholderResolver.class);
                        UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.await($this$bindProvider2.resolveInstance(kClass16, unit4, new ArgsBundle(new Object[0])));
                        // The secret string is passed as the third constructor argument, between
                        // the config source and the remote state sink.
                        return new TicketingRepository(apiClient, configSource, showclixApi, remoteStateSink, scope, urlPlaceholderResolver);
                    }
                    // Reached only when the secret entry is null or absent, for example a secrets
                    // map with no entry under that key.
                    throw new SecretsException("showclixApi secret missing", null, 2, null);
                }
                case 14: {
                    // Delegates like case 3 and case 11.
                    return TicketUseCaseModuleKt.provideTicketUrlHandlers((Scope) p0, (ParametersHolder) p1);
                }
                case 15: {
                    Resolver $this$bindProvider3 = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindProvider3, "$this$bindProvider");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    UnitValue unit5 = UnitValue.instance;
                    ClassRef kClass17 = ReflectionHolder.classReflector.getKClass(Logger2.class);
                    Logger2 logger22 = (Logger2) CoroutineBridge.await($this$bindProvider3.resolveInstance(kClass17, unit5, new ArgsBundle(new Object[0])));
                    // The resolver itself is handed to the handler along with the logger, so the
                    // handler keeps a reference to the container that built it.
                    return new AutomationHandlerImpl($this$bindProvider3, logger22);
                }
                case 16: {
                    // Saves the navigation state into a Bundle, or returns null when there is nothing to save.
                    SaverScope saverScope = (SaverScope) p0;
                    // The second argument must be a SavedStateHost; everything that is saved is
                    // read from its store and from its deepLinkHandled flag.
                    SavedState it3 = (SavedStateHost) p1;
                    NavStore navStore = it3.store;
                    // These three collections are snapshotted into the result below in order: back
                    // stack entries, then destination names, then the named back stack states.
                    LinkedHashMap backStackStates = navStore.backStackStates;
                    ObjectPool<BackStackEntry> backStack = navStore.backStack;
                    LinkedHashMap backStackMap = navStore.destinationNames;
                    // Collects the names of the navigators that returned a saved state, in the
                    // order the destination entries are iterated.
                    ArrayList navigatorNames = new ArrayList<>();
                    Map navigatorArgs = NavigationUtils.getNavigatorArgs();
                    PairValue[] pairValueArr;
                    // An empty argument map becomes a zero-length PairValue array, so toBundle
                    // always receives an array, possibly empty.
                    if (navigatorArgs.isEmpty()) {
                        pairValueArr = new PairValue[0];
                    } else {
                        ArrayList pairs = new ArrayList<>(navigatorArgs.size());
                        for (Map.Entry entry : (Set<Map.Entry>) navigatorArgs.entrySet()) {
                            PairHelper.addPair((String) entry.getKey(), entry.getValue(), pairs);
                        }
                        pairValueArr = (PairValue[]) pairs.toArray(new PairValue[0]);
                    }
                    // This first bundle holds the per-navigator state; it is used only when at
                    // least one navigator saved something and is dropped otherwise.
                    Bundle bundle = BundleFactory.toBundle(Arrays.copyOf(pairValueArr, pairValueArr.length));
                    // The result bundle stays null until some section has data; if none does, the
                    // method returns null.
                    Bundle bundle2 = null;
                    // Every destination navigator reachable from the graph root is asked for its
                    // state.
                    for (Iterator iterator = NavigationUtils.getDestinationEntries(navStore.graph.root).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String name = (String) entry.getKey();
                        Bundle savedState = ((NavigatorHandle) entry.getValue()).onSaveState();
                        // A navigator that returns null from onSaveState is left out completely,
                        // both from the names list and from the bundle.
                        if (savedState != null) {
                            navigatorNames.add(name);
                            bundle.putBundle(name, savedState);
                        }
                    }
                    // This block is skipped when no navigator saved state, so the per-navigator
                    // bundle built above is then discarded.
                    if (!navigatorNames.isEmpty()) {
                        Map emptyArgs = NavigationUtils.getNavigatorArgs();
                        PairValue[] pairValueArr2;
                        if (emptyArgs.isEmpty()) {
                            pairValueArr2 = new PairValue[0];
                        } else {
                            ArrayList pairs = new ArrayList<>(emptyArgs.size());
                            for (Map.Entry entry : (Set<Map.Entry>) emptyArgs.entrySet()) {
                                PairHelper.addPair((String) entry.getKey(), entry.getValue(), pairs);
                            }
                            pairValueArr2 = (PairValue[]) pairs.toArray(new PairValue[0]);
                        }
                        // The result bundle is first created here when navigator state exists,
                        // since this is the earliest section that can need it.
                        bundle2 = BundleFactory.toBundle(Arrays.copyOf(pairValueArr2, pairValueArr2.length));
                        // The names list goes into the per-navigator bundle, beside the state
                        // bundles stored under those same names.
                        BundleUtils.putStringList("android-support-nav:controller:navigatorState:names", navigatorNames, bundle);
                        BundleUtils.putBundle(bundle2, "android-support-nav:controller:navigatorState", bundle);
                    }
                    // Each of the sections below creates the result bundle only if an earlier
                    // section has not already done so.
                    if (!backStack.isEmpty()) {
                        if (bundle2 == null) {
                            Map emptyArgs = NavigationUtils.getNavigatorArgs();
                            PairValue[] pairValueArr3;
                            if (emptyArgs.isEmpty()) {
                                pairValueArr3 = new PairValue[0];
                            } else {
                                ArrayList pairs = new ArrayList<>(emptyArgs.size());
                                for (Map.Entry entry : (Set<Map.Entry>) emptyArgs.entrySet()) {
                                    PairHelper.addPair((String) entry.getKey(), entry.getValue(), pairs);
                                }
                                pairValueArr3 = (PairValue[]) pairs.toArray(new PairValue[0]);
                            }
                            bundle2 = BundleFactory.toBundle(Arrays.copyOf(pairValueArr3, pairValueArr3.length));
                        }
                        ArrayList backStackList = new ArrayList<>();
                        // Each back stack entry is wrapped in a BackStackEntryState and turned
                        // into a Parcelable, keeping the back stack's order.
                        for (BackStackEntry backStackEntry : backStack) {
                            backStackList.add(new BackStackEntryState(backStackEntry).toParcelable());
                        }
                        // Stored as one ordered list, so a back stack of three entries becomes a
                        // three-element parcelable list.
                        bundle2.putParcelableArrayList("android-support-nav:controller:backStack", backStackList);
                    }
                    // The destination names map is saved as two parallel lists built from one pass
                    // over the map.
                    if (!backStackMap.isEmpty()) {
                        if (bundle2 == null) {
                            Map emptyArgs = NavigationUtils.getNavigatorArgs();
                            PairValue[] pairValueArr4;
                            if (emptyArgs.isEmpty()) {
                                pairValueArr4 = new PairValue[0];
                            } else {
                                ArrayList pairs = new ArrayList<>(emptyArgs.size());
                                for (Map.Entry entry : (Set<Map.Entry>) emptyArgs.entrySet()) {
                                    PairHelper.addPair((String) entry.getKey(), entry.getValue(), pairs);
                                }
                                pairValueArr4 = (PairValue[]) pairs.toArray(new PairValue[0]);
                            }
                            bundle2 = BundleFactory.toBundle(Arrays.copyOf(pairValueArr4, pairValueArr4.length));
                        }
                        // The int array is sized to the map, and each entry writes exactly one
                        // slot, so idx ends equal to the map size.
                        int[] backStackDestIds = new int[backStackMap.size()];
                        ArrayList backStackIds = new ArrayList<>();
                        int idx = 0;
                        // The LinkedHashMap gives a stable iteration order, which keeps index i of
                        // the id array paired with index i of the string list; for example {3 →
                        // "a", 7 → null} gives [3, 7] and ["a", ""].
                        for (Map.Entry entry2 : (Set<Map.Entry>) backStackMap.entrySet()) {
                            int intValue = ((Number) entry2.getKey()).intValue();
                            String destId2 = (String) entry2.getValue();
                            int next = idx + 1;
                            backStackDestIds[idx] = intValue;
                            // A null name is stored as an empty string so the string list keeps
                            // one element per id and stays aligned with the int array.
                            if (destId2 == null) {
                                destId2 = "";
                            }
                            backStackIds.add(destId2);
                            idx = next;
                        }
                        // The ids and names are written under separate keys, and only their shared
                        // order ties each id to its name.
                        bundle2.putIntArray("android-support-nav:controller:backStackDestIds", backStackDestIds);
                        BundleUtils.putStringList("android-support-nav:controller:backStackIds", backStackIds, bundle2);
                    }
                    // Each named saved back stack gets its own key, and a separate list records
                    // which names were written.
                    if (!backStackStates.isEmpty()) {
                        if (bundle2 == null) {
                            Map emptyArgs = NavigationUtils.getNavigatorArgs();
                            PairValue[] pairValueArr5;
                            if (emptyArgs.isEmpty()) {
                                pairValueArr5 = new PairValue[0];
                            } else {
                                ArrayList pairs = new ArrayList<>(emptyArgs.size());
                                for (Map.Entry entry : (Set<Map.Entry>) emptyArgs.entrySet()) {
                                    PairHelper.addPair((String) entry.getKey(), entry.getValue(), pairs);
                                }
                                pairValueArr5 = (PairValue[]) pairs.toArray(new PairValue[0]);
                            }
                            bundle2 = BundleFactory.toBundle(Arrays.copyOf(pairValueArr5, pairValueArr5.length));
                        }
                        ArrayList backStackNames = new ArrayList<>();
                        // The name is added to the names list before its states are written, so
                        // the list and the per-name keys always cover the same names.
                        for (Map.Entry entry3 : (Set<Map.Entry>) backStackStates.entrySet()) {
                            String str6 = (String) entry3.getKey();
                            AbstractList backStackStates2 = (ObjectPool) entry3.getValue();
                            backStackNames.add(str6);
                            ArrayList backStackStates3 = new ArrayList<>();
                            for (BackStackEntryState it6 : (AbstractList<BackStackEntryState>) backStackStates2) {
                                backStackStates3.add(it6.toParcelable());
                            }
                            // The key is the fixed prefix followed by the stack's name; a stack
                            // named home is stored under the prefix plus home.
                            String stateKey = "android-support-nav:controller:backStackStates:" + str6;
                            ParameterChecks.checkNotNullParameter(stateKey, "key");
                            bundle2.putParcelableArrayList(stateKey, backStackStates3);
                        }
                        // This names list is what links the per-name keys together, since the keys
                        // themselves are built from a prefix.
                        BundleUtils.putStringList("android-support-nav:controller:backStackStates", backStackNames, bundle2);
                    }
                    // The flag is written only when it is true, so the stored value is always
                    // true, and its absence stands for false.
                    if (it3.deepLinkHandled) {
                        if (bundle2 == null) {
                            Map emptyArgs = NavigationUtils.getNavigatorArgs();
                            PairValue[] pairValueArr6;
                            if (emptyArgs.isEmpty()) {
                                pairValueArr6 = new PairValue[0];
                            } else {
                                ArrayList pairs = new ArrayList<>(emptyArgs.size());
                                for (Map.Entry entry : (Set<Map.Entry>) emptyArgs.entrySet()) {
                                    PairHelper.addPair((String) entry.getKey(), entry.getValue(), pairs);
                                }
                                pairValueArr6 = (PairValue[]) pairs.toArray(new PairValue[0]);
                            }
                            bundle2 = BundleFactory.toBundle(Arrays.copyOf(pairValueArr6, pairValueArr6.length));
                        }
                        bundle2.putBoolean("android-support-nav:controller:deepLinkHandled", it3.deepLinkHandled);
                    }
                    // Null when the back stack, the destination names, the saved stacks and every
                    // navigator state are all empty and no deep link was handled; otherwise the
                    // bundle that collects the sections above.
                    return bundle2;
                }
                case 17: {
                    // The shadow is saved as three values in a fixed order: color at 0, offset at
                    // 1 and blur radius at 2; a restore has to read them by those indexes.
                    Object[] values = new Object[3];
                    SaverScope scope = (SaverScope) p0;
                    ShadowValue shadow = (ShadowValue) p1;
                    // The color and offset go through their Compose savers with the given
                    // SaverScope, while the blur radius is stored without conversion.
                    values[0] = ComposeHelper.convert(new ColorValue(shadow.color), ComposeHelper.colorConverter, scope);
                    values[1] = ComposeHelper.convert(new OffsetValue(shadow.offset), ComposeHelper.offsetConverter, scope);
                    values[2] = shadow.blurRadius;
                    // The result is a new three-element list, for example [converted color,
                    // converted offset, blurRadius].
                    return CollectionUtils.newArrayListOf(values);
                }
                case 18: {
                    Resolver $this$bindContentProvider = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindContentProvider, "$this$bindContentProvider");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    UnitValue unit6 = UnitValue.instance;
                    ClassReflector classReflector12 = ReflectionHolder.classReflector;
                    ClassRef kClass18 = classReflector12.getKClass(PerformerSource.class);
                    // Performer source and deep link resolver use the unit qualifier, as in the
                    // other Resolver cases.
                    PerformerSource performerSource = (PerformerSource) CoroutineBridge.await($this$bindContentProvider.resolveInstance(kClass18, unit6, new ArgsBundle(new Object[0])));
                    ClassRef kClass19 = classReflector12.getKClass(DeepLinkResolver.class);
                    DeepLinkResolver deepLinkResolver = (DeepLinkResolver) CoroutineBridge.await($this$bindContentProvider.resolveInstance(kClass19, unit6, new ArgsBundle(new Object[0])));
                    ClassRef kClass20 = classReflector12.getKClass(FavoritesManager.class);
                    // This lookup uses the "ZalbeRo" qualifier instead of the unit qualifier,
                    // so it selects that specific FavoritesManager binding.
                    FavoritesManager favoritesManager = (FavoritesManager) CoroutineBridge.await($this$bindContentProvider.resolveInstance(kClass20, "ZalbeRo", new ArgsBundle(new Object[0])));
                    // The three dependencies are passed in the order they were resolved.
                    return new PerformersContentProvider(performerSource, deepLinkResolver, favoritesManager);
                }
                // Runs for every id not listed above, not just one reserved value.
                default: {
                    Resolver $this$bindProvider4 = (Resolver) p0;
                    ArgsBundle it = (ArgsBundle) p1;
                    ParameterChecks.checkNotNullParameter($this$bindProvider4, "$this$bindProvider");
                    ParameterChecks.checkNotNullParameter(it, "it");
                    UnitValue unit7 = UnitValue.instance;
                    ClassRef kClass21 = ReflectionHolder.classReflector.getKClass(ActivityRepository.class);
                    ActivityRepository activityRepository = (ActivityRepository) CoroutineBridge.await($this$bindProvider4.resolveInstance(kClass21, unit7, new ArgsBundle(new Object[0])));
                    // Each call resolves the repository again and returns a new provider.
                    return new ActivitiesListProvider(activityRepository);
                }
            }
        } catch (Throwable th) {
            // sneakyThrow never returns normally; writing it as a throw lets the compiler see that
            // invoke ends here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without wrapping it, even a checked one.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable,
        // checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
