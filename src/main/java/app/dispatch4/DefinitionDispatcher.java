/*
 * Builds objects for dependency-injection bindings and a few small callbacks, all behind one
 * two-argument function whose behaviour is picked by a fixed integer. Each call to invoke casts
 * its two Object arguments to the types its branch expects and returns the result. Most branches
 * either fetch dependencies through a Resolver with an ArgsBundle and construct an object, or do
 * the same through a Koin Scope with a ParametersHolder. The remaining branches cancel a message's
 * scope, increment a counter, save or read Compose values, or hand both arguments to another
 * module's function. No state is shared between calls beyond the selector.
 */
package app.dispatch4;

import android.content.Context;

import com.allevan.leapmobile.core.content.manager.ConcreteContentHistory;
import com.allevan.leapmobile.event.schedule.ScheduleLayoutData;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListBinding;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.multiproject.MultiProjectProvider;
import com.allevan.leapmobile.pelvalia.microsite.MicrositeFeature;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider;
import com.dranotix.category.usecase.di.DiscoveryClassificationUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryAttractionSearchModuleKt;
import com.dranotix.prepurchase.viewmodel.di.GlideModuleKt;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import location.CollectionUtils;
import app.dispatch4.Message2;
import app.di4.DensityScope;
import bridge.CoroutineBridge;
import app.concurrency.DispatcherHolder;
import app.concurrency.QualifierFactory;
import app.concurrency.scheduling.DefaultQualifier;
import app.concurrency.scheduling.DispatcherProvider;
import container.api.ArgsBundle;
import app.resolution.Resolver;
import localization.Localizer;
import app.timezone.TimeZoneSource;
import app.html.TabBarRepository;
import conditionchecker.ConditionChecker;
import app.schedule.ScheduleRepository;
import favorites.manager.FavoritesManager;
import app.widget3.WidgetProvider;
import event.recipe.EventRecipeBase;
import interests.InterestsConfigurationSerializer;
import app.navigation3.RouteController;
import app.ui.callbacks2.ReminderDialogActions;
import app.storage3.UrlPlaceholderResolver;
import app.serialization.JsonFormat;
import app.flows.Binding;
import event.schedule.flow.ScheduleFlow;
import evtelix.store.TabListProvider;
import effects.cancellation.EffectStoreFactory;
import app.metrics.MetricsTracker;
import app.badges.repo.BadgesApi;
import app.badges.repo.BadgesStore;
import app.badges.repo.ConcreteBadgesRepository;
import app.ui.UiStateHolder;
import app.reducer.Reducer;
import app.compose.ComposeArgs;
import app.compose.ComposeHelper;
import app.compose.ComposeResult;
import app.resources.ResourceProvider;
import app.storage.StorageManager;

public final class DefinitionDispatcher implements Function2 {
    /**
     * Set once in the constructor and read on every call to pick a branch; there is no range
     * check, so any value other than 0 to 21, negatives included, runs the default branch that
     * builds a ConcreteContentHistory.
     */
    public final int selector;

