/*
 * A single Function2 whose integer kind picks one of many unrelated two-argument factories or
 * callbacks. Most kinds build an object from a dependency container. Some take a Resolver and an
 * ArgsBundle and read each resolveInstance result through CoroutineBridge.await, and others take a
 * Koin Scope and ParametersHolder. Kinds 0 and 19 turn live registered state into a saved map and
 * return null instead of an empty map, while kinds 15, 17, 18 and 20 are small adapters. The only
 * state invoke keeps of its own is the kind fixed at construction.
 */
package d2;

import android.content.Context;
import android.content.res.Resources;

import c0.w0_2;

import com.allevan.leapmobile.lorroren.commands.system.CommandExecutor;
import com.allevan.leapmobile.lorroren.commands.system.CommandResolver;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutMapperModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.datastore.file.FileHelperImpl;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation;
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase;
import com.dranotix.tickets.util.CookieResolver;

import activities.ActivityRepository;
import core.AppUtils;
import container.api.ArgsBundle;
import bridge.CoroutineBridge;
import bridge.Wrapper;
import lorroren.color.ColorRepository;
import app.lorroren.color.ColorsRecipeState;
import config.AppConfig;
import component.ComponentResolver;
import config.SecretDefaults;
import app.content.manager.ContentManager;
import content.ContentStore;
import converters.Converters;
import favorites.manager.FavoritesManager;
import navigation.initializer.FeatureResolver;
import images.ImageLoader;
import items.ItemSource;
import localization.Localizer;
import app.location4.LocationService;
import app.util.Logger2;
import app.resolution.Resolver;
import secrets.Secrets;
import app.sync.SyncTarget;
import syncui.SyncViewModel;
import app.ui2.ViewModelArgsFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;


import r0.e1_2;

import kotlin.Unit;

