/*
 * Builds objects for a dependency container: each DefinitionFactory instance holds one fixed
 * index, and invoke switches on it to run one construction recipe. Two kinds of caller are served.
 * Koin-style cases receive a Scope and a ParametersHolder and fetch collaborators with Scope.get.
 * Resolver-style cases receive a Resolver and an ArgsBundle and resolve each collaborator through
 * resolveInstance, unwrapping it with CoroutineBridge.awaitValue. Cases 14 and 19 are plain helper
 * functions instead: one turns an IntPair into a list, the other reads a character from a
 * CharSequence.
 */
package app.di.bindings2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import bridge.CoroutineBridge;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.allevan.app.location.GeofenceBroadcastReceiver;
import com.allevan.leapmobile.core.content.initialcontent.InitialContentLoader;
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.purchase.internal.data.discovery.di.DiscoveryModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutMapperModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.config.TmxLoginConfigManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanCancelUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository;
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetResaleEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetUpgradeEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase;
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase;

import app.lambdas.IKViewBuilder;

import app.storage.StorageManager;

import app.content.manager.ContentManager;

import app.lorroren.color.ColorsRecipe;
import app.lorroren.color.ColorsRecipeState;

import lorroren.color.ColorProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import images.ImageService;

import playservices.GmsConstants;

import location.CollectionUtils;
import location.GeofencingApiClient;
import location.LocationApi;

import geolocation.GeolocationProvider;
import location2.NoOpGeolocationProvider;

import localization.Localizer;

import logging.Logger;
import logging.LoggerExtensions;

import secrets.Secrets;

import app.location.support.LocationConfigurationHolder;

import app.maps.MapsState;

import app.resolution.Resolver;

import pairs.IntPair;

