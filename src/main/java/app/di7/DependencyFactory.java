/*
 * Acts as many different two-argument lambdas in one class, choosing the behaviour with a switch
 * on the kind value fixed at construction. Most cases build one object for a dependency container:
 * they either look up collaborators in a Koin Scope with Scope.get, or ask a Resolver with
 * resolveInstance and pass each result through CoroutineBridge.resolve before casting it. Kinds 14
 * and 15 compute retry delays, kind 17 counts thread context elements during a context fold, and
 * every kind outside 0 to 21 merges one element into an accumulated CoroutineContext. Callers must
 * pass arguments of the exact types the selected case casts to, or invoke fails with
 * ClassCastException before doing any work.
 */
package app.di7;

import android.content.Context;

import bridge.CoroutineBridge;

import com.allevan.leapmobile.lorroren.navigation.route.RouteHandler;
import com.allevan.leapmobile.lorroren.rootview.ConcreteRootLayoutManager;
import com.allevan.leapmobile.lorroren.rootview.RootViewState;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryClassificationModuleKt;
import com.dranotix.prepurchase.viewmodel.di.MapperModuleKt;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.local.TicketDetailsService;
import com.dranotix.tickets.newarchitecture.transfer.remote.CancelTransferService;

import backoff.BackoffPolicy;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElement;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retry.ModuleSpec;
import retry.PointerType;

import scheduling.TaskScheduler;

import remotestate.RemoteStateSink;

import app.onboarding.RootViewConfigurationHolder;

import app.storage3.UrlPlaceholderResolver;

import container.api.ArgsBundle;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import schedule.ScheduleItemRepository;

import ota.OtaApi;
import ota.OtaRepository;

import notification.NotificationGateway;

import app.recipe.CoreConfigurationSerializer;

import api.ApiProvider;

import app.util.Logger2;

import app.content.manager.ProjectInfo;

import secrets.Secrets;

import notification.repository.NotificationRepositoryImpl;

import reminder.ScheduleReminderController;

import app.badges.repo.ConcreteBadgesRemoteDataSource;

import app.badges.repo.BadgesApi;

import app.inbox.ConcreteInboxNotificationsRepository;

import app.inbox.api.NotificationsApi;

import onetrust.ConsentManager;

import app.onetrust.OneTrustProvider;

import conditionchecker.ConditionChecker;

import onboarding.OnboardingJson;

import navigation.initializer.FeatureResolver;

import localization.Localizer;

import dialogcommand.CommandDialogHandler;

import deeplink.DeepLinkResolver;

import app.ui.callbacks2.ReminderDialogActions;

import app.draftcontent.DraftContentManager;

import app.navigation3.RouteController;

import transfer.PendingInviteRepository;

/**
 * Implements the raw Function2 interface, so invoke takes and returns plain Object and no argument
 * type is checked until the casts inside the chosen case run.
 */
public final class DependencyFactory implements Function2 {

    /**
     * Selects the switch case in invoke. Values 0 to 21 pick a named case, and every other value,
     * negative ones included, reaches the default context fold. Because the field is final, an
     * instance keeps the same behaviour for its whole life.
     */
    public final int kind;