public final class g_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Chosen at construction and never changed; any value outside 0 to 23, negative ones included,
     * takes the default branch, which resolves a ContentManager.
     */
    public final int a;

    public g_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        Object output;
        switch (this.a) {
            case 0: {
                s_2 saverScope = (s_2) arg0;
                j_2 holder = (j_2) arg1;
                // holder.a is the saved-state map this branch updates in place, and holder.b holds
                // the live entries under the same keys; h_2 kind 0 is what adds entries to
                // holder.b and drops their old saved state.
                Map<Object, Map<String, List<Object>>> savedStates = holder.a;
                w0_2 registries = holder.b;
                Object[] keys = registries.b;
                Object[] values = registries.c;
                long[] metadata = registries.a;
                // lastIndex is the last control word walked; with fewer than two words the loop is
                // skipped, and the result depends only on what holder.a already holds.
                int lastIndex = metadata.length - 2;
                // Walks the map's control bytes group by group and visits every occupied slot.
                if (lastIndex >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        // The group is skipped only when every byte has its top bit set and its
                        // lowest bit clear, so none of its slots could pass the below-128 test;
                        // the two constants are the same bit pattern, 0x8080808080808080 read as a
                        // signed long.
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            // Yields 8 for each group before lastIndex and 7 for the last: with
                            // lastIndex 1, group 0 gives ~(0 - 1) = 0, shifted to 0, so 8; group 1
                            // gives ~0 = -1, shifted to 1, so 7.
                            int slotCount = 8 - (~(group - lastIndex) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A byte below 128 (top bit clear) marks an occupied slot; index =
                                // group * 8 + slot addresses the parallel keys and values arrays,
                                // e.g. group 1, slot 3 gives 11.
                                if ((0xffL & slots) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map<String, List<Object>> saved = ((k_2) values[index]).d();
                                    // An entry with nothing to save removes any older saved state
                                    // for its key instead of storing an empty map.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key);
                                    } else {
                                        savedStates.put(key, saved);
                                    }
                                }
                                // Moves the next slot's control byte into the low eight bits for
                                // the test above.
                                slots >>= 8;
                            }
                            // Only the shortened last group yields fewer than 8 slots, so this
                            // ends the walk after it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastIndex) {
                            break;
                        }
                        group++;
                    }
                }
                // Returns null rather than an empty map when no key has any state left.
                output = !savedStates.isEmpty() ? savedStates : null;
                break;
            }
            case 1: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle args = (ArgsBundle) arg1;
                Unit unit = Unit.INSTANCE;
                // Each dependency is requested by Kotlin class with Unit as the second argument
                // and an empty bundle, and the awaited result is cast straight to the expected
                // type, so a wrong binding fails with ClassCastException.
                ColorsRecipeState colorsRecipeState = (ColorsRecipeState) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ColorsRecipeState.class), unit, new ArgsBundle(new Object[0])));
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Each call gives the repository a new scope on the IO dispatcher.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                Context context = (Context) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), unit, new ArgsBundle(new Object[0])));
                // Only the Context's Resources reach the repository, not the Context itself.
                Resources resources = context.getResources();
                output = new ColorRepository(colorsRecipeState, scope, resources);
                break;
            }
            case 2:
                // Cases 2 to 10, 12, 16 and 22 build from a org.koin.core.scope.Scope scope; a dependency is looked
                // up by class with both other arguments null.
                output = NetworkModuleKt.p((org.koin.core.scope.Scope) arg0, (org.koin.core.parameter.ParametersHolder) arg1);
                break;
            case 3: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                CountrySelectorRepository repository = (CountrySelectorRepository) scope.a(Reflection.getOrCreateKotlinClass(CountrySelectorRepository.class), null, null);
                output = new GetPhoneNumberWithoutCountryCode(repository);
                break;
            }
            case 4: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                Context context = (Context) scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                output = new FileHelperImpl(context);
                break;
            }
            case 5: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                Context context = (Context) scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                output = new CMSNavigation(context, null, null, 6, null);
                break;
            }
            case 6: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                AssignSenderRepository repository = (AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                output = new SetAssignInProgressUseCase(repository);
                break;
            }
            case 7: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                // Needs nothing from the scope; both arguments are only cast.
                output = new CookieResolver();
                break;
            }
            case 8: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                ConfigManager config = (ConfigManager) scope.a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                output = new GetExtrasEnabledUseCase(config);
                break;
            }
            case 9: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                // Three lookups in the constructor's order: user info, config, then list storage.
                UserInfoManager user = (UserInfoManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null);
                ConfigManager config = (ConfigManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                TmxListDataStorage storage = (TmxListDataStorage) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TmxListDataStorage.class), null, null);
                output = new TmxEventListModel(user, config, storage);
                break;
            }
            case 10: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) arg0;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) arg1;
                SafetixSystemKeyStoreProvider provider = (SafetixSystemKeyStoreProvider) scope.a(Reflection.getOrCreateKotlinClass(SafetixSystemKeyStoreProvider.class), null, null);
                output = new SafetixDeviceKeyPairGenerator(provider);
                break;
            }
            case 11: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle args = (ArgsBundle) arg1;
                // Unlike the other Resolver branches, CommandResolver comes from the
                // application-wide object returned by AppUtils.getApp(), cast to
                // ComponentResolver, not from the resolver passed in; that cast fails if the app
                // object does not implement it.
                AppConfig componentContext = AppUtils.getApp();
                Unit unit = Unit.INSTANCE;
                kotlin.reflect.KClass resolverClass = Reflection.getOrCreateKotlinClass(CommandResolver.class);
                ArgsBundle emptyArgs = new ArgsBundle(new Object[0]);
                CommandResolver commandResolver = (CommandResolver) CoroutineBridge.await(
                        ((ComponentResolver) componentContext).resolveInstance(resolverClass, unit, emptyArgs));
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // Each executor gets a new scope on the IO dispatcher.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                output = new CommandExecutor(commandResolver, scope);
                break;
            }
            case 12:
                output = CheckoutMapperModuleKt.d((org.koin.core.scope.Scope) arg0, (org.koin.core.parameter.ParametersHolder) arg1);
                break;
            case 13: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle args = (ArgsBundle) arg1;
                // Both arguments are ignored; every Secrets built here is given the same static
                // SecretDefaults.defaults map.
                Map<String, String> defaults = SecretDefaults.defaults;
                output = new Secrets(defaults);
                break;
            }
            case 14: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle params = (ArgsBundle) arg1;
                Unit unit = Unit.INSTANCE;
                SyncTarget syncTarget = (SyncTarget) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncTarget.class), unit, new ArgsBundle(new Object[0])));
                LocationService locationService = (LocationService) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocationService.class), unit, new ArgsBundle(new Object[0])));
                FeatureResolver featureResolver = (FeatureResolver) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeatureResolver.class), unit, new ArgsBundle(new Object[0])));
                // Only the FilteringHandler receives the caller's arguments, as a copy of the
                // values array so its bundle does not share that array; the other five
                // dependencies get empty bundles.
                Object[] values = params.values;
                Object[] copiedValues = Arrays.copyOf(values, values.length);
                FilteringHandler filteringHandler = (FilteringHandler) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FilteringHandler.class), unit, new ArgsBundle(copiedValues)));
                ImageLoader imageLoader = (ImageLoader) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ImageLoader.class), unit, new ArgsBundle(new Object[0])));
                Localizer localizer = (Localizer) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class), unit, new ArgsBundle(new Object[0])));
                output = new SyncViewModel(syncTarget, locationService, featureResolver, filteringHandler, imageLoader, localizer);
                break;
            }
            case 15:
                // arg1 must be a non-null Integer, since unboxing a null throws
                // NullPointerException; the item at that index is returned as is.
                output = ((ItemSource) arg0).getItemAt((Integer) arg1);
                break;
            case 16:
                output = TicketUseCaseModuleKt.c((org.koin.core.scope.Scope) arg0, (org.koin.core.parameter.ParametersHolder) arg1);
                break;
            case 17: {
                q0.r_2 spanScope = (q0.r_2) arg0;
                ((Integer) arg1).intValue();
                // arg1 is unboxed but its value ignored, so the index only matters by throwing
                // when it is null or not an Integer; the result always wraps
                // Converters.toPackedLong(1).
                long packed = Converters.toPackedLong(1);
                output = new q0.c_2(packed);
                break;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
                int changed = (Integer) arg1;
                // The low two bits of changed decide the call: changed 2 gives (changed & 3) != 2
                // as false, changed 3 gives true, and changed & 1 is passed alongside; when
                // shouldExecute returns false the group is skipped, and the result is Unit either
                // way.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                }
                output = Unit.INSTANCE;
                break;
            }
            case 19: {
                s_2 saverScope = (s_2) arg0;
                // Same null-on-empty rule as kind 0, applied to a single e1_2's saved map.
                Map<String, List<Object>> saved = ((e1_2) arg1).d();
                output = !saved.isEmpty() ? saved : null;
                break;
            }
            case 20: {
                s_2 saverScope = (s_2) arg0;
                // Only the wrapped value is returned; the saver scope is just cast.
                output = ((Wrapper) arg1).value;
                break;
            }
            case 21: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle params = (ArgsBundle) arg1;
                Object[] values = params.values;
                // Copies the values array so later writes to the caller's bundle do not reach the
                // factory.
                Object[] copiedValues = Arrays.copyOf(values, values.length);
                output = new ViewModelArgsFactory(copiedValues);
                break;
            }
            case 22:
                output = CategoryUseCaseModuleKt.f((org.koin.core.scope.Scope) arg0, (org.koin.core.parameter.ParametersHolder) arg1);
                break;
            case 23: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle args = (ArgsBundle) arg1;
                // The caller must pass at least one argument and the first must be a JsonElement,
                // otherwise the indexing or the cast throws.
                JsonElement jsonElement = (JsonElement) args.values[0];
                FavoritesManager favoritesManager = (FavoritesManager) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyActivities", new ArgsBundle(new Object[0])));
                Unit unit = Unit.INSTANCE;
                Logger2 logger = (Logger2) CoroutineBridge.await(
                        resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Logger2.class), unit, new ArgsBundle(new Object[0])));
                output = new ActivityRepository(jsonElement, favoritesManager, logger);
                break;
            }
            default: {
                Resolver resolver = (Resolver) arg0;
                ArgsBundle args = (ArgsBundle) arg1;
                Unit unit = Unit.INSTANCE;
                // Looks up ContentManager by class but casts the result to ContentStore, so the
                // instance registered for ContentManager must also be a ContentStore.
                kotlin.reflect.KClass contentClass = Reflection.getOrCreateKotlinClass(ContentManager.class);
                output = (ContentStore) CoroutineBridge.await(
                        resolver.resolveInstance(contentClass, unit, new ArgsBundle(new Object[0])));
                break;
            }
        }
        return output;
    }
}
