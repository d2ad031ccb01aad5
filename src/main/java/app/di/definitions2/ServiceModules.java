/*
 * Builds dependency-injection instances from one switch: each object carries a fixed selector, and
 * invoke uses it to pick which object to construct from its two arguments. Koin cases receive a
 * Scope and a ParametersHolder and pull each dependency with scope.get by Kotlin class. The other
 * cases receive a Resolver and an ArgsBundle, look each dependency up by class, qualifier and an
 * empty argument bundle, and unwrap the result through CoroutineBridge. No state is shared beyond
 * the selector. Every dependency named in a case must already be resolvable when that case runs,
 * because lookups happen only inside invoke.
 */
package app.di.definitions2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import bridge.CoroutineBridge;
import buildinfo.BuildInfoProvider;
import app.compose.lambdas.SwitchingFunction0;
import config.AppConfig;
import app.content.manager.ContentManager;
import app.dispatch.MultiCaseSupplier;
import app.draftcontent.DraftContentManager;
import app.holders.ValueHolder;
import app.lambdas.InstallmentsPaymentFirstCallback;
import localization.Localizer;
import app.meta.AppVersionInfo;
import app.navigation3.RouteController;
import container.api.ArgsBundle;
import app.providers.ResolverProvider;
import app.recipe.CoreConfigurationSerializer;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.scopes.ReceiverScope;
import app.storage3.InMemoryStorage;
import app.storage3.PersistentLocalStorage;
import app.storage3.SharedPrefsStorage;
import app.storage3.UrlPlaceholderResolver;
import app.util.LogUtils;
import app.util.Logger2;
import core.AppUtils;

import com.allevan.leapmobile.core.conditions.ConditionInfo;
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.core.content.ota.ConcreteOTAManager;
import com.allevan.leapmobile.core.localstorage.LoadPreferencesBlock;
import com.allevan.leapmobile.core.localstorage.LocalStorageAssembly;
import com.allevan.leapmobile.core.recipe.CoreConfiguration;
import com.allevan.leapmobile.pelvalia.account.registration.PelvaliaRegisteredCondition;
import com.allevan.maps.common.IsInMyLocationsCondition;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutViewModelModuleKt;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource;
import com.dranotix.tickets.util.BrandLogoHelper;

import conditionchecker.ConditionEvaluator;

import favorites.manager.FavoritesManager;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

import notification.repository.RegistrationClient;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import ota.repository.OtaRepository;

import secrets.Secrets;

/**
 * One two-argument function whose behaviour is chosen by moduleIndex, so a single class serves as
 * many separate factory lambdas.
 */
public final class ServiceModules implements Function2 {

    /**
     * Selects the case in invoke. Values 0 through 17 map to their own branches, and any other
     * value, including negatives, reaches the default OTA-manager branch. It is final, so an
     * instance always builds the same kind of object.
     */
    public final int moduleIndex;

