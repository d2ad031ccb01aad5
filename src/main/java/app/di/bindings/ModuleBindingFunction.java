/*
 * Holds about two dozen small factories and adapters in one Function2, choosing which to run by
 * the id fixed at construction. Nine branches take a Resolver and an ArgsBundle. They fetch each
 * dependency with resolveInstance plus CoroutineBridge.runBlocking and build a command, provider,
 * view model, condition or singleton from the results. Twelve branches take a Koin Scope and
 * ParametersHolder and either pull dependencies with scope.get or hand both arguments to a
 * module-level function. The remaining four are not dependency factories: one rethrows an
 * IOException, one maps an Integer, one drives a Compose group and one saves a scale level. The
 * only state is the id, so an instance can be invoked any number of times, and each call requests
 * its dependencies again.
 */
package app.di.bindings;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.core.content.manager.DelegatingContentProcessor;
import com.allevan.leapmobile.event.favorites.myActivities.IsInMyActivitiesCondition;
import com.allevan.leapmobile.lorroren.commands.system.ServiceCommandResolver;
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext;
import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.delete.DeleteExistingDeviceKeyUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutJavascriptInterfaceModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase;
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRemoteDataSource;
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRepositoryImpl;
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel;
import com.dranotix.tickets.util.BrandLogoHelper;

import app.account3.DeviceSessionManager;
import app.checkin.CheckInInteractor;
import app.checkin.api.CheckInApi;
import bridge.CoroutineBridge;
import app.common.ScaleValues;
import app.compat.PermissionChecker;
import app.content.manager.ContentCleaner;
import app.content.manager.ContentRecipeResolver;
import app.content.manager.ContentStore;
import app.content.manager.ProjectInfo;
import app.content.manager.ProjectsDataCleaner;
import androidx.compose.runtime.saveable.SaverScope;
import app.lorroren.color.ColorsRecipeState;
import app.lorroren.links.LinksRecipeState;
import app.location4.LocationService;
import app.mapping.IntegerMapper;
import app.navigation3.RouteController;
import app.network.ServiceInstance;
import app.onboarding.OnboardingCommand;
import container.api.ArgsBundle;
import app.project.ProjectConfig;
import app.recipe.CoreConfigurationSerializer;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.settings.LocalSettings;
import app.storage3.UrlPlaceholderResolver;
import app.sync.SyncTarget;
import app.util.Logger2;
import conditionchecker.ConditionChecker;
import deeplink.DeepLinkResolver;
import deferredcommand.DeferredCommandProcessor;
import dialogcommand.CommandDialogHandler;
import favorites.manager.FavoritesManager;
import localization.Localizer;
import navigation.initializer.FeatureResolver;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * Implements the raw Function2 so that one class can stand in for many binding lambdas. invoke
 * casts both Object arguments to whatever the chosen branch expects, so the caller must pair every
 * id with matching argument types. For example, id 7 given a Resolver instead of a Scope fails at
 * once with ClassCastException.
 */
public final class ModuleBindingFunction implements Function2 {
    /**
     * Picks the branch in invoke. Ids 0 to 23 each have their own case; every other value,
     * including -1 or 24, falls to the default branch that builds a DelegatingContentProcessor.
     * The field is final, so an instance never switches to another factory after construction.
     */
    public final int id;

