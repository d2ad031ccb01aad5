/*
 * Acts as one two-argument factory that stands for many dependency-injection bindings, with the
 * branch picked by an integer fixed at construction. Each call to invoke casts its first argument
 * to the receiver the chosen binding expects (a Scope, Resolver or SaverScope) and its second to
 * the binding's argument, then builds or delegates the build of a single object. Scope-based cases
 * fetch dependencies through scope lookups keyed by Kotlin class, while Resolver-based cases
 * resolve each dependency and pass it through CoroutineBridge.await before using it. The only
 * state is the branch id, so one instance can be invoked any number of times.
 */
package app.di;

import android.content.Context;

import app.review.RequestAppReviewCommand;

import container.api.ArgsBundle;

import kotlin.Unit;

import bluetooth.ConcreteBluetoothService;

import bridge.CoroutineBridge;

import buildinfo.BuildInfoProvider;

import callbacks.MoreInfoSecondCallbackAlt;

import collections.Collections2;

import com.google.android.play.core.review.b_2;
import com.allevan.leapmobile.lorroren.interests.NoInterestCondition;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarAnalyticsUpdate;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarReducer;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState;
import com.dranotix.cookie.di.CookieDataModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryIDConversionModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt;
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase;
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase;
import com.dranotix.promoted.usecase.di.PromotedAdLinkUseCaseModuleKt;
import com.dranotix.purchase.internal.ui.ticket.di.PurchaseViewModelModuleKt;
import com.dranotix.purchase.internal.usecase.di.ScopeModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.PendingInviteService;
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase;

import app.eventdb.DatabaseProvider;

import androidx.compose.runtime.saveable.SaverScope;

import dispatch.DispatcherHolder;
import dispatch.QualifierFactory;

import dispatchers.MainDispatcher;

import effects.cancellation.EffectStoreFactory;

import favorites.manager.FavoritesManager;

import fonts.FontStyle;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import internal.ReflectionFactory;

import invites.PendingInviteRepository;

import java.util.Arrays;
import java.util.List;

import localization.Localizer;

import app.metrics.MetricsRegistry;
import app.metrics.MetricsTracker;

import navigation.initializer.FeatureResolver;


import profile.ProfileViewModel;

import recommendations.RecommendationsViewModel;

import reducer.Reducer;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import review.ReviewRequestClient;

import scheduling.DefaultQualifier;
import scheduling.DispatcherProvider;

import scope.Scope;

import evtelix.store.TabListProvider;

import app.html.TabBarRepository;

import app.tabbar3.TabBarFeatureMapper;

import app.storage3.UrlPlaceholderResolver;

import app.lambdas.IKViewBuilder;

import app.widget3.WidgetProvider;

/**
 * Implements the raw Function2 interface, so both invoke parameters and the return value are plain
 * Object and every type check happens through casts inside the chosen branch.
 */
public final class ModuleDefinitions implements Function2 {
    /**
     * Chooses the branch in invoke; values 0 through 20 each have their own case, and every other
     * value, negatives included, runs the default branch that builds the review command.
     */
    public final int classId;

    /**
     * Stores the id without a range check, so an out-of-range id is only noticed by falling
     * through to the default branch.
     */
    public ModuleDefinitions(int i) {
        this.classId = i;
    }