    /**
     * The index is not range-checked here; an unmatched value only takes effect later, as the
     * default branch of invoke.
     */
    public ServiceModules(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    /**
     * The runtime types of arg1 and arg2 depend on the case: a Scope and ParametersHolder, a
     * Resolver and ArgsBundle, or a ReceiverScope and ValueHolder. The casts at the top of each
     * case throw ClassCastException if a caller passes the wrong pair for this selector.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (moduleIndex) {
            case 0: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                // Passes both arguments on unchanged and returns whatever that function builds;
                // unlike the neighbouring cases, no null checks run here first.
                return NetworkModuleKt.g(scope, parameters);
            }
            case 1: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                // Both checks throw if an argument is null, so a non-null ParametersHolder is
                // required even though this case reads nothing from it.
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Each call builds a new repository, and its remote data source comes from the
                // scope with a null qualifier and null parameters.
                return new com.dranotix.tickets.newarchitecture.orders.data.EventSecureTicketsRepositoryImpl((com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource.class), null, null));
            }
            case 2: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The dependency is looked up by its interface type, so whichever implementation
                // the scope binds for AssignSenderRepository is injected into the use case.
                return new com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase((com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository.class), null, null));
            }
            case 3: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Two dependencies are fetched in constructor order: the Android Context first,
                // then the current-user repository.
                return new com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl(
                        (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                        (com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository.class), null, null)
                );
            }
            case 4: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                // The receiver label differs from the factory cases, but the null checks and the
                // scope lookups work the same way.
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return new com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel(
                        (com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase.class), null, null),
                        (com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper.class), null, null),
                        (com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager.class), null, null)
                );
            }
            case 5: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // All four collaborators come from the same scope. Their order must match the view
                // model's constructor parameters, since each is cast to the type expected at that
                // position.
                return new com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel(
                        (com.dranotix.tickets.login.TokenManager) scope.get(Reflection.getOrCreateKotlinClass(com.dranotix.tickets.login.TokenManager.class), null, null),
                        (BrandLogoHelper) scope.get(Reflection.getOrCreateKotlinClass(BrandLogoHelper.class), null, null),
                        (UserInfoManager) scope.get(Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null),
                        (ConfigManager) scope.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null)
                );
            }
            case 6: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return new com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase(
                        (PSDKBridge) scope.get(Reflection.getOrCreateKotlinClass(PSDKBridge.class), null, null)
                );
            }
            case 7: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The three cache sources are resolved one after another as constructor arguments,
                // so a failed lookup for any of them stops construction before the cache object
                // exists.
                return new com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl(
                        (TicketsSource) scope.get(Reflection.getOrCreateKotlinClass(TicketsSource.class), null, null),
                        (AssignSource) scope.get(Reflection.getOrCreateKotlinClass(AssignSource.class), null, null),
                        (ContactsSource) scope.get(Reflection.getOrCreateKotlinClass(ContactsSource.class), null, null)
                );
            }
            case 8: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The four Safetix data sources are resolved in argument order: binding remote,
                // binding local, attestation remote, then device key local.
                return new SafetixDeviceBindingRepositoryImpl(
                        (SafetixDeviceBindingRemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRemoteDataSource.class), null, null),
                        (SafetixDeviceBindingLocalDataSource) scope.get(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingLocalDataSource.class), null, null),
                        (SafetixAttestationRemoteDataSource) scope.get(Reflection.getOrCreateKotlinClass(SafetixAttestationRemoteDataSource.class), null, null),
                        (SafetixDeviceKeyLocalDataSource) scope.get(Reflection.getOrCreateKotlinClass(SafetixDeviceKeyLocalDataSource.class), null, null)
                );
            }
            case 9: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                // Passes both arguments through unchanged, the same pattern as case 0.
                return CheckoutViewModelModuleKt.b(scope, parameters);
            }
            case 10: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                // From here on the arguments are a Resolver and an ArgsBundle. Each lookup below
                // uses an empty argument array, copied with Arrays.copyOf into a new zero-length
                // array, and Unit as the qualifier.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Object[] favoritesArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass favoritesClass = Reflection.getOrCreateKotlinClass(FavoritesManager.class);
                Object[] favoritesArgsCopy = Arrays.copyOf(favoritesArgs, 0);
                // The result of resolveInstance passes through CoroutineBridge.unwrap before the
                // cast, and the condition is built around that FavoritesManager.
                return new IsInMyLocationsCondition((FavoritesManager) CoroutineBridge.unwrap(resolver.resolveInstance(favoritesClass, unit, new ArgsBundle(favoritesArgsCopy))));
            }
            case 11: {
                ReceiverScope receiver = (ReceiverScope) arg1;
                // Returns the value held by the second argument. The receiver is cast but
                // otherwise ignored, so the cast only makes a wrong first argument fail early.
                return ((ValueHolder) arg2).value;
            }
            case 12: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Object[] contextArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgsCopy = Arrays.copyOf(contextArgs, 0);
                // Unlike the other lookups, this one reads getSecond() from the resolveInstance
                // result directly instead of going through CoroutineBridge.unwrap. The cast
                // accepts null, and that null is what the branch below tests.
                Context context = (Context) resolver.resolveInstance(contextClass, unit, new ArgsBundle(contextArgsCopy)).getSecond();
                Object storage;

                // A present Context selects disk-backed storage assembled from preferences, run
                // configuration and several resolved services. A null Context falls back to
                // InMemoryStorage, so this singleton is never null.
                if (context != null) {
                    LocalStorageAssembly.Companion.getClass();
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                    // runBlocking blocks the calling thread until LoadPreferencesBlock finishes
                    // with the given Context. Its result is then null-checked and used as the
                    // SharedPreferences behind SharedPrefsStorage.
                    Object preferencesResult = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new LoadPreferencesBlock(context, null));
                    Intrinsics.checkNotNullExpressionValue(preferencesResult, "runBlocking(...)");
                    SharedPreferences preferences = (SharedPreferences) preferencesResult;
                    SharedPrefsStorage sharedPrefsStorage = new SharedPrefsStorage(preferences);

                    Object[] runConfigurationArgs = new Object[0];
                    KClass runConfigurationClass = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
                    Object[] runConfigurationArgsCopy = Arrays.copyOf(runConfigurationArgs, 0);
                    // Only the Content part of the resolved run configuration is kept and handed
                    // to the storage.
                    RunConfiguration.Content content = ((RunConfiguration) CoroutineBridge.unwrap(resolver.resolveInstance(runConfigurationClass, unit, new ArgsBundle(runConfigurationArgsCopy)))).getContent();
                    KClass contentManagerClass = Reflection.getOrCreateKotlinClass(ContentManager.class);
                    // ContentManager and RegistrationClient are not resolved here. Instead, the
                    // storage receives keys made of class, resolver and qualifier.
                    TypeKey contentManagerKey = new TypeKey<>(contentManagerClass, resolver, unit);
                    KClass registrationClientClass = Reflection.getOrCreateKotlinClass(RegistrationClient.class);
                    TypeKey registrationClientKey = new TypeKey<>(registrationClientClass, resolver, unit);
                    Object[] buildInfoArgs = new Object[0];
                    KClass buildInfoClass = Reflection.getOrCreateKotlinClass(BuildInfoProvider.class);
                    Object[] buildInfoArgsCopy = Arrays.copyOf(buildInfoArgs, 0);
                    BuildInfoProvider buildInfoProvider = (BuildInfoProvider) CoroutineBridge.unwrap(resolver.resolveInstance(buildInfoClass, unit, new ArgsBundle(buildInfoArgsCopy)));
                    Object[] jsonArgs = new Object[0];
                    KClass jsonClass = Reflection.getOrCreateKotlinClass(kotlinx.serialization.json.Json.class);
                    Object[] jsonArgsCopy = Arrays.copyOf(jsonArgs, 0);
                    // Json is looked up with the qualifier "localStorage" rather than Unit, so the
                    // lookup goes to that named binding.
                    kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) CoroutineBridge.unwrap(resolver.resolveInstance(jsonClass, "localStorage", new ArgsBundle(jsonArgsCopy)));
                    // Argument order follows the constructor: preferences wrapper, Context,
                    // content, the two keys, build info, then Json.
                    storage = new PersistentLocalStorage(sharedPrefsStorage, context, content, contentManagerKey, registrationClientKey, buildInfoProvider, json);
                } else {
                    storage = new InMemoryStorage();
                }
                return storage;
            }
            case 13: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // This case has no dependencies; a new feature object is returned on every call.
                return new com.allevan.maps.locationlist.LocationListFeature();
            }
            case 14: {
                Scope scope = (Scope) arg1;
                ParametersHolder parameters = (ParametersHolder) arg2;
                return DeepLinkViewModelModuleKt.f(scope, parameters);
            }
            case 15: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Object[] contextArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgsCopy = Arrays.copyOf(contextArgs, 0);
                // The Context is unwrapped without a null check, so this case requires a bound
                // Context, and getPackageManager is called on it directly.
                Context context = (Context) CoroutineBridge.unwrap(resolver.resolveInstance(contextClass, unit, new ArgsBundle(contextArgsCopy)));
                PackageManager packageManager = context.getPackageManager();
                String versionName;

                // Any Throwable from the package lookup is caught and logged, and the name becomes
                // "unknownName". A successful lookup whose versionName is null yields "" instead.
                // For example, a package with no version name gives "", while a throwing lookup
                // gives "unknownName".
                try {
                    versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;

                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (Throwable throwable) {
                    // The logger comes from the application object cast to AppConfig, not from the
                    // resolver, and the message and tag are fixed strings.
                    LogUtils.logError(((AppConfig) AppUtils.getApp()).logger, "Error resolving package info", "PelvaliaAssembly", throwable);
                    versionName = "unknownName";
                }

                // The package name is read again outside the try, so a failure there is not
                // caught, and the check throws if it is null.
                String packageName = context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                ResolverProvider provider = new ResolverProvider(resolver, 12);
                Intrinsics.checkNotNullExpressionValue(Build.VERSION.RELEASE, "RELEASE");

                // versionName is non-null here, because both fallbacks above assign a string. The
                // last two arguments wrap the same resolver, each built with a fixed selector.
                return new AppVersionInfo(versionName, packageName, provider, new SwitchingFunction0(resolver, 15), new MultiCaseSupplier(resolver, 15));
            }
            case 16: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Builds the overlay from six services, each resolved with Unit and an empty
                // argument bundle in the same order as the constructor parameters.
                Object[] contentManagerArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass contentManagerClass = Reflection.getOrCreateKotlinClass(ContentManager.class);
                Object[] contentManagerArgsCopy = Arrays.copyOf(contentManagerArgs, 0);
                ContentManager contentManager = (ContentManager) CoroutineBridge.unwrap(resolver.resolveInstance(contentManagerClass, unit, new ArgsBundle(contentManagerArgsCopy)));
                Object[] draftContentManagerArgs = new Object[0];
                KClass draftContentManagerClass = Reflection.getOrCreateKotlinClass(DraftContentManager.class);
                Object[] draftContentManagerArgsCopy = Arrays.copyOf(draftContentManagerArgs, 0);
                DraftContentManager draftContentManager = (DraftContentManager) CoroutineBridge.unwrap(resolver.resolveInstance(draftContentManagerClass, unit, new ArgsBundle(draftContentManagerArgsCopy)));
                Object[] routeControllerArgs = new Object[0];
                KClass routeControllerClass = Reflection.getOrCreateKotlinClass(RouteController.class);
                Object[] routeControllerArgsCopy = Arrays.copyOf(routeControllerArgs, 0);
                RouteController routeController = (RouteController) CoroutineBridge.unwrap(resolver.resolveInstance(routeControllerClass, unit, new ArgsBundle(routeControllerArgsCopy)));
                Object[] localizerArgs = new Object[0];
                KClass localizerClass = Reflection.getOrCreateKotlinClass(Localizer.class);
                Object[] localizerArgsCopy = Arrays.copyOf(localizerArgs, 0);
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(resolver.resolveInstance(localizerClass, unit, new ArgsBundle(localizerArgsCopy)));
                Object[] callbackArgs = new Object[0];
                KClass callbackClass = Reflection.getOrCreateKotlinClass(InstallmentsPaymentFirstCallback.class);
                Object[] callbackArgsCopy = Arrays.copyOf(callbackArgs, 0);
                InstallmentsPaymentFirstCallback installmentsPaymentFirstCallback = (InstallmentsPaymentFirstCallback) CoroutineBridge.unwrap(resolver.resolveInstance(callbackClass, unit, new ArgsBundle(callbackArgsCopy)));
                Object[] placeholderResolverArgs = new Object[0];
                KClass placeholderResolverClass = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                Object[] placeholderResolverArgsCopy = Arrays.copyOf(placeholderResolverArgs, 0);
                // The URL placeholder resolver is resolved inline as the last constructor
                // argument, after the other five are already in hand.
                return new app.ui2.ConcreteAppOverlay(contentManager, draftContentManager, routeController, localizer, installmentsPaymentFirstCallback, (UrlPlaceholderResolver) CoroutineBridge.unwrap(resolver.resolveInstance(placeholderResolverClass, unit, new ArgsBundle(placeholderResolverArgsCopy))));
            }
            case 17: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Object[] conditionArgs = new Object[0];
                PelvaliaRegisteredCondition.Companion.getClass();
                // The lookup uses the registered-condition key as its qualifier instead of Unit,
                // selecting what is bound under that key.
                ConditionInfo.Key key = PelvaliaRegisteredCondition.key;
                KClass conditionEvaluatorClass = Reflection.getOrCreateKotlinClass(ConditionEvaluator.class);
                Object[] conditionArgsCopy = Arrays.copyOf(conditionArgs, 0);
                // The lookup names ConditionEvaluator but casts the result to
                // PelvaliaRegisteredCondition. Whatever is bound under this key must be that type, or
                // a ClassCastException is thrown.
                PelvaliaRegisteredCondition pelvaliaRegisteredCondition = (PelvaliaRegisteredCondition) CoroutineBridge.unwrap(resolver.resolveInstance(conditionEvaluatorClass, key, new ArgsBundle(conditionArgsCopy)));
                Object[] placeholderResolverArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass placeholderResolverClass = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                Object[] placeholderResolverArgsCopy = Arrays.copyOf(placeholderResolverArgs, 0);
                // The feature receives that condition and a separately resolved placeholder
                // resolver, the latter looked up with Unit.
                return new app.accountdeletion2.AccountDeletionFeature(pelvaliaRegisteredCondition, (UrlPlaceholderResolver) CoroutineBridge.unwrap(resolver.resolveInstance(placeholderResolverClass, unit, new ArgsBundle(placeholderResolverArgsCopy))));
            }
            // Handles every selector not matched above, including negatives and values past 17, by
            // building the OTA manager.
            default: {
                Resolver resolver = (Resolver) arg1;
                ArgsBundle parameters = (ArgsBundle) arg2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(parameters, "it");
                Object[] otaRepositoryArgs = new Object[0];
                Unit unit = Unit.INSTANCE;
                KClass otaRepositoryClass = Reflection.getOrCreateKotlinClass(OtaRepository.class);
                Object[] otaRepositoryArgsCopy = Arrays.copyOf(otaRepositoryArgs, 0);
                // OtaRepository, ContentManager, DraftContentManager and the run-configuration
                // content are all resolved before the configuration check, so they are looked up
                // even when this case then throws.
                OtaRepository otaRepository = (OtaRepository) CoroutineBridge.unwrap(resolver.resolveInstance(otaRepositoryClass, unit, new ArgsBundle(otaRepositoryArgsCopy)));
                Object[] contentManagerArgs = new Object[0];
                KClass contentManagerClass = Reflection.getOrCreateKotlinClass(ContentManager.class);
                Object[] contentManagerArgsCopy = Arrays.copyOf(contentManagerArgs, 0);
                ContentManager contentManager = (ContentManager) CoroutineBridge.unwrap(resolver.resolveInstance(contentManagerClass, unit, new ArgsBundle(contentManagerArgsCopy)));
                Object[] draftContentManagerArgs = new Object[0];
                KClass draftContentManagerClass = Reflection.getOrCreateKotlinClass(DraftContentManager.class);
                Object[] draftContentManagerArgsCopy = Arrays.copyOf(draftContentManagerArgs, 0);
                DraftContentManager draftContentManager = (DraftContentManager) CoroutineBridge.unwrap(resolver.resolveInstance(draftContentManagerClass, unit, new ArgsBundle(draftContentManagerArgsCopy)));
                Object[] runConfigurationArgs = new Object[0];
                KClass runConfigurationClass = Reflection.getOrCreateKotlinClass(RunConfiguration.class);
                Object[] runConfigurationArgsCopy = Arrays.copyOf(runConfigurationArgs, 0);
                RunConfiguration.Content content = ((RunConfiguration) CoroutineBridge.unwrap(resolver.resolveInstance(runConfigurationClass, unit, new ArgsBundle(runConfigurationArgsCopy)))).getContent();
                Object[] serializerArgs = new Object[0];
                KClass serializerClass = Reflection.getOrCreateKotlinClass(CoreConfigurationSerializer.class);
                Object[] serializerArgsCopy = Arrays.copyOf(serializerArgs, 0);
                // Reads the current value of the serializer's configuration, and that value may be
                // null.
                CoreConfiguration coreConfiguration = ((CoreConfigurationSerializer) CoroutineBridge.unwrap(resolver.resolveInstance(serializerClass, unit, new ArgsBundle(serializerArgsCopy)))).getConfiguration().getValue();

                // The configuration, its Ota section and that section's URL must all be non-null.
                // If any one is null, control falls through to the exception below. For example, a
                // configuration with an Ota section but no URL throws rather than returning a
                // manager.
                if (coreConfiguration != null) {
                    CoreConfiguration.Ota ota = coreConfiguration.getOta();
                    if (ota != null) {
                        String url = ota.getUrl();

                        if (url != null) {
                            // Secrets and the logger are resolved only after a URL is known, so
                            // these bindings are not touched on the throwing path.
                            Object[] secretsArgs = new Object[0];
                            KClass secretsClass = Reflection.getOrCreateKotlinClass(Secrets.class);
                            Object[] secretsArgsCopy = Arrays.copyOf(secretsArgs, 0);
                            Secrets secrets = (Secrets) CoroutineBridge.unwrap(resolver.resolveInstance(secretsClass, unit, new ArgsBundle(secretsArgsCopy)));
                            Object[] loggerArgs = new Object[0];
                            KClass loggerClass = Reflection.getOrCreateKotlinClass(Logger2.class);
                            Object[] loggerArgsCopy = Arrays.copyOf(loggerArgs, 0);
                            Logger2 logger = (Logger2) CoroutineBridge.unwrap(resolver.resolveInstance(loggerClass, unit, new ArgsBundle(loggerArgsCopy)));
                            return new ConcreteOTAManager(otaRepository, contentManager, draftContentManager, content, url, secrets, logger);
                        }
                    }
                }

                // Reached only when one of the three nested values is missing; the caller gets an
                // IllegalStateException instead of a manager.
                throw new IllegalStateException("A content should be applied before instantiating ConcreteOTAManager");
            }
        }
    }

}