    public ModuleBindingFunction(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                // checkNotNullParameter throws a NullPointerException carrying the quoted name
                // when the argument is null. A null resolver or bundle therefore fails here,
                // before any dependency is requested; the quoted names only appear in that
                // message.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindCommand");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Unit unit = Unit.INSTANCE;
                Object[] objArr = new Object[0];
                // Every Resolver-based lookup follows this pattern. resolveInstance gets the
                // Kotlin class, Unit.INSTANCE and a bundle copied from an empty array, so no
                // arguments reach the dependency's own factory. The result goes through
                // CoroutineBridge.runBlocking, and the cast throws ClassCastException if the
                // binding yields another type.
                RouteController routeController = (RouteController) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), unit, new ArgsBundle(Arrays.copyOf(objArr, objArr.length))));
                Object[] objArr2 = new Object[0];
                ProjectConfig projectConfig = (ProjectConfig) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectConfig.class), unit, new ArgsBundle(Arrays.copyOf(objArr2, objArr2.length))));
                Object[] objArr3 = new Object[0];
                CommandDialogHandler commandDialogHandler = (CommandDialogHandler) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(CommandDialogHandler.class), unit, new ArgsBundle(Arrays.copyOf(objArr3, objArr3.length))));
                Object[] objArr4 = new Object[0];
                LocationService locationService = (LocationService) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(LocationService.class), unit, new ArgsBundle(Arrays.copyOf(objArr4, objArr4.length))));
                Object[] objArr5 = new Object[0];
                SyncTarget syncTarget = (SyncTarget) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(SyncTarget.class), unit, new ArgsBundle(Arrays.copyOf(objArr5, objArr5.length))));
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // A fresh CoroutineScope backed by the IO dispatcher is created on every
                // invocation, so each attraction detail command built here gets its own scope
                // instead of sharing one with other instances.
                kotlinx.coroutines.CoroutineScope coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                Object[] objArr6 = new Object[0];
                Logger2 logger = (Logger2) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), unit, new ArgsBundle(Arrays.copyOf(objArr6, objArr6.length))));
                // Lookups run top to bottom, so if RouteController cannot be resolved none of the
                // later ones are attempted and no command is built.
                return new TicketmasterAttractionDetailCommand(routeController, projectConfig, commandDialogHandler, locationService, syncTarget, coroutineScope, logger);
            }
            case 1: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "params");
                Unit unit = Unit.INSTANCE;
                Object[] objArr = new Object[0];
                RouteController routeController = (RouteController) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), unit, new ArgsBundle(Arrays.copyOf(objArr, objArr.length))));
                Object[] objArr2 = new Object[0];
                FeatureResolver featureResolver = (FeatureResolver) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(FeatureResolver.class), unit, new ArgsBundle(Arrays.copyOf(objArr2, objArr2.length))));
                Object[] objArr3 = new Object[0];
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), unit, new ArgsBundle(Arrays.copyOf(objArr3, objArr3.length))));
                // The onboarding context comes from the caller's bundle, not from the resolver.
                // args must hold at least one element and the first must be an OnboardingContext,
                // or this throws ArrayIndexOutOfBoundsException or ClassCastException. Any further
                // elements are ignored.
                OnboardingContext onboardingContext = (OnboardingContext) argsBundle.args[0];
                KClass urlPlaceholderResolverClass = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                // No UrlPlaceholderResolver is resolved while the command is built. Instead, a
                // TypeKey made from its Kotlin class, the resolver and Unit is handed to
                // OnboardingCommand in that position.
                TypeKey urlPlaceholderResolver = new TypeKey<>(urlPlaceholderResolverClass, resolver, unit);
                Object[] objArr4 = new Object[0];
                Logger2 logger = (Logger2) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), unit, new ArgsBundle(Arrays.copyOf(objArr4, objArr4.length))));
                return new OnboardingCommand(routeController, featureResolver, conditionChecker, urlPlaceholderResolver, onboardingContext, logger);
            }
            case 2: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // Has no dependencies, so the resolver and bundle are only null-checked. Each call
                // constructs a new ColorsRecipeState; keeping a single instance depends on how the
                // caller uses this binding.
                return new ColorsRecipeState();
            }
            case 3: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // Same shape as case 2, producing a new LinksRecipeState on each call.
                return new LinksRecipeState();
            }
            case 4:
                // Passes the arguments, cast to Koin's Scope and ParametersHolder, to
                // NetworkModuleKt.f and returns its result unchanged. Arguments of other types
                // throw ClassCastException here.
                return NetworkModuleKt.f((Scope) obj, (ParametersHolder) obj2);
            case 5: {
                File file = (File) obj;
                IOException iOException = (IOException) obj2;
                Intrinsics.checkNotNullParameter(file, "<unused var>");
                Intrinsics.checkNotNullParameter(iOException, "exception");
                // sneakyThrow never returns normally; it throws this same IOException object,
                // which reaches the caller unwrapped even though invoke declares no checked
                // exceptions. The throw keyword only lets the compiler treat the branch as
                // finished. The File is null-checked but otherwise unused.
                throw sneakyThrow(iOException);
            }
            case 6: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // Koin's get with a null qualifier and null parameters asks for the default
                // Context definition. The caller's ParametersHolder is ignored, so nothing per
                // call can change how BrandLogoHelper is built.
                Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new BrandLogoHelper(context);
            }
            case 7: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) scope.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                // Cases 7, 8 and 9 each wrap the default AssignSenderRepository definition in a
                // different use case. Whether the three share one repository object depends on how
                // that definition is declared.
                return new CanLaunchTransferFlowFromStep1UseCase(assignSenderRepository);
            }
            case 8: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) scope.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new GetContactDetailsUseCase(assignSenderRepository);
            }
            case 9: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) scope.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new ResetOwnerTicketsUseCase(assignSenderRepository);
            }
            case 10: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                CancelTransferRemoteDataSource cancelTransferRemoteDataSource = (CancelTransferRemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(CancelTransferRemoteDataSource.class), null, null);
                // Builds the cancel-transfer repository on top of the remote data source taken
                // from the scope. No caller parameters are used.
                return new CancelTransferRepositoryImpl(cancelTransferRemoteDataSource);
            }
            case 11: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                PendingTransfersRepository pendingTransfersRepository = (PendingTransfersRepository) scope.get(Reflection.getOrCreateKotlinClass(PendingTransfersRepository.class), null, null);
                // The view model receives only the pending transfers repository. Case 12 requests
                // the same type with the same null qualifier, so both draw on one definition.
                return new CreateTransferPollingViewModel(pendingTransfersRepository);
            }
            case 12: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                PendingTransfersRepository pendingTransfersRepository = (PendingTransfersRepository) scope.get(Reflection.getOrCreateKotlinClass(PendingTransfersRepository.class), null, null);
                AcceptTransferPollingUseCase acceptTransferPollingUseCase = (AcceptTransferPollingUseCase) scope.get(Reflection.getOrCreateKotlinClass(AcceptTransferPollingUseCase.class), null, null);
                // Pairs the pending transfers repository with the polling use case, both taken
                // from their default definitions, to build the accept use case.
                return new AcceptPendingTransferUseCase(pendingTransfersRepository, acceptTransferPollingUseCase);
            }
            case 13: {
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                StartDeviceBindingUseCase startDeviceBindingUseCase = (StartDeviceBindingUseCase) scope.get(Reflection.getOrCreateKotlinClass(StartDeviceBindingUseCase.class), null, null);
                SafetixDeviceBindingRepository safetixDeviceBindingRepository = (SafetixDeviceBindingRepository) scope.get(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRepository.class), null, null);
                CompleteDeviceBindingUseCase completeDeviceBindingUseCase = (CompleteDeviceBindingUseCase) scope.get(Reflection.getOrCreateKotlinClass(CompleteDeviceBindingUseCase.class), null, null);
                SignDeviceUseCase signDeviceUseCase = (SignDeviceUseCase) scope.get(Reflection.getOrCreateKotlinClass(SignDeviceUseCase.class), null, null);
                AttestDeviceKeyUseCase attestDeviceKeyUseCase = (AttestDeviceKeyUseCase) scope.get(Reflection.getOrCreateKotlinClass(AttestDeviceKeyUseCase.class), null, null);
                DeleteExistingDeviceKeyUseCase deleteExistingDeviceKeyUseCase = (DeleteExistingDeviceKeyUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteExistingDeviceKeyUseCase.class), null, null);
                // All six collaborators are looked up before the constructor runs. A missing
                // definition for any of them throws during lookup, so a partly built
                // BindDeviceUseCase is never returned.
                return new BindDeviceUseCase(startDeviceBindingUseCase, safetixDeviceBindingRepository, completeDeviceBindingUseCase, signDeviceUseCase, attestDeviceKeyUseCase, deleteExistingDeviceKeyUseCase);
            }
            case 14: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // ServiceCommandResolver takes no dependencies, so this provider only validates
                // its two arguments.
                return new ServiceCommandResolver();
            }
            case 15:
                // Like case 4, this hands the cast Scope and ParametersHolder to a module-level
                // function and returns its result as is.
                return CheckoutJavascriptInterfaceModuleKt.b((Scope) obj, (ParametersHolder) obj2);
            case 16: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] objArr = new Object[0];
                // Retrofit.create returns an implementation of the ServiceInstance interface whose
                // calls become HTTP requests built from the resolved Retrofit's configuration.
                // ServiceInstance must be an interface, otherwise create throws
                // IllegalArgumentException.
                Object create = ((Retrofit) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Retrofit.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(objArr, objArr.length))))).create(ServiceInstance.class);
                // checkNotNullExpressionValue throws NullPointerException if create returned null,
                // so callers never receive a null service.
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                return (ServiceInstance) create;
            }
            case 17:
                // Adapts IntegerMapper.map to a two-argument function. The first argument is the
                // mapper itself, the second the Integer to map, and the mapped value is returned
                // directly.
                return ((IntegerMapper) obj).map((Integer) obj2);
            case 18:
                // Delegates the cast Scope and ParametersHolder to a module-level function, as
                // cases 4 and 15 do.
                return TicketUseCaseModuleKt.b((Scope) obj, (ParametersHolder) obj2);
            case 19: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // changed & 3 reads the low two bits of the flags passed in. With changed = 2, the
                // first argument is false and changed & 1 is 0, so the composer may report that
                // nothing needs to run and skipToGroupEnd moves past the group. With changed = 3
                // or 0, the first argument is true.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                // The group has no content of its own, so both paths end by returning Unit.
                return Unit.INSTANCE;
            }
            case 20: {
                SaverScope densityScope = (SaverScope) obj;
                // The SaverScope is not consulted. Saving a Scale keeps only its level field, so
                // any other state in the Scale does not survive a save and restore.
                return ((ScaleValues.Scale) obj2).level;
            }
            case 21: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Unit unit = Unit.INSTANCE;
                Object[] objArr = new Object[0];
                // Eleven dependencies are requested one after another, each blocking through
                // CoroutineBridge.runBlocking. Building this view model therefore costs eleven
                // sequential lookups on the calling thread.
                CheckInApi checkInApi = (CheckInApi) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(CheckInApi.class), unit, new ArgsBundle(Arrays.copyOf(objArr, objArr.length))));
                Object[] objArr2 = new Object[0];
                PermissionChecker permissionChecker = (PermissionChecker) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(PermissionChecker.class), unit, new ArgsBundle(Arrays.copyOf(objArr2, objArr2.length))));
                Object[] objArr3 = new Object[0];
                Localizer localizer = (Localizer) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), unit, new ArgsBundle(Arrays.copyOf(objArr3, objArr3.length))));
                Object[] objArr4 = new Object[0];
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), unit, new ArgsBundle(Arrays.copyOf(objArr4, objArr4.length))));
                Object[] objArr5 = new Object[0];
                DeepLinkResolver deepLinkResolver = (DeepLinkResolver) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(DeepLinkResolver.class), unit, new ArgsBundle(Arrays.copyOf(objArr5, objArr5.length))));
                Object[] objArr6 = new Object[0];
                RouteController routeController = (RouteController) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), unit, new ArgsBundle(Arrays.copyOf(objArr6, objArr6.length))));
                Object[] objArr7 = new Object[0];
                LocalSettings localSettings = (LocalSettings) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(LocalSettings.class), unit, new ArgsBundle(Arrays.copyOf(objArr7, objArr7.length))));
                Object[] objArr8 = new Object[0];
                ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectInfo.class), unit, new ArgsBundle(Arrays.copyOf(objArr8, objArr8.length))));
                Object[] objArr9 = new Object[0];
                DeferredCommandProcessor deferredCommandProcessor = (DeferredCommandProcessor) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(DeferredCommandProcessor.class), unit, new ArgsBundle(Arrays.copyOf(objArr9, objArr9.length))));
                Object[] objArr10 = new Object[0];
                DeviceSessionManager deviceSessionManager = (DeviceSessionManager) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(DeviceSessionManager.class), unit, new ArgsBundle(Arrays.copyOf(objArr10, objArr10.length))));
                Object[] objArr11 = new Object[0];
                Logger2 logger = (Logger2) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), unit, new ArgsBundle(Arrays.copyOf(objArr11, objArr11.length))));
                // The lookup order above differs from this constructor's argument order:
                // localSettings, projectInfo and deviceSessionManager come before the URL and deep
                // link resolvers here. Lookup order only decides which failure surfaces first.
                return new CheckInInteractor(checkInApi, permissionChecker, localizer, localSettings, projectInfo, deviceSessionManager, urlPlaceholderResolver, deepLinkResolver, routeController, deferredCommandProcessor, logger);
            }
            case 22:
                // Passes the cast Scope and ParametersHolder through to a module-level function
                // and returns whatever it produces.
                return CategoryUseCaseModuleKt.e((Scope) obj, (ParametersHolder) obj2);
            case 23: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] objArr = new Object[0];
                // The second argument is the string "MyActivities", where every other Resolver
                // lookup passes Unit.INSTANCE. This asks for a FavoritesManager distinguished by
                // that value, not the one requested with Unit.
                FavoritesManager favoritesManager = (FavoritesManager) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyActivities", new ArgsBundle(Arrays.copyOf(objArr, objArr.length))));
                // The condition is built around that specific FavoritesManager, so its answers
                // depend on that binding and not on any other favorites instance.
                return new IsInMyActivitiesCondition(favoritesManager);
            }
            default: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Unit unit = Unit.INSTANCE;
                Object[] objArr = new Object[0];
                // The default branch handles every id not listed above. Its seven lookups each use
                // Unit and an empty bundle, like the other Resolver branches.
                ContentCleaner contentCleaner = (ContentCleaner) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ContentCleaner.class), unit, new ArgsBundle(Arrays.copyOf(objArr, objArr.length))));
                Object[] objArr2 = new Object[0];
                ContentRecipeResolver contentRecipeResolver = (ContentRecipeResolver) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ContentRecipeResolver.class), unit, new ArgsBundle(Arrays.copyOf(objArr2, objArr2.length))));
                Object[] objArr3 = new Object[0];
                ContentStore contentStore = (ContentStore) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ContentStore.class), unit, new ArgsBundle(Arrays.copyOf(objArr3, objArr3.length))));
                Object[] objArr4 = new Object[0];
                CoreConfigurationSerializer coreConfigurationSerializer = (CoreConfigurationSerializer) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(CoreConfigurationSerializer.class), unit, new ArgsBundle(Arrays.copyOf(objArr4, objArr4.length))));
                Object[] objArr5 = new Object[0];
                ProjectsDataCleaner projectsDataCleaner = (ProjectsDataCleaner) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectsDataCleaner.class), unit, new ArgsBundle(Arrays.copyOf(objArr5, objArr5.length))));
                Object[] objArr6 = new Object[0];
                // Context is obtained here through the Resolver, while case 6 gets it from a Koin
                // Scope. The two branches use different lookup types for the same class.
                Context context = (Context) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), unit, new ArgsBundle(Arrays.copyOf(objArr6, objArr6.length))));
                Object[] objArr7 = new Object[0];
                Logger2 logger = (Logger2) CoroutineBridge.runBlocking(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), unit, new ArgsBundle(Arrays.copyOf(objArr7, objArr7.length))));
                // Arguments are passed in the same order they were resolved, so a failure in an
                // early lookup, such as ContentCleaner, prevents the later ones from running.
                return new DelegatingContentProcessor(contentCleaner, contentRecipeResolver, contentStore, coreConfigurationSerializer, projectsDataCleaner, context, logger);
            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it checks nothing and the original Throwable is
        // thrown as is. At the call site T is inferred as RuntimeException, so the compiler treats
        // the throw as unchecked. The RuntimeException return type lets callers write throw
        // sneakyThrow(e) to end their branch.
        throw (T) thrown;
    }
}