    /**
     * The runtime types of obj and obj2 must match what the selected branch casts them to; a
     * mismatch raises ClassCastException instead of returning a value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Delegating cases like this one pass both cast arguments to a module-level
                // function and return its result unchanged, so their behaviour lives entirely in
                // that function.
                return CookieDataModuleKt.a((Scope) obj, (ArgsBundle) obj2);
            case 1:
                Resolver bindCondition = (Resolver) obj;
                Intrinsics.e(bindCondition, "$this$bindCondition");
                Intrinsics.e((ArgsBundle) obj2, "it");
                Unit unit = Unit.INSTANCE;
                // Returns a condition object wrapping a TypeKey built from the
                // UrlPlaceholderResolver class, the receiving resolver itself and Unit as the tag;
                // nothing is resolved at this point.
                return new NoInterestCondition(new TypeKey<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), bindCondition, unit));
            case 2:
                return NetworkModuleKt.i((Scope) obj, (ArgsBundle) obj2);
            case 3:
                Scope scope = (Scope) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                Intrinsics.e(scope, "$this$factory");
                Intrinsics.e(it, "<unused var>");
                // Looks up UserInfoManager first and ConfigManager second, giving null for the two
                // extra lookup arguments, and hands both to the use case in that order.
                return new GetTicketStatusInfoUseCase((UserInfoManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null), (ConfigManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 4:
                Scope scope2 = (Scope) obj;
                ArgsBundle it2 = (ArgsBundle) obj2;
                Intrinsics.e(scope2, "$this$factory");
                Intrinsics.e(it2, "<unused var>");
                // The service gets its one repository dependency from the same scope that this
                // factory was invoked on.
                return new PendingInviteService((PendingInviteRepository) scope2.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PendingInviteRepository.class), null, null));
            case 5:
                Scope factory = (Scope) obj;
                ArgsBundle it3 = (ArgsBundle) obj2;
                Intrinsics.e(factory, "$this$factory");
                Intrinsics.e(it3, "<unused var>");
                // Needs no dependencies; the receiver and argument are only passed to the label
                // calls above, and a new instance is built on each invoke.
                return new PostExecutionThreadImpl();
            case 6:
                Scope factory2 = (Scope) obj;
                ArgsBundle it4 = (ArgsBundle) obj2;
                Intrinsics.e(factory2, "$this$factory");
                Intrinsics.e(it4, "<unused var>");
                // Like the case before, this builds a dependency-free instance anew on every call.
                return new GetHideViewTicketsUseCase();
            case 7:
                Scope factory3 = (Scope) obj;
                ArgsBundle it5 = (ArgsBundle) obj2;
                Intrinsics.e(factory3, "$this$factory");
                // The argument bundle is read by position here, so callers must supply the event
                // info at index 0 and the ticket list at index 1.
                Intrinsics.e(it5, "<destruct>");
                TmxEventListModel.EventInfo eventInfo = (TmxEventListModel.EventInfo) it5.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TmxEventListModel.EventInfo.class));
                // Only the raw List class is given as the expected type, so the element type of
                // the ticket list is not checked at this point.
                List ticketList = (List) it5.elementAt(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(List.class));
                // Three collaborators come from the scope and the two positional values from the
                // bundle, and they are passed in the constructor's order: config, bridge, user
                // info, event info, ticket list.
                return new TmxTicketsPagerModel((ConfigManager) factory3.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (PSDKBridge) factory3.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PSDKBridge.class), null, null), (UserInfoManager) factory3.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null), eventInfo, ticketList);
            case 8:
                Scope single = (Scope) obj;
                ArgsBundle it6 = (ArgsBundle) obj2;
                Intrinsics.e(single, "$this$single");
                Intrinsics.e(it6, "<unused var>");
                // Unlike the factory cases, the labels here say single, and the only dependency is
                // the Context resolved from the scope.
                return new TmxNetworkRequestQueue((Context) single.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 9:
                Scope factory4 = (Scope) obj;
                ArgsBundle it7 = (ArgsBundle) obj2;
                Intrinsics.e(factory4, "$this$factory");
                Intrinsics.e(it7, "<unused var>");
                // The conversion use case depends on the device key binding converter, which is
                // resolved from the scope rather than built here.
                return new ConvertRetMetadataToProtobufUseCase((ConvertDeviceKeyBindingToProtobufUseCase) factory4.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConvertDeviceKeyBindingToProtobufUseCase.class), null, null));
            case 10:
                return DiscoveryIDConversionModuleKt.b((Scope) obj, (ArgsBundle) obj2);
            case 11:
                return PurchaseViewModelModuleKt.a((Scope) obj, (ArgsBundle) obj2);
            case 12:
                return ScopeModuleKt.a((Scope) obj, (ArgsBundle) obj2);
            case 13:
                return TicketUseCaseModuleKt.a((Scope) obj, (ArgsBundle) obj2);
            case 14:
                Resolver bindViewModel = (Resolver) obj;
                Intrinsics.e(bindViewModel, "$this$bindViewModel");
                Intrinsics.e((ArgsBundle) obj2, "it");
                // Resolves four dependencies in argument order, each with an empty ArgsBundle; all
                // but the last use Unit as the tag, while FavoritesManager uses the string
                // "MyLocations", so it is matched against a differently tagged binding.
                return new ProfileViewModel((Localizer) CoroutineBridge.await(bindViewModel.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), (MoreInfoSecondCallbackAlt) CoroutineBridge.await(bindViewModel.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MoreInfoSecondCallbackAlt.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), (WidgetProvider) CoroutineBridge.await(bindViewModel.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), (FavoritesManager) CoroutineBridge.await(bindViewModel.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyLocations", new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            case 15:
                SaverScope provide = (SaverScope) obj;
                // This case only unwraps the style's value. The receiver is cast but not otherwise
                // used, so a non-SaverScope receiver still throws.
                obj2 = ((FontStyle) obj2).value;
                return obj2;
            case 16:
                return PrePurchaseViewModelModuleKt.c((Scope) obj, (ArgsBundle) obj2);
            case 17:
                Resolver bindSingleton = (Resolver) obj;
                Intrinsics.e(bindSingleton, "$this$bindSingleton");
                Intrinsics.e((ArgsBundle) obj2, "it");
                // Context and BuildInfoProvider are resolved and awaited one after the other
                // before the service is built.
                Context bluetoothContext = (Context) CoroutineBridge.await(bindSingleton.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                BuildInfoProvider bluetoothBuildInfo = (BuildInfoProvider) CoroutineBridge.await(bindSingleton.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // Touches the holder so that its static state is initialized.
                DispatcherProvider bluetoothDispatchers = DispatcherHolder.INSTANCE;
                // The dispatcher argument is produced by QualifierFactory from MainDispatcher, the
                // same wrapping step the default branch applies to DefaultQualifier.
                return new ConcreteBluetoothService(bluetoothContext, bluetoothBuildInfo, QualifierFactory.create(MainDispatcher.INSTANCE));
            case 18:
                Resolver bindViewModel2 = (Resolver) obj;
                Intrinsics.e(bindViewModel2, "$this$bindViewModel");
                Intrinsics.e((ArgsBundle) obj2, "params");
                // Reads the initial state straight from the bundle's value array instead of a
                // typed lookup, so an empty bundle throws ArrayIndexOutOfBoundsException and a
                // value of another type throws ClassCastException.
                TabBarState tabBarState = (TabBarState) ((ArgsBundle) obj2).values[0];
                TabBarRepository tabBarRepository = (TabBarRepository) CoroutineBridge.await(bindViewModel2.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TabBarRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                IKViewBuilder ikViewBuilder = (IKViewBuilder) CoroutineBridge.await(bindViewModel2.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IKViewBuilder.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                FeatureResolver featureResolver = (FeatureResolver) CoroutineBridge.await(bindViewModel2.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // These four resolutions run before Localizer and MetricsTracker, which are only
                // resolved further down while the reducer list is being assembled.
                MetricsRegistry metricsRegistry = (MetricsRegistry) CoroutineBridge.await(bindViewModel2.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetricsRegistry.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The store is given the initial state, a provider over two reducers (the tab bar
                // reducer and then the analytics updater, in list order), and the effects and
                // scope held by the repository; the mapper then gets the view builder, this store,
                // the feature resolver and the metrics registry.
                return new TabBarFeatureMapper(ikViewBuilder, EffectStoreFactory.create(tabBarState, new TabListProvider(Collections2.listOf(new Reducer[]{new TabBarReducer((Localizer) CoroutineBridge.await(bindViewModel2.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))))), new TabBarAnalyticsUpdate((MetricsTracker) CoroutineBridge.await(bindViewModel2.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MetricsTracker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))))})), tabBarRepository.storeEffects, tabBarRepository.storeScope), featureResolver, metricsRegistry);
            case 19:
                Resolver bindProvider = (Resolver) obj;
                Intrinsics.e(bindProvider, "$this$bindProvider");
                Intrinsics.e((ArgsBundle) obj2, "it");
                DatabaseProvider databaseProvider = (DatabaseProvider) CoroutineBridge.await(bindProvider.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DatabaseProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // Touches the holder so that its static state is initialized.
                DispatcherProvider recommendationDispatchers = DispatcherHolder.INSTANCE;
                // Passes DefaultQualifier.INSTANCE directly, without going through
                // QualifierFactory.create as the bluetooth and review branches do.
                return new RecommendationsViewModel(databaseProvider, DefaultQualifier.INSTANCE);
            case 20:
                // Last of the delegating cases; like the rest, its output depends only on the
                // called module function.
                return PromotedAdLinkUseCaseModuleKt.b((Scope) obj, (ArgsBundle) obj2);
            default:
                // Handles every id that matched none of the cases above, not just the next number
                // in sequence.
                Resolver bindCommand = (Resolver) obj;
                Intrinsics.e(bindCommand, "$this$bindCommand");
                Intrinsics.e((ArgsBundle) obj2, "it");
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.await(bindCommand.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) CoroutineBridge.await(bindCommand.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // Context is resolved last of the three dependencies, after the URL resolver and
                // the build info provider.
                Context context = (Context) CoroutineBridge.await(bindCommand.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // Uses the application context when one is available; if getApplicationContext
                // returns null, the resolved context itself is kept.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                // The review client is built from the context selected above, so it normally holds
                // the application context rather than whatever narrower context was resolved.
                b_2 reviewManager = new b_2(new ReviewRequestClient(context));
                // Touches the holder so that its static state is initialized.
                DispatcherProvider reviewDispatchers = DispatcherHolder.INSTANCE;
                // Combines the URL resolver, build info, review manager and a dispatcher qualifier
                // made from DefaultQualifier into the command, which is returned as this branch's
                // result.
                return new RequestAppReviewCommand(urlPlaceholderResolver, buildInfoProvider, reviewManager, QualifierFactory.create(DefaultQualifier.INSTANCE));
        }
    }
}