import container.api.ArgsBundle;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Implements the two-argument function interface, so one class can stand in for many lambdas; the
 * index passed in picks which body runs. The caller must pair each index with the argument types
 * its case casts to, or invoke fails with a ClassCastException.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Chosen once at construction and never changed, so a given instance runs the same case on
     * every call. Indexes 0 to 19 select the numbered cases; 20 and any other value, including
     * negatives, fall to the default case.
     */
    public final int bindingIndex;

    public DefinitionFactory(int bindingIndex) {
        this.bindingIndex = bindingIndex;
    }

    /**
     * The first argument is the receiver (a Scope, Resolver, CharSequence or unused), and the
     * second is the argument (a ParametersHolder, ArgsBundle, IntPair or Integer). Each case
     * returns a new object or a computed value and keeps no state between calls.
     */
    @Override
    public final Object invoke(Object scope, Object args) {
        switch (this.bindingIndex) {
            case 0:
                // Delegates the whole recipe to a module function, passing both arguments through
                // unchanged after casting them.
                return DiscoveryModuleKt.a((Scope) scope, (ParametersHolder) args);
            case 1:
                Resolver bindRecipe = (Resolver) scope;
                ArgsBundle it = (ArgsBundle) args;
                Intrinsics.checkNotNullParameter(bindRecipe, "$this$bindRecipe");
                Intrinsics.checkNotNullParameter(it, "it");
                // Resolves ColorsRecipeState with a Unit marker and an empty ArgsBundle, the same
                // pattern every Resolver case uses, and wraps the unwrapped result in a new
                // ColorsRecipe.
                return new ColorsRecipe((ColorsRecipeState) CoroutineBridge.awaitValue(bindRecipe.resolveInstance(Reflection.getOrCreateKotlinClass(ColorsRecipeState.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            case 2:
                return NetworkModuleKt.r((Scope) scope, (ParametersHolder) args);
            case 3:
                Scope factory = (Scope) scope;
                ParametersHolder it2 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                // The parameters holder is only null-checked; the label marks it as unused, so no
                // runtime parameters reach this recipe.
                Intrinsics.checkNotNullParameter(it2, "<unused var>");
                // Fetches three eligibility use cases from the same scope, with no qualifier and
                // no parameters, in constructor order: transfer, resale, upgrade. Koin throws if
                // any of them has no definition.
                return new GetOrderActionEligibilitiesUseCase((GetTransferEligibilityUseCase) factory.get(Reflection.getOrCreateKotlinClass(GetTransferEligibilityUseCase.class), null, null), (GetResaleEligibilityUseCase) factory.get(Reflection.getOrCreateKotlinClass(GetResaleEligibilityUseCase.class), null, null), (GetUpgradeEligibilityUseCase) factory.get(Reflection.getOrCreateKotlinClass(GetUpgradeEligibilityUseCase.class), null, null));
            case 4:
                Scope factory2 = (Scope) scope;
                ParametersHolder it3 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(it3, "<unused var>");
                // Needs only the AssignSenderRepository from the scope; case 6 builds
                // GetOwnerCanCancelUseCase from the same dependency.
                return new ConfirmOwnerTicketsUseCase((AssignSenderRepository) factory2.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 5:
                Scope factory3 = (Scope) scope;
                ParametersHolder it4 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(it4, "<unused var>");
                // The Context is looked up in the scope like any other binding, so the container
                // must have a Context registered.
                return new LegacySendSellButtonsModuleResaleUseCase((Context) factory3.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ConfigManager) factory3.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (GetBaseUserOrderURLUseCase) factory3.get(Reflection.getOrCreateKotlinClass(GetBaseUserOrderURLUseCase.class), null, null));
            case 6:
                Scope factory4 = (Scope) scope;
                ParametersHolder it5 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory4, "$this$factory");
                Intrinsics.checkNotNullParameter(it5, "<unused var>");
                return new GetOwnerCanCancelUseCase((AssignSenderRepository) factory4.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 7:
                Scope single = (Scope) scope;
                ParametersHolder it6 = (ParametersHolder) args;
                // The receiver label differs from the factory cases, but the lookup is the same:
                // the login config manager is built from the data storage found in the scope.
                Intrinsics.checkNotNullParameter(single, "$this$single");
                Intrinsics.checkNotNullParameter(it6, "<unused var>");
                return new TmxLoginConfigManager((TmxObjectDataStorage) single.get(Reflection.getOrCreateKotlinClass(TmxObjectDataStorage.class), null, null));
            case 8:
                Scope factory5 = (Scope) scope;
                ParametersHolder it7 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory5, "$this$factory");
                Intrinsics.checkNotNullParameter(it7, "<unused var>");
                // Has no dependencies; the scope and parameters are checked for null and otherwise
                // ignored.
                return new FormatPurchaseDateUseCase();
            case 9:
                Scope factory6 = (Scope) scope;
                ParametersHolder it8 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory6, "$this$factory");
                Intrinsics.checkNotNullParameter(it8, "<unused var>");
                return new CreateTransferPollingUseCase((PendingTransfersRepository) factory6.get(Reflection.getOrCreateKotlinClass(PendingTransfersRepository.class), null, null));
            case 10:
                Scope factory7 = (Scope) scope;
                ParametersHolder it9 = (ParametersHolder) args;
                Intrinsics.checkNotNullParameter(factory7, "$this$factory");
                Intrinsics.checkNotNullParameter(it9, "<unused var>");
                // Both the key repository and the recovery use case come from the scope, so they
                // must be bound before this definition is resolved.
                return new FindDeviceKeyUseCase((SafetixDeviceKeyRepository) factory7.get(Reflection.getOrCreateKotlinClass(SafetixDeviceKeyRepository.class), null, null), (RecoverDeviceKeyUseCase) factory7.get(Reflection.getOrCreateKotlinClass(RecoverDeviceKeyUseCase.class), null, null));
            case 11:
                return CheckoutMapperModuleKt.a((Scope) scope, (ParametersHolder) args);
            case 12:
                Resolver bindSingleton = (Resolver) scope;
                ArgsBundle it10 = (ArgsBundle) args;
                Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it10, "it");
                // Both arguments are checked but unused; MapsState is built with no collaborators.
                return new MapsState();
            case 13:
                Resolver bindSingleton2 = (Resolver) scope;
                ArgsBundle it11 = (ArgsBundle) args;
                Intrinsics.checkNotNullParameter(bindSingleton2, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it11, "it");
                // The Context is resolved first because the Play Services check just below needs
                // it; the Logger is needed on both branches.
                Context context = (Context) CoroutineBridge.awaitValue(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Logger logger = (Logger) CoroutineBridge.awaitValue(bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Logger.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Object locationProvider;
                // A result of 0 is ConnectionResult.SUCCESS; any other status, such as missing or
                // outdated services, takes the else branch.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                    int clientVersion = GmsConstants.clientVersion;
                    Api api = LocationApi.api;
                    Api.ApiOptions.NoOptions options = Api.ApiOptions.NO_OPTIONS;
                    GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                    // The geofencing client and the location client below are built with the same
                    // Api, no options and default settings.
                    GeofencingApiClient geofencingClient = new GeofencingApiClient(context, api, options, settings);
                    Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
                    // The explicit receiver class plus a fixed action gives a stable intent
                    // identity, so repeated builds with request code 0 refer to the same
                    // PendingIntent.
                    intent.setAction("com.allevan.app.ACTION_GEOFENCE_EVENT");
                    // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent keep its
                    // identity while its extras are replaced; FLAG_MUTABLE lets the system fill in
                    // extras when it delivers.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
                    LocationApi locationClient = new LocationApi(context, api, options, settings);
                    // Combines the geofencing client, the broadcast intent, the location client
                    // and the logger into the working provider.
                    locationProvider = new GeolocationProvider(geofencingClient, broadcast, locationClient, logger);
                } else {
                    // Logs the reason before falling back, so the missing location support can be
                    // seen at runtime instead of failing silently.
                    LoggerExtensions.log(logger, "Google Play Services unavailable \u2014 location features are disabled", null, 6);
                    // Callers get an object of the same binding in both cases and do not need
                    // their own check for Play Services.
                    locationProvider = new NoOpGeolocationProvider();
                }
                return locationProvider;
            case 14:
                // Not a container recipe: it casts both halves of the pair to Integer and returns
                // them in order, so a pair of 3 and 7 yields the list [3, 7].
                return CollectionUtils.listOf((Integer) ((IntPair) args).first(), (Integer) ((IntPair) args).second());
            case 15:
                Resolver bindSingleton3 = (Resolver) scope;
                ArgsBundle it12 = (ArgsBundle) args;
                Intrinsics.checkNotNullParameter(bindSingleton3, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it12, "it");
                // Checked like the other singleton bindings but built with no collaborators.
                return new LocationConfigurationHolder();
            case 16:
                // Another pass-through to a module function; the casts require a Koin Scope and
                // ParametersHolder here.
                return DeepLinkViewModelModuleKt.a((Scope) scope, (ParametersHolder) args);
            case 17:
                Resolver bindProvider = (Resolver) scope;
                ArgsBundle it13 = (ArgsBundle) args;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it13, "it");
                // Resolves five collaborators one after another; all but the Context are passed to
                // IKViewBuilder directly.
                ColorProvider colorProvider = (ColorProvider) CoroutineBridge.awaitValue(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(ColorProvider.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                TextStyleRepository textStyleRepository = (TextStyleRepository) CoroutineBridge.awaitValue(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(TextStyleRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Localizer localizer = (Localizer) CoroutineBridge.awaitValue(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                ImageService imageService = (ImageService) CoroutineBridge.awaitValue(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(ImageService.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Only the Resources of the resolved Context are kept; the null check that follows
                // turns an unexpected null from the platform call into an immediate failure.
                Resources resources = ((Context) CoroutineBridge.awaitValue(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(new Object[0])))).getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                // Argument order matches the resolution order above: colors, text styles,
                // localizer, images, resources.
                return new IKViewBuilder(colorProvider, textStyleRepository, localizer, imageService, resources);
            case 18:
                // Delegates to the category use case module function.
                return CategoryUseCaseModuleKt.a((Scope) scope, (ParametersHolder) args);
            case 19:
                CharSequence indexOfFirst = (CharSequence) scope;
                int it14 = ((Integer) args).intValue();
                Intrinsics.checkNotNullParameter(indexOfFirst, "s");
                // Returns the character at the given index, boxed; for example "abc" and 1 give
                // 'b'. An index outside 0 to length minus 1 makes charAt throw, and a null
                // sequence is rejected by the check above.
                return Character.valueOf(indexOfFirst.charAt(it14));
            // Also catches index 20 and every value not listed above, so an unexpected index
            // builds an InitialContentLoader.
            default:
                Resolver bindSingleton4 = (Resolver) scope;
                ArgsBundle it15 = (ArgsBundle) args;
                Intrinsics.checkNotNullParameter(bindSingleton4, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it15, "it");
                ContentManager contentManager = (ContentManager) CoroutineBridge.awaitValue(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(ContentManager.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                StorageManager storageManager = (StorageManager) CoroutineBridge.awaitValue(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(StorageManager.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Only the content section of RunConfiguration is passed on; the rest of the
                // configuration is dropped here.
                RunConfiguration.Content runContent = ((RunConfiguration) CoroutineBridge.awaitValue(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ArgsBundle(new Object[0])))).content;
                Secrets secrets = (Secrets) CoroutineBridge.awaitValue(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(Secrets.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Logger loaderLogger = (Logger) CoroutineBridge.awaitValue(bindSingleton4.resolveInstance(Reflection.getOrCreateKotlinClass(Logger.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Constructor order is not resolution order: the StorageManager is resolved second
                // but passed fourth, after the secrets. Keep this in mind when changing the
                // parameter list.
                return new InitialContentLoader(contentManager, runContent, secrets, storageManager, loaderLogger);
        }
    }
}