    /**
     * Stores the selector as given with no range check, so a value such as 99 builds an instance
     * that always runs the default fold instead of failing here.
     */
    public DependencyFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Dispatches on kind. arg0 is the receiver (a Resolver, Scope, BackoffPolicy, PointerType or
     * CoroutineContext, depending on the case) and arg1 is the parameter bundle, index or context
     * element. Each case returns from inside its own block, so no case falls through into the next
     * one.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                // Both arguments are cast before the null checks run, so a wrong type fails with
                // ClassCastException and a null one fails in the checks below.
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                // Each check throws before any lookup happens when the container passes null, and
                // the message names the receiver or the parameter.
                Intrinsics.checkNotNullParameter(arg, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                // Each lookup copies a fresh zero-length array into its own ArgsBundle, so no two
                // resolutions share an argument list.
                Object[] args = new Object[0];

                // Collaborators are resolved in constructor order with the default Unit qualifier.
                // If any lookup throws, the later ones never run and no controller is built.
                ScheduleItemRepository scheduleItemRepository_1 = (ScheduleItemRepository) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args, 0))
                ));

                Object[] args_1 = new Object[0];

                RemoteStateSink remoteStateSink_2 = (RemoteStateSink) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(RemoteStateSink.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_1, 0))
                ));
                // UrlPlaceholderResolver is not resolved here. The controller gets a TypeKey that
                // holds the class, this Resolver and the Unit qualifier, so obtaining the instance
                // is left to the code that uses the key.
                TypeKey<UrlPlaceholderResolver> key_3 = new TypeKey(
                        Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                        arg,
                        Unit.INSTANCE
                );

                Object[] args_4 = new Object[0];

                ReminderDialogActions reminderDialogActions_5 = (ReminderDialogActions) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ReminderDialogActions.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_4, 0))
                ));

                // The four values go to the constructor in the same order they were obtained, and
                // the TypeKey takes the third position.
                return new ScheduleReminderController(
                        scheduleItemRepository_1,
                        remoteStateSink_2,
                        key_3,
                        reminderDialogActions_5
                );
            }

            case 1: {
                // Passes the Koin scope and parameters straight to the discovery network module.
                // This case makes none of the null checks the other Koin cases make, so any
                // validation belongs to that function.
                Scope $this$bindProvider = (Scope) arg0;
                ParametersHolder it = (ParametersHolder) arg1;
                return NetworkModuleKt.provideDiscoveryEventService(
                        $this$bindProvider,
                        it
                );
            }

            case 2: {
                Scope $this$single = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                // Looks up the Android Context with no qualifier and no parameters. The
                // ParametersHolder is checked for null but never read.
                Context context = ($this$single.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null,
                        null
                ));
                return new TmxProxyAnalyticsApi(context);
            }

            case 3: {
                Scope $this$single = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$single, "$this$single");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                Context context_2 = ($this$single.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null,
                        null
                ));
                // Context is fetched before ConfigManager, matching the TokenManager constructor,
                // so a missing ConfigManager binding throws only after the Context lookup has
                // already run.
                ConfigManager configManager_3 = ($this$single.get(
                        Reflection.getOrCreateKotlinClass(ConfigManager.class),
                        null,
                        null
                ));
                return new TokenManager(
                        context_2,
                        configManager_3
                );
            }

            case 4: {
                Scope $this$factory = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                // Each call of invoke builds a new TicketDetailsService around the Context the
                // scope returns.
                Context context_2 = ($this$factory.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null,
                        null
                ));
                return new TicketDetailsService(context_2);
            }

            case 5: {
                Scope $this$factory = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                // Cases 5 and 7 make the same unqualified lookup of AssignSenderRepository. Each
                // wraps whatever instance the scope hands back in a new use case, so both use
                // cases share a repository when the scope returns the same one.
                AssignSenderRepository assignSenderRepository_2 = ($this$factory.get(
                        Reflection.getOrCreateKotlinClass(AssignSenderRepository.class),
                        null,
                        null
                ));
                return new GetCurrentStepUseCase(assignSenderRepository_2);
            }

            case 6: {
                Scope $this$factory = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                // Needs nothing from the scope. The arguments are still null-checked, so a null
                // receiver fails here the same way it does in the other Koin cases.
                return new GetTransferEligibilityUseCase();
            }

            case 7: {
                Scope $this$factory = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                AssignSenderRepository assignSenderRepository_2 = ($this$factory.get(
                        Reflection.getOrCreateKotlinClass(AssignSenderRepository.class),
                        null,
                        null
                ));
                return new UnselectContactUseCase(assignSenderRepository_2);
            }

            case 8: {
                Scope $this$factory = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                // The cancel service takes only the PendingInviteRepository found under no
                // qualifier. A missing binding throws from Scope.get, so no service is returned.
                PendingInviteRepository pendingInviteRepository_2 = ($this$factory.get(
                        Reflection.getOrCreateKotlinClass(PendingInviteRepository.class),
                        null,
                        null
                ));
                return new CancelTransferService(pendingInviteRepository_2);
            }

            case 9: {
                Scope $this$factory = (Scope) arg0;
                ParametersHolder dist_common_release = (ParametersHolder) arg1;
                Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                Intrinsics.checkNotNullParameter(dist_common_release, "<unused var>");
                // The attest use case needs only the device binding repository, looked up without
                // qualifier or parameters.
                SafetixDeviceBindingRepository safetixDeviceBindingRepository_2 = ($this$factory.get(
                        Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRepository.class),
                        null,
                        null
                ));
                return new AttestDeviceKeyUseCase(safetixDeviceBindingRepository_2);
            }

            case 10: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                // Eleven constructor inputs are gathered in constructor order. One is a TypeKey
                // and one is a newly created scope, so only nine go through resolveInstance.
                Intrinsics.checkNotNullParameter(arg, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it, "it");

                NotificationGateway notificationGateway_3 = (NotificationGateway) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(NotificationGateway.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                CoreConfigurationSerializer coreConfigurationSerializer_18 = (CoreConfigurationSerializer) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(CoreConfigurationSerializer.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // OtaApi is not looked up directly. The ApiProvider is resolved, createApi is
                // called with null, and the result is cast to OtaApi, so a provider returning
                // another type fails with ClassCastException at this point.
                OtaApi otaApi_19 = (OtaApi) ((ApiProvider) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ApiProvider.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ))).createApi(null);

                OtaRepository otaRepository_20 = (OtaRepository) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(OtaRepository.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                Secrets secrets_21 = (Secrets) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Secrets.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                ProjectInfo projectInfo_22 = (ProjectInfo) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ProjectInfo.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // As in case 0, the repository receives a key for UrlPlaceholderResolver that is
                // tied to this Resolver, not a resolved instance.
                TypeKey<UrlPlaceholderResolver> key_23 = new TypeKey(
                        Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                        arg,
                        Unit.INSTANCE
                );

                Context context_24 = (Context) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // The qualifier string "singleThreadScope" selects a named CoroutineScope binding
                // instead of the default Unit one. Case 16 asks for the same name.
                CoroutineScope coroutineScope_25 = (CoroutineScope) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                        "singleThreadScope",
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // A second, separate scope on the IO dispatcher is created each time this case
                // runs and is never registered with the resolver. The repository therefore
                // receives both the named scope and its own private IO scope.
                CoroutineScope scope_27 = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

                // Logger2 is resolved last, after the scope is created, so a failure here leaves
                // the new IO scope unreferenced.
                Logger2 logger2_28 = (Logger2) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Logger2.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                return new NotificationRepositoryImpl(
                        notificationGateway_3,
                        coreConfigurationSerializer_18,
                        otaApi_19,
                        otaRepository_20,
                        secrets_21,
                        projectInfo_22,
                        key_23,
                        context_24,
                        coroutineScope_25,
                        scope_27,
                        logger2_28
                );
            }

            case 11: {
                Scope $this$bindProvider = (Scope) arg0;
                ParametersHolder it = (ParametersHolder) arg1;
                // Delegates to the classification module's mapper provider and, like case 1, makes
                // no null checks of its own.
                return DiscoveryClassificationModuleKt.getClassificationDetailsQueryMapper(
                        $this$bindProvider,
                        it
                );
            }

            case 12: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                // Four collaborators are resolved in constructor order, each with its own empty
                // argument bundle and the default qualifier.
                Intrinsics.checkNotNullParameter(arg, "$this$bindCommand");
                Intrinsics.checkNotNullParameter(it, "it");
                Object[] args = new Object[0];

                DraftContentManager draftContentManager_1 = (DraftContentManager) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(DraftContentManager.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args, 0))
                ));

                Object[] args_1 = new Object[0];

                RouteController routeController_2 = (RouteController) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(RouteController.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_1, 0))
                ));

                Object[] args_3 = new Object[0];

                Localizer localizer_4 = (Localizer) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Localizer.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_3, 0))
                ));

                Object[] args_5 = new Object[0];

                Logger2 logger2_6 = (Logger2) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Logger2.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_5, 0))
                ));

                // The command gets a new IO-dispatcher scope on every invocation instead of one
                // obtained from the resolver, so each command built here has a scope of its own.
                CoroutineScope scope_7 = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                return new com.allevan.leapmobile.lorroren.draftcontent.ToggleDraftContentCommand(
                        draftContentManager_1,
                        routeController_2,
                        localizer_4,
                        logger2_6,
                        scope_7
                );
            }

            case 13: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                Intrinsics.checkNotNullParameter(arg, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");

                // The badges API is resolved under the default qualifier, like every other lookup
                // in this case except the String.
                BadgesApi badgesApi_3 = (BadgesApi) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(BadgesApi.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // Here the UrlPlaceholderResolver instance itself is resolved, unlike cases 0, 10
                // and 18, which pass a TypeKey.
                UrlPlaceholderResolver urlPlaceholderResolver_5 = (UrlPlaceholderResolver) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // The String is looked up under the qualifier "badges", so this case depends on a
                // String bound under that exact name.
                String string_6 = (String) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(String.class),
                        "badges",
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));

                // The IO dispatcher is passed as it is, not wrapped in a scope, leaving the data
                // source to choose where to switch onto it.
                CoroutineDispatcher ioDispatcher_9 = Dispatchers.getIO();
                return new ConcreteBadgesRemoteDataSource(
                        badgesApi_3,
                        urlPlaceholderResolver_5,
                        string_6,
                        ioDispatcher_9
                );
            }

            case 14: {
                // Returns whatever the policy's nextDelay gives for this index. No cap or jitter
                // is added here, unlike case 15.
                BackoffPolicy arg = (BackoffPolicy) arg0;
                Integer index = (Integer) arg1;
                return arg.nextDelay(index);
            }

            case 15: {
                PointerType backStackDepth = (PointerType) arg0;
                // Unboxing arg1 throws NullPointerException when it is null, and this happens
                // before the receiver check on the next line runs.
                int depth = (int) (Integer) arg1;
                Intrinsics.checkNotNullParameter(backStackDepth, "$this$delayMillis");
                // Exponential backoff capped at one minute, plus up to a second of random jitter
                long spot = Math.min(
                        (long) (1000L * Math.pow(2.0, (double) (depth - 1))),
                        60000L
                );
                // Worked numbers: depth 1 gives 1000, depth 3 gives 4000 and depth 7 would give
                // 64000, which is cut to 60000. nextLong(1000) adds 0 to 999, so depth 3 returns
                // 4000 to 4999. Depth 0 gives 2^-1, that is 500 before jitter, and negative depths
                // shrink toward 0. A huge depth makes Math.pow infinite and the long cast
                // saturates, but the min still caps the result at 60000.
                return spot + Random.Default.nextLong(1000L);
            }

            case 16: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle bundle = (ArgsBundle) arg1;
                // Six collaborators are resolved with the default qualifier and then the named
                // CoroutineScope, all in the order the layout manager's constructor expects.
                Intrinsics.checkNotNullParameter(arg, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(bundle, "it");
                Object[] args = new Object[0];

                FeatureResolver featureResolver_1 = (FeatureResolver) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(FeatureResolver.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args, 0))
                ));

                Object[] args_1 = new Object[0];

                OnboardingJson onboardingJson_2 = (OnboardingJson) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(OnboardingJson.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_1, 0))
                ));

                Object[] args_3 = new Object[0];

                RootViewState rootViewState_4 = (RootViewState) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(RootViewState.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_3, 0))
                ));

                Object[] args_5 = new Object[0];

                RootViewConfigurationHolder rootViewConfigurationHolder_6 = (RootViewConfigurationHolder) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(RootViewConfigurationHolder.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_5, 0))
                ));

                Object[] args_7 = new Object[0];

                ProjectInfo projectInfo_8 = (ProjectInfo) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ProjectInfo.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_7, 0))
                ));

                Object[] args_9 = new Object[0];

                ConditionChecker conditionChecker_10 = (ConditionChecker) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ConditionChecker.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_9, 0))
                ));

                // This asks for the same "singleThreadScope" name as case 10, so the layout
                // manager and the notification repository share one scope whenever the resolver
                // returns a single instance for that name.
                CoroutineScope coroutineScope_11 = (CoroutineScope) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                        "singleThreadScope",
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));
                return new ConcreteRootLayoutManager(
                        featureResolver_1,
                        onboardingJson_2,
                        rootViewState_4,
                        rootViewConfigurationHolder_6,
                        projectInfo_8,
                        conditionChecker_10,
                        coroutineScope_11
                );
            }

            case 17: {
                // Counts thread context elements; a zero count yields the element itself
                CoroutineContext.Element operation = (CoroutineContext.Element) arg1;
                // Elements that are not a ThreadContextElement leave the accumulator unchanged.
                // For one that is, an Integer accumulator of 2 becomes 3, a non-Integer
                // accumulator is treated as 1 and becomes 2, and an accumulator of 0 is replaced
                // by the element.
                if (operation instanceof ThreadContextElement) {
                    // The instanceof test keeps a null or non-Integer accumulator from being
                    // unboxed. Such a value falls back to 1 instead of throwing.
                    int spot = (arg0 instanceof Integer) ? (int) (Integer) arg0 : 1;
                    if (spot == 0) {
                        return operation;
                    } else {
                        return spot + 1;
                    }
                } else {
                    return arg0;
                }
            }

            case 18: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                Intrinsics.checkNotNullParameter(arg, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                Object[] args = new Object[0];

                // Six collaborators are resolved in constructor order under the default qualifier,
                // and UrlPlaceholderResolver is then passed as a TypeKey, as in cases 0 and 10.
                FeatureResolver featureResolver_1 = (FeatureResolver) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(FeatureResolver.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args, 0))
                ));

                Object[] args_1 = new Object[0];

                DeepLinkResolver deepLinkResolver_2 = (DeepLinkResolver) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(DeepLinkResolver.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_1, 0))
                ));

                Object[] args_3 = new Object[0];

                CommandDialogHandler commandDialogHandler_4 = (CommandDialogHandler) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(CommandDialogHandler.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_3, 0))
                ));

                Object[] args_5 = new Object[0];

                Context context_6 = (Context) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_5, 0))
                ));

                Object[] args_7 = new Object[0];

                TaskScheduler taskScheduler_8 = (TaskScheduler) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(TaskScheduler.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_7, 0))
                ));

                Object[] args_9 = new Object[0];

                Localizer localizer_10 = (Localizer) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Localizer.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_9, 0))
                ));
                TypeKey<UrlPlaceholderResolver> key_11 = new TypeKey(
                        Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                        arg,
                        Unit.INSTANCE
                );

                // This scope uses the Main dispatcher, unlike the IO scopes of cases 10 and 12, so
                // coroutines the handler launches in it run on the Android main thread.
                CoroutineScope scope_12 = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

                // Logger2 is resolved after the Main scope is created, and the handler then
                // receives all nine values in this order.
                Logger2 logger2_13 = (Logger2) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Logger2.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));
                return new RouteHandler(
                        featureResolver_1,
                        deepLinkResolver_2,
                        commandDialogHandler_4,
                        context_6,
                        taskScheduler_8,
                        localizer_10,
                        key_11,
                        scope_12,
                        logger2_13
                );
            }

            case 19: {
                Scope $this$bindProvider = (Scope) arg0;
                ParametersHolder it = (ParametersHolder) arg1;
                // Delegates to the mapper module's user-action mapper provider, with no null
                // checks of its own, in the same way as cases 1 and 11.
                return MapperModuleKt.ualUserActionMapper(
                        $this$bindProvider,
                        it
                );
            }

            case 20: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                Intrinsics.checkNotNullParameter(arg, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");

                // The consent provider wraps only the ConsentManager resolved under the default
                // qualifier.
                ConsentManager consentManager_2 = (ConsentManager) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(ConsentManager.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(new Object[0], 0))
                ));
                return new OneTrustProvider(consentManager_2);
            }

            case 21: {
                Resolver arg = (Resolver) arg0;
                ArgsBundle it = (ArgsBundle) arg1;
                Intrinsics.checkNotNullParameter(arg, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                Object[] args = new Object[0];

                // The API, Secrets and OtaRepository are resolved in constructor order. The
                // dispatcher comes from Dispatchers, not from a resolver binding.
                NotificationsApi notificationsApi_1 = (NotificationsApi) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(NotificationsApi.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args, 0))
                ));

                Object[] args_2 = new Object[0];

                Secrets secrets_3 = (Secrets) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(Secrets.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_2, 0))
                ));

                Object[] args_4 = new Object[0];

                OtaRepository otaRepository_5 = (OtaRepository) CoroutineBridge.resolve(arg.resolveInstance(
                        Reflection.getOrCreateKotlinClass(OtaRepository.class),
                        Unit.INSTANCE,
                        new ArgsBundle(Arrays.copyOf(args_4, 0))
                ));
                CoroutineDispatcher ioDispatcher_6 = Dispatchers.getIO();
                return new ConcreteInboxNotificationsRepository(
                        notificationsApi_1,
                        secrets_3,
                        otaRepository_5,
                        ioDispatcher_6
                );
            }

            default: {
                // Folds an element into a context, keeping the continuation interceptor outermost
                CoroutineContext acc = (CoroutineContext) arg0;
                // Any kind without its own case reaches this block, so an instance built with a
                // mistyped kind fails with ClassCastException on these casts unless it really is
                // given a context and an element.
                CoroutineContext.Element element = (CoroutineContext.Element) arg1;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Removing the element's key first keeps each key present at most once, so the new
                // element replaces any older one with the same key. If nothing else remains, the
                // element alone becomes the whole context.
                CoroutineContext left = acc.minusKey(element.getKey());
                if (left == EmptyCoroutineContext.INSTANCE) {
                    return element;
                }

                ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                final ContinuationInterceptor interceptor = (ContinuationInterceptor) left.get(key);
                // With no interceptor left, the element is appended on the right. This also covers
                // an element that is itself an interceptor: its old counterpart was removed above,
                // so it ends up last anyway.
                if (interceptor == null) {
                    return new CombinedContext(left, element);
                }
                // Otherwise the interceptor is taken out and added back last. Example: with acc as
                // Job plus a dispatcher and the element a coroutine name, query is Job alone and
                // the result is ((Job, name), dispatcher). If the dispatcher was the only thing
                // left, the result is (name, dispatcher).
                CoroutineContext query = left.minusKey(key);
                if (query == EmptyCoroutineContext.INSTANCE) {
                    return new CombinedContext(element, interceptor);
                }
                return new CombinedContext(
                        new CombinedContext(query, element),
                        interceptor
                );
            }
        }
    }

    /**
     * Builds an instance fixed to kind 15, the capped exponential delay. The ModuleSpec argument
     * is neither stored nor read.
     */
    public DependencyFactory(ModuleSpec moduleSpec) {
        this.kind = 15;
    }
}