    public DefinitionDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * The caller must pass arguments of the types the selected branch casts to, or a
     * ClassCastException is thrown before any object is built; in branches that call
     * checkNotNullParameter, a null argument throws at that check, before any dependency is
     * fetched.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (selector) {
            case 0:
                Message2.TransformMessage msg = (Message2.TransformMessage) first;
                Throwable th = (Throwable) second;
                Intrinsics.checkNotNullParameter(msg, "msg");
                // A supplied Throwable is passed through unchanged as the cancellation cause; only
                // when it is null is a new CancellationException created, so cancelling with an
                // IOException keeps that IOException as the cause.
                msg.scope.cancel(th != null ? th : new CancellationException("DataStore scope was cancelled before updateData could complete"));
                return Unit.INSTANCE;
            case 1:
                Resolver $this$bindSingleton = (Resolver) first;
                ArgsBundle it = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it, "it");
                // Nothing is fetched from the Resolver; a new UiStateHolder is built each time
                // this branch runs, and the ArgsBundle is only checked for null.
                return new UiStateHolder();
            case 2:
                Resolver $this$bindViewModel = (Resolver) first;
                ArgsBundle params = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindViewModel, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(params, "params");
                // The parameters are positional: index 0 is the filtering mode, 1 the filter map,
                // 2 the layout data and 3 the initial schedule state; fewer than four values
                // throws ArrayIndexOutOfBoundsException, and a value of the wrong type at any
                // index throws ClassCastException.
                Object[] tmpParams$iv$iv = params.values;
                FilteringHandler.Mode mode = (FilteringHandler.Mode) tmpParams$iv$iv[0];
                Map map = (Map) tmpParams$iv$iv[1];
                ScheduleLayoutData scheduleLayoutData = (ScheduleLayoutData) tmpParams$iv$iv[2];
                ScheduleState scheduleState = (ScheduleState) tmpParams$iv$iv[3];
                Object[] empty = new Object[0];
                // Every lookup in this branch follows one pattern: resolveInstance gets the Kotlin
                // class, a qualifier (Unit.INSTANCE here) and an ArgsBundle built from a
                // zero-length copy of an empty array, and CoroutineBridge.awaitResult unwraps the
                // result before the next lookup starts, so the dependencies are fetched one at a
                // time in source order.
                Object localizer = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty, 0))));
                // the filtering handler is created with the mode and filter map passed in the parameters
                Object[] filteringParams = new Object[]{mode, map};
                // Only this lookup passes real arguments: the two-element array is copied whole,
                // so the resolved FilteringHandler receives the mode and the map in that order.
                Object filteringHandler = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(filteringParams, 2))));
                Object[] empty3 = new Object[0];
                Object timeZoneSource = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(TimeZoneSource.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty3, 0))));
                Object[] empty4 = new Object[0];
                Object tabBarRepository = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(TabBarRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty4, 0))));
                Object[] empty5 = new Object[0];
                Object conditionChecker = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty5, 0))));
                Object[] empty6 = new Object[0];
                Object scheduleRepository = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ScheduleRepository.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty6, 0))));
                Object[] empty7 = new Object[0];
                // This is the only lookup in the branch with a string qualifier, "MySchedule", in
                // place of Unit.INSTANCE, so the FavoritesManager may come from a different
                // binding than one fetched with the plain qualifier.
                Object favoritesManager = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MySchedule", new ArgsBundle(Arrays.copyOf(empty7, 0))));
                Object[] empty8 = new Object[0];
                Object widgetProvider = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty8, 0))));
                Object[] empty9 = new Object[0];
                Object eventRecipeBase = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(EventRecipeBase.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty9, 0))));
                Object[] empty10 = new Object[0];
                Object interestsConfigurationSerializer = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(InterestsConfigurationSerializer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty10, 0))));
                Object[] empty11 = new Object[0];
                Object routeController = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty11, 0))));
                Object[] empty12 = new Object[0];
                Object reminderDialogActions = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(ReminderDialogActions.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty12, 0))));
                Object[] empty13 = new Object[0];
                Object urlPlaceholderResolver = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty13, 0))));
                Object[] empty14 = new Object[0];
                // The binding takes fourteen dependencies; the JsonFormat is fetched inline as the
                // last argument, so it is resolved after the UrlPlaceholderResolver and before the
                // MetricsTracker, and the layout data comes straight from parameter index 2
                // instead of from the Resolver.
                ScheduleListBinding scheduleBinding = new ScheduleListBinding((ScheduleRepository) scheduleRepository, (FavoritesManager) favoritesManager, (Localizer) localizer, (FilteringHandler) filteringHandler, (EventRecipeBase) eventRecipeBase, (InterestsConfigurationSerializer) interestsConfigurationSerializer, (TimeZoneSource) timeZoneSource, (WidgetProvider) widgetProvider, scheduleLayoutData, (RouteController) routeController, (ReminderDialogActions) reminderDialogActions, (UrlPlaceholderResolver) urlPlaceholderResolver, (ConditionChecker) conditionChecker, (JsonFormat) CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(JsonFormat.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty14, 0)))));
                Object[] empty15 = new Object[0];
                Object metricsTracker = CoroutineBridge.awaitResult($this$bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(MetricsTracker.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty15, 0))));
                // The list holds exactly two bindings, schedule list first and schedule flow
                // second, and the flow reuses the same FilteringHandler, TimeZoneSource and layout
                // data objects given to the list binding and, later, to the view model.
                List bindings = CollectionsKt.listOf((Object[]) new Binding[]{scheduleBinding, new ScheduleFlow((MetricsTracker) metricsTracker, (FilteringHandler) filteringHandler, (TimeZoneSource) timeZoneSource, scheduleLayoutData)});
                // The effect store starts from the ScheduleState passed at index 3 and combines
                // the provider built over both bindings with the tab items and tab selection read
                // from the same TabBarRepository instance.
                Object effectStore = EffectStoreFactory.create(scheduleState, new TabListProvider(bindings), ((TabBarRepository) tabBarRepository).tabItems, ((TabBarRepository) tabBarRepository).tabSelection);
                DispatcherProvider defaultDispatcher = DispatcherHolder.DEFAULT;
                // The view model gets the same localizer, filtering handler, time zone source and
                // condition checker objects used by the bindings above, plus the effect store and
                // a qualifier built from DefaultQualifier.DEFAULT.
                return new ScheduleListViewModel((Localizer) localizer, (FilteringHandler) filteringHandler, (TimeZoneSource) timeZoneSource, scheduleLayoutData, effectStore, QualifierFactory.create(DefaultQualifier.DEFAULT), (ConditionChecker) conditionChecker);
            case 3:
                // Both arguments go unchanged to a function of NetworkModuleKt, and whatever it
                // returns is this call's result; the casts require a Koin Scope and
                // ParametersHolder.
                return NetworkModuleKt.a((Scope) first, (ParametersHolder) second);
            case 4:
                Scope $this$factory = (Scope) first;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                ParametersHolder parametersHolder = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // This branch and the use-case branches for selectors 5, 7 and 9 share one shape:
                // the ParametersHolder is only null-checked, and the single AssignSenderRepository
                // dependency comes from the Koin scope with no qualifier and no parameters.
                return new GetAllTicketsUseCase((AssignSenderRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 5:
                Scope $this$factory2 = (Scope) first;
                Intrinsics.checkNotNullParameter($this$factory2, "$this$factory");
                ParametersHolder parametersHolder2 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder2, "<unused var>");
                return new GetTicketsForOwnerDependantsUseCase((AssignSenderRepository) $this$factory2.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 6:
                Scope $this$viewModel = (Scope) first;
                Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                ParametersHolder parametersHolder3 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder3, "<unused var>");
                // Both use cases come from the same Koin scope, the load use case first and the
                // accept use case second, matching the constructor's argument order.
                return new TermsOfUseViewModel((LoadTermsOfUseUseCase) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LoadTermsOfUseUseCase.class), null, null), (AcceptTermsOfUseUseCase) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AcceptTermsOfUseUseCase.class), null, null));
            case 7:
                Scope $this$factory3 = (Scope) first;
                Intrinsics.checkNotNullParameter($this$factory3, "$this$factory");
                ParametersHolder parametersHolder4 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder4, "<unused var>");
                return new GetOwnerDependantsUseCase((AssignSenderRepository) $this$factory3.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 8:
                Scope $this$single = (Scope) first;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                ParametersHolder parametersHolder5 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder5, "<unused var>");
                // The TokenManager comes from the scope with no qualifier; if Koin has no
                // definition for it, get throws and no TMLoginApi is built.
                return new TMLoginApi((TokenManager) $this$single.get(Reflection.getOrCreateKotlinClass(TokenManager.class), null, null));
            case 9:
                Scope $this$factory4 = (Scope) first;
                Intrinsics.checkNotNullParameter($this$factory4, "$this$factory");
                ParametersHolder parametersHolder6 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder6, "<unused var>");
                return new GetTransferSentMessageUseCase((AssignSenderRepository) $this$factory4.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 10:
                Scope $this$factory5 = (Scope) first;
                Intrinsics.checkNotNullParameter($this$factory5, "$this$factory");
                ParametersHolder parametersHolder7 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder7, "<unused var>");
                // Two lookups on the same scope, ConfigManager first and then the Android Context,
                // passed in that order to the use case.
                return new GetCancelListingFlowTypeUseCase((ConfigManager) $this$factory5.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (Context) $this$factory5.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 11:
                Scope $this$factory6 = (Scope) first;
                Intrinsics.checkNotNullParameter($this$factory6, "$this$factory");
                ParametersHolder parametersHolder8 = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(parametersHolder8, "<unused var>");
                // The Android Context is taken from the Koin scope, so the scope must have a
                // Context definition for this branch to succeed.
                return new PlayIntegrityTokenProvider((Context) $this$factory6.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 12:
                // Forwards the Koin scope and parameters unchanged to a function of
                // DiscoveryAttractionSearchModuleKt and returns its result.
                return DiscoveryAttractionSearchModuleKt.a((Scope) first, (ParametersHolder) second);
            case 13:
                Resolver $this$bindProvider = (Resolver) first;
                ArgsBundle it2 = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it2, "it");
                Object[] empty17 = new Object[0];
                // The API is fetched before the store; both use the Unit.INSTANCE qualifier and
                // empty arguments, like the lookups in the schedule branch.
                Object badgesApi = CoroutineBridge.awaitResult($this$bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(BadgesApi.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty17, 0))));
                Object[] empty18 = new Object[0];
                Object badgesStore = CoroutineBridge.awaitResult($this$bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(BadgesStore.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty18, 0))));
                DispatcherProvider defaultDispatcher2 = DispatcherHolder.DEFAULT;
                Object[] empty19 = new Object[0];
                // The repository's last argument is a String fetched with the qualifier "badges",
                // and the third argument is DefaultQualifier.DEFAULT passed directly rather than
                // resolved.
                return new ConcreteBadgesRepository((BadgesApi) badgesApi, (BadgesStore) badgesStore, DefaultQualifier.DEFAULT, (String) CoroutineBridge.awaitResult($this$bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(String.class), "badges", new ArgsBundle(Arrays.copyOf(empty19, 0)))));
            case 14:
                int i = (Integer) first;
                Reducer.Context element = (Reducer.Context) second;
                // Returns the first argument plus one and ignores the Reducer.Context: called with
                // 3 it returns 4; a null first argument throws NullPointerException when unboxed.
                return i + 1;
            case 15:
                Object[] savedValues = new Object[2];
                DensityScope $this$save = (DensityScope) first;
                ComposeArgs args = (ComposeArgs) second;
                savedValues[0] = args.primary;
                // The saved list always has two entries: index 0 holds the primary value as it is,
                // and index 1 holds the secondary value converted by ComposeHelper.save with the
                // shared SAVER and the DensityScope receiver.
                savedValues[1] = ComposeHelper.save(args.secondary, ComposeHelper.SAVER, $this$save);
                return CollectionUtils.arrayListOf(savedValues);
            case 16:
                DensityScope $this$compose = (DensityScope) first;
                ComposeResult result = (ComposeResult) second;
                // Returns the value stored on the result as it is; the DensityScope is cast but no
                // call is made on it.
                return result.value;
            case 17:
                Resolver $this$bindProvider2 = (Resolver) first;
                ArgsBundle it3 = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindProvider2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it3, "it");
                // Like selector 1, this builds a new object on every call with no lookups; only
                // the two arguments are null-checked.
                return new MultiProjectProvider();
            case 18:
                // Forwards the Koin scope and parameters unchanged to a function of GlideModuleKt
                // and returns its result.
                return GlideModuleKt.a((Scope) first, (ParametersHolder) second);
            case 19:
                Resolver $this$bindSingleton2 = (Resolver) first;
                ArgsBundle it4 = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindSingleton2, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it4, "it");
                // Builds a new ResourceProvider with no dependencies; the Resolver and ArgsBundle
                // are only null-checked.
                return new ResourceProvider();
            case 20:
                Resolver $this$bindFeature = (Resolver) first;
                ArgsBundle it5 = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindFeature, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(it5, "it");
                Object[] empty21 = new Object[0];
                Object urlPlaceholderResolver2 = CoroutineBridge.awaitResult($this$bindFeature.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty21, 0))));
                Object[] empty22 = new Object[0];
                // The UrlPlaceholderResolver is fetched before the Localizer, and both are passed
                // to the feature in that order.
                return new MicrositeFeature((UrlPlaceholderResolver) urlPlaceholderResolver2, (Localizer) CoroutineBridge.awaitResult($this$bindFeature.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty22, 0)))));
            case 21:
                // Forwards the Koin scope and parameters unchanged to a function of
                // DiscoveryClassificationUseCaseModuleKt and returns its result.
                return DiscoveryClassificationUseCaseModuleKt.b((Scope) first, (ParametersHolder) second);
            default:
                Resolver $this$bindProvider3 = (Resolver) first;
                ArgsBundle it6 = (ArgsBundle) second;
                Intrinsics.checkNotNullParameter($this$bindProvider3, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it6, "it");
                Object[] empty24 = new Object[0];
                // This default branch also handles any selector below 0 or above 21; it fetches
                // the StorageManager and then the JsonFormat, each with the Unit.INSTANCE
                // qualifier and no arguments, and builds the content history from them.
                Object storageManager = CoroutineBridge.awaitResult($this$bindProvider3.resolveInstance(Reflection.getOrCreateKotlinClass(StorageManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty24, 0))));
                Object[] empty25 = new Object[0];
                Object defaultJson2 = CoroutineBridge.awaitResult($this$bindProvider3.resolveInstance(Reflection.getOrCreateKotlinClass(JsonFormat.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(empty25, 0))));
                return new ConcreteContentHistory((StorageManager) storageManager, (JsonFormat) defaultJson2);
        }
    }
}
