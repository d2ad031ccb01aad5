/*
 * Builds dependency instances for two injection styles from a single Function2, with the integer
 * kind choosing the recipe on each invoke call. One group of branches casts the two arguments to a
 * Koin Scope and ParametersHolder. Another group casts them to a Resolver and an ArgsBundle,
 * fetches collaborators keyed by class and tag, and wraps each result with Results.unwrap. Two
 * branches only adapt their arguments: one hands an Integer to an IntegerHandler, and one reads
 * the value of a Holder.Entry. The class keeps no state besides kind, so any instance can be
 * invoked repeatedly and from any caller.
 */
package app.di.bindings2;

import android.content.Context;

import archive.ArchiveExtractor;

import container.api.ArgsBundle;

import app.lorroren.color.ColorsFileRecipe;
import app.lorroren.color.ColorsRecipeState;

import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.core.content.manager.ContentManager;
import com.allevan.leapmobile.pelvalia.conditions.CustomAnswerCondition;
import com.allevan.maps.contentprovider.LocationsContentProvider;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.purchase.internal.data.discovery.di.DiscoveryModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutMapperModuleKt;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.remote.TicketDetailsService;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketItemUIMapper;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper;

import common.Holder;
import common.Results;

import config.AppConfig;

import deeplink.DeepLinkResolver;

import androidx.compose.runtime.saveable.SaverScope;

import favorites.manager.FavoritesManager;

import handlers.IntegerHandler;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;


import app.location2.ConcreteLocationManager;

import app.maps.LocationSource;

import app.storage3.UrlPlaceholderResolver;

import kotlin.reflect.KClass;

import remotestate.RemoteStateSink;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import app.storage.StorageManager;

import app.sync.SyncTarget;

import app.html.TabBarRepository;

import kotlin.Unit;

import core.AppUtils;

// Binding factories shared in one class; kind selects which one invoke runs.
public final class ModuleBindingLambda implements Function2 {

    /**
     * Fixed at construction and read on every invoke. Values 0 to 19 select a dedicated branch,
     * and any other int, including negatives, falls to the ContentManager branch.
     */
    public final int kind;

    /**
     * No range check here, so an out-of-range kind is not rejected and silently selects the
     * default branch when invoked.
     */
    public ModuleBindingLambda(int kind) {
        this.kind = kind;
    }

    /**
     * The caller must pass the argument pair that the chosen kind expects, because each branch
     * casts p0 and p1 unconditionally. Kinds 0, 2 to 11, 17 and 19 take a Koin Scope and
     * ParametersHolder. Kinds 1, 12, 14, 16, 18 and the default take a Resolver and an ArgsBundle.
     * Kind 13 takes an IntegerHandler and an Integer, and kind 15 takes a SaverScope and a
     * Holder.Entry. A mismatched pair fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every case, including the default, assigns this before breaking, so the return below
        // always has a value.
        Object instance2;
        switch (this.kind) {
            case 0:
                // The result is whatever this call returns, and it is returned unchanged. The
                // casts run first, so wrong argument types fail before the call.
                instance2 = DiscoveryModuleKt.c((org.koin.core.scope.Scope) p0, (org.koin.core.parameter.ParametersHolder) p1);
                break;
            case 1: {
                Resolver resolver = (Resolver) p0;
                ArgsBundle argsBundle = (ArgsBundle) p1;
                // Both checks throw on a null argument before any lookup runs, so nothing is
                // resolved for a bad call. The quoted strings only label the error.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindRecipeOverride");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // The Context is fetched from the application-wide AppConfig, not from the
                // resolver passed as p0, so overriding Context in that resolver has no effect
                // here.
                AppConfig appConfig = AppUtils.getApp();
                // Copying a zero-length array with length 0 yields another empty array, so every
                // ArgsBundle built in this method carries no arguments.
                Object[] array = new Object[0];
                // One tag value is reused for both lookups in this branch, so each collaborator
                // must be registered under Unit.INSTANCE.
                Unit tag = Unit.INSTANCE;
                KClass contextClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class);
                Object[] contextArgs = Arrays.copyOf(array, 0);
                ArgsBundle contextBundle = new ArgsBundle(contextArgs);
                Context context = (Context) Results.unwrap(((AppConfig) appConfig).get(contextClass, tag, contextBundle));
                Object[] array2 = new Object[0];
                KClass stateClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ColorsRecipeState.class);
                Object[] stateArgs = Arrays.copyOf(array2, 0);
                // Unlike the Context, the colour state is resolved through p0, so an override of
                // ColorsRecipeState does reach this recipe.
                ColorsRecipeState colorsRecipeState = (ColorsRecipeState) Results.unwrap(resolver.resolveInstance(stateClass, tag, new ArgsBundle(stateArgs)));
                instance2 = new ColorsFileRecipe(context, colorsRecipeState);
                break;
            }
            case 2:
                // Same pattern as kind 0: the two arguments are cast and passed through, and the
                // call's result becomes the branch result.
                instance2 = NetworkModuleKt.b((org.koin.core.scope.Scope) p0, (org.koin.core.parameter.ParametersHolder) p1);
                break;
            case 3: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                // The parameters holder is checked for null but never read, so values passed to
                // this factory are ignored.
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // Both extra arguments are null, and the returned object is cast straight to
                // Context. A value of another type fails with ClassCastException here.
                Context context = (Context) scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                instance2 = new TicketDetailsService(context);
                break;
            }
            case 4: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // The mapper depends on exactly one collaborator taken from the same scope, so
                // each invoke builds a new TicketUIMapper around whatever instance the scope
                // returns.
                TicketItemUIMapper ticketItemUIMapper = (TicketItemUIMapper) scope.a(Reflection.getOrCreateKotlinClass(TicketItemUIMapper.class), null, null);
                instance2 = new TicketUIMapper(ticketItemUIMapper);
                break;
            }
            case 5: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                // Same shape as the previous factories: one dependency is fetched from the scope
                // and handed to the use case's constructor.
                CountrySelectorRepository countrySelectorRepository = (CountrySelectorRepository) scope.a(Reflection.getOrCreateKotlinClass(CountrySelectorRepository.class), null, null);
                instance2 = new GetCountryCodeByPhoneNumberUseCase(countrySelectorRepository);
                break;
            }
            case 6: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                // Kinds 6, 8 and 9 each fetch AssignSenderRepository from the scope in the same
                // way. They differ only in which use case wraps it.
                instance2 = new GetConfirmedTicketsForStep3UseCase(assignSenderRepository);
                break;
            }
            case 7: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                // The label reads $this$single rather than $this$factory, but the checks and the
                // construction below follow the same steps as the factory branches.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                CurrentUserRepository currentUserRepository = (CurrentUserRepository) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CurrentUserRepository.class), null, null);
                ContactsPrefsManager contactsPrefsManager = (ContactsPrefsManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContactsPrefsManager.class), null, null);
                // The two lookups run in source order before construction, so a failure fetching
                // ContactsPrefsManager happens after CurrentUserRepository was already obtained.
                instance2 = new ContactsSource(currentUserRepository, contactsPrefsManager);
                break;
            }
            case 8: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                instance2 = new SelectAssigneeTicketUseCase(assignSenderRepository);
                break;
            }
            case 9: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                AssignSenderRepository assignSenderRepository = (AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                instance2 = new DeleteAssigneeUseCase(assignSenderRepository);
                break;
            }
            case 10: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) p0;
                org.koin.core.parameter.ParametersHolder parametersHolder = (org.koin.core.parameter.ParametersHolder) p1;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                SafetixDeviceKeyRepository safetixDeviceKeyRepository = (SafetixDeviceKeyRepository) scope.a(Reflection.getOrCreateKotlinClass(SafetixDeviceKeyRepository.class), null, null);
                // Like the other Koin factories, this builds a new use case object on every invoke
                // and does not cache it.
                instance2 = new RecoverDeviceKeyUseCase(safetixDeviceKeyRepository);
                break;
            }
            case 11:
                // Delegated in the same way as kinds 0, 2, 17 and 19.
                instance2 = CheckoutMapperModuleKt.c((org.koin.core.scope.Scope) p0, (org.koin.core.parameter.ParametersHolder) p1);
                break;
            case 12: {
                Resolver resolver = (Resolver) p0;
                ArgsBundle argsBundle = (ArgsBundle) p1;
                // These null checks guard the lookups that follow. Each lookup result is cast, so
                // a binding of the wrong type fails with ClassCastException.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindContentProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] array = new Object[0];
                Unit tag = Unit.INSTANCE;
                KClass locationSourceClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocationSource.class);
                Object[] locationSourceArgs = Arrays.copyOf(array, 0);
                // LocationSource and DeepLinkResolver are looked up under the shared tag Unit.INSTANCE.
                // FavoritesManager is looked up under its own tag further down.
                LocationSource locationSource = (LocationSource) Results.unwrap(resolver.resolveInstance(locationSourceClass, tag, new ArgsBundle(locationSourceArgs)));
                Object[] array2 = new Object[0];
                KClass deepLinkResolverClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeepLinkResolver.class);
                Object[] deepLinkResolverArgs = Arrays.copyOf(array2, 0);
                DeepLinkResolver deepLinkResolver = (DeepLinkResolver) Results.unwrap(resolver.resolveInstance(deepLinkResolverClass, tag, new ArgsBundle(deepLinkResolverArgs)));
                Object[] array3 = new Object[0];
                KClass favoritesManagerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesManager.class);
                Object[] favoritesManagerArgs = Arrays.copyOf(array3, 0);
                // Looked up under the "MyLocations" tag, not Unit.INSTANCE. A FavoritesManager bound only
                // under the shared tag does not satisfy this lookup.
                FavoritesManager favoritesManager = (FavoritesManager) Results.unwrap(resolver.resolveInstance(favoritesManagerClass, "MyLocations", new ArgsBundle(favoritesManagerArgs)));
                // The constructor receives the three collaborators in lookup order: location
                // source, deep-link resolver, then the favourites manager found under the
                // MyLocations tag.
                instance2 = new LocationsContentProvider(locationSource, deepLinkResolver, favoritesManager);
                break;
            }
            case 13:
                // No null checks are made here. p1 must be an Integer, and whatever handle returns
                // is passed back as the result.
                instance2 = ((IntegerHandler) p0).handle((Integer) p1);
                break;
            case 14: {
                Resolver resolver = (Resolver) p0;
                ArgsBundle argsBundle = (ArgsBundle) p1;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // No lookup happens in this branch. No UrlPlaceholderResolver instance is fetched,
                // so its absence cannot fail this invoke.
                Unit tag = Unit.INSTANCE;
                KClass placeholderResolverClass = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                // The key bundles the class, the resolver passed as p0 and the shared tag. The
                // condition receives this key rather than a resolved instance.
                TypeKey key5 = new TypeKey<>(placeholderResolverClass, resolver, tag);
                instance2 = new CustomAnswerCondition(key5);
                break;
            }
            case 15: {
                SaverScope densityScope = (SaverScope) p0;
                // The result comes only from p1's entry. p0 is only cast, so it must still be a
                // SaverScope.
                instance2 = ((Holder.Entry) p1).value;
                break;
            }
            case 16: {
                Resolver resolver = (Resolver) p0;
                ArgsBundle argsBundle = (ArgsBundle) p1;
                // The label says bindSingleton, but this code itself builds a new
                // ConcreteLocationManager on each invoke. Any reuse depends on the caller.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] array = new Object[0];
                Unit tag = Unit.INSTANCE;
                KClass syncTargetClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncTarget.class);
                Object[] syncTargetArgs = Arrays.copyOf(array, 0);
                // SyncTarget is resolved first and RemoteStateSink second, both under
                // Unit.INSTANCE with empty arguments.
                SyncTarget syncTarget = (SyncTarget) Results.unwrap(resolver.resolveInstance(syncTargetClass, tag, new ArgsBundle(syncTargetArgs)));
                Object[] array2 = new Object[0];
                KClass remoteStateSinkClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteStateSink.class);
                Object[] remoteStateSinkArgs = Arrays.copyOf(array2, 0);
                RemoteStateSink remoteStateSink = (RemoteStateSink) Results.unwrap(resolver.resolveInstance(remoteStateSinkClass, tag, new ArgsBundle(remoteStateSinkArgs)));
                KClass placeholderResolverClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                // As in kind 14, the placeholder resolver is passed as a TypeKey over this
                // resolver and tag rather than fetched now.
                TypeKey key8 = new TypeKey<>(placeholderResolverClass, resolver, tag);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // A fresh CoroutineScope on the IO dispatcher is created on each invoke and handed
                // to the manager. Nothing in this method cancels it.
                kotlinx.coroutines.CoroutineScope coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                instance2 = new ConcreteLocationManager(syncTarget, remoteStateSink, key8, coroutineScope);
                break;
            }
            case 17:
                // Kotlin-side factory call with cast arguments; its return value is the result.
                instance2 = DeepLinkViewModelModuleKt.b((org.koin.core.scope.Scope) p0, (org.koin.core.parameter.ParametersHolder) p1);
                break;
            case 18: {
                Resolver resolver = (Resolver) p0;
                ArgsBundle argsBundle = (ArgsBundle) p1;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // Both arguments are null-checked, but neither is used to build the repository,
                // which takes no dependencies.
                instance2 = new TabBarRepository();
                break;
            }
            case 19:
                // The last dedicated kind; every kind above 19 or below 0 goes to the default
                // branch.
                instance2 = CategoryUseCaseModuleKt.b((org.koin.core.scope.Scope) p0, (org.koin.core.parameter.ParametersHolder) p1);
                break;
            // Acts as the branch for any unlisted kind, so adding a new numbered case changes
            // which kinds reach ContentManager.
            default: {
                Resolver resolver = (Resolver) p0;
                ArgsBundle argsBundle = (ArgsBundle) p1;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                Object[] array = new Object[0];
                Unit tag = Unit.INSTANCE;
                KClass archiveExtractorClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ArchiveExtractor.class);
                Object[] archiveExtractorArgs = Arrays.copyOf(array, 0);
                ArchiveExtractor archiveExtractor = (ArchiveExtractor) Results.unwrap(resolver.resolveInstance(archiveExtractorClass, tag, new ArgsBundle(archiveExtractorArgs)));
                Object[] array2 = new Object[0];
                KClass storageManagerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StorageManager.class);
                Object[] storageManagerArgs = Arrays.copyOf(array2, 0);
                // The three lookups run in order: ArchiveExtractor, then StorageManager, then
                // RunConfiguration. A failure in a later lookup happens after the earlier ones
                // already succeeded.
                StorageManager storageManager = (StorageManager) Results.unwrap(resolver.resolveInstance(storageManagerClass, tag, new ArgsBundle(storageManagerArgs)));
                Object[] array3 = new Object[0];
                KClass runConfigurationClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RunConfiguration.class);
                Object[] runConfigurationArgs = Arrays.copyOf(array3, 0);
                // Only the content field of the resolved RunConfiguration is kept, and the rest of
                // that object is not passed on.
                RunConfiguration.Content content = ((RunConfiguration) Results.unwrap(resolver.resolveInstance(runConfigurationClass, tag, new ArgsBundle(runConfigurationArgs)))).content;
                instance2 = new ContentManager(archiveExtractor, storageManager, content);
                break;
            }
        }
        // The value is typed as Object, and the caller casts it to the type bound for this kind.
        return instance2;
    }
}
