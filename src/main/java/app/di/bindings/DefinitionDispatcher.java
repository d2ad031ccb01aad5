/*
 * Builds dependency instances on request. One Function2 object carries a fixed integer id, and
 * each call to invoke switches on that id to pick a definition, fetch its dependencies and return
 * the new object. Resolver-based cases call resolveInstance with a Kotlin class, a qualifier and a
 * fresh ArgsBundle, then pass the result through bridge.CoroutineBridge.unwrap and cast it.
 * Koin-based cases call the Scope's a method with the class and two nulls, or read positional
 * values from a ParametersHolder. Several ids hand both arguments to module functions in other
 * classes, and one id draws a composable divider instead of building anything.
 */
package app.di.bindings;

import app.activity.ActivityRepository;

import ads.AdService;

import android.content.Context;

import cache.CacheManager;

import com.allevan.leapmobile.event.activity.contentprovider.ActivitiesContentProvider;
import com.allevan.leapmobile.lorroren.color.ColorPalette;
import com.allevan.leapmobile.lorroren.color.ColorTheme;
import com.allevan.leapmobile.lorroren.onboarding.ads.OnboardingAdsProvider;
import com.allevan.leapmobile.pelvalia.elvetix.ElveTixFeature;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginMagicLinkCommand;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.AuthenticationSDKModuleKt;
import com.dranotix.prepurchase.util.UtilDIKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutJavascriptInterfaceModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanCancelUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanEditUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel;
import com.dranotix.tickets.newarchitecture.clientsupport.local.ClientSupportFlow;
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.PendingTransfersRepositoryImpl;
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource;
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource;
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource;
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource;
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository;
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase;

import common.AppSettings;

import core.CoreService;

import counter.FavoritesCounter;

import defaults.DefaultValueLambda;

import di.LazyInstance;
import app.resolution.Resolver;

import factory.InstanceFactory;

import favorites.api.FavoritesRepository;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import kotlinx.serialization.json.JsonElement;

import kotlinx.coroutines.CoroutineScope;

import mapping.Mapper;

import app.ui.layout.x1_2;

import app.ui.compose.b2_2;

import container.api.ArgsBundle;

import parsing.Parser;

import performers.PerformerService;

import remote.RemoteApi;
import remote.RemoteSettings;

import state.StateManager;

import storage.StorageService;

import sync.SyncManager;

import ticketing.TicketingService;

import kotlin.Unit;

import user.UserService;

/**
 * Creates the instance for one DI definition; the definition is chosen by {@link #id}.
 */
public final class DefinitionDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch of invoke. It is fixed at construction, so one dispatcher always builds
     * the same kind of object. Any value outside 0 to 21, negative ones included, reaches the
     * default branch and builds an ActivitiesContentProvider.
     */
    public final int id;

    /**
     * Stores the id without checking its range. An unknown id is not rejected here; it maps to the
     * default definition when invoke runs, so a mistyped id yields an ActivitiesContentProvider
     * instead of an error.
     */
    public DefinitionDispatcher(int id) {
        this.id = id;
    }

    /**
     * The meaning of obj and obj2 depends on id. Resolver-based cases read obj as a Resolver, and
     * case 19 also reads obj2 as ArgsBundle. Scope-based cases read obj as org.koin.core.scope.Scope and obj2 as
     * org.koin.core.parameter.ParametersHolder, and case 13 reads a composer and an Integer. Passing the wrong pair for an id
     * throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case returns from inside the switch, so no definition falls through into the next.
        // The first cast of each case enforces the argument style. For example, a dispatcher with
        // id 3 that is given a Resolver as obj fails on the cast to Scope before any lookup is
        // made.
        switch (this.id) {
            case 0: {
                // unwrap is applied before each cast, so the cast checks whatever unwrap returns
                // rather than the raw resolveInstance result. A null from either step would reach
                // the StateManager constructor unchecked, because casting null succeeds in Java.
                Resolver resolver = (Resolver) obj;
                // CoreService is requested with Unit.INSTANCE as qualifier and CoroutineScope with the
                // "singleThreadScope" string. Case 20 requests CoroutineScope under the same string, so
                // changing it in only one place makes the two cases ask for different objects.
                return new StateManager((CoreService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoreService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (CoroutineScope) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsBundle(new Object[0]))));
            }
            case 1: {
                Resolver resolver = (Resolver) obj;
                // Only an untagged AdService is resolved. obj2 is never read in this case, so
                // callers may pass anything there, including null.
                return new OnboardingAdsProvider((AdService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(AdService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            }
            case 2:
                // Ids 2, 11, 14, 18 and 21 do no lookups of their own. Each casts the pair to
                // Scope and ParametersHolder and returns whatever the named module function
                // builds, so the dependencies for those ids are decided inside those functions and
                // not here.
                return AuthenticationSDKModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 3: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                // obj2 must be a ParametersHolder even though only position 0 is read from it.
                // Passing null or another type fails at this cast before the presenter is built.
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                // The TmxTicketsPagerModel is read from the caller's parameters at position 0
                // together with its class. Context and ConfigManager come from the scope with no
                // qualifier. The model therefore has to be supplied by whoever requests the
                // presenter, while the other two come from the container.
                return new TmxTicketsPagerPresenter((TmxTicketsPagerModel) parameters.a(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TmxTicketsPagerModel.class)), (Context) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null), (ConfigManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            }
            case 4:
                // Ids 4, 7 and 17 build objects with no constructor arguments and ignore both
                // invoke arguments, so null is accepted for them. Because each uses new, every
                // call returns a fresh instance rather than a shared one.
                return new AssignSenderNavigationManagerImpl();
            case 5: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                // Every AssignSenderViewModel dependency is resolved from the scope by class
                // alone, with null qualifier and null parameters. The lookups follow the exact
                // order of the constructor's parameters, so adding or moving a use case means
                // editing this argument list at the matching position. ConfigManager is the only
                // dependency here that is not a use case or validator, and it is the same class
                // the presenter in case 3 requests.
                return new AssignSenderViewModel((GetAllTicketsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAllTicketsUseCase.class), null, null), (SelectOwnerTicketUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectOwnerTicketUseCase.class), null, null), (GetTicketsForOwnerDependantsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketsForOwnerDependantsUseCase.class), null, null), (UnselectOwnerTicketUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UnselectOwnerTicketUseCase.class), null, null), (ConfirmOwnerTicketsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfirmOwnerTicketsUseCase.class), null, null), (EditOwnerTicketsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditOwnerTicketsUseCase.class), null, null), (ResetOwnerTicketsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResetOwnerTicketsUseCase.class), null, null), (SelectAssigneeTicketUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectAssigneeTicketUseCase.class), null, null), (UnselectAssigneeTicketUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UnselectAssigneeTicketUseCase.class), null, null), (GetTicketsForAssigneeUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketsForAssigneeUseCase.class), null, null), (GetAvailableAndConfirmedTicketsForAssignee) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAvailableAndConfirmedTicketsForAssignee.class), null, null), (ContactValidator) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContactValidator.class), null, null), (GetRecentContactsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetRecentContactsUseCase.class), null, null), (SelectContactUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SelectContactUseCase.class), null, null), (GetTicketsForAssigneeDependants) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketsForAssigneeDependants.class), null, null), (UnselectContactUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UnselectContactUseCase.class), null, null), (ConfirmAssigneeUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfirmAssigneeUseCase.class), null, null), (EditAssigneeUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditAssigneeUseCase.class), null, null), (DeleteAssigneeUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeleteAssigneeUseCase.class), null, null), (AreAllTicketsAssigned) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AreAllTicketsAssigned.class), null, null), (CanDeleteOwnerTicketsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CanDeleteOwnerTicketsUseCase.class), null, null), (CanLaunchTransferFlowFromStep1UseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CanLaunchTransferFlowFromStep1UseCase.class), null, null), (CanLaunchTransferFlowFromStep3UseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CanLaunchTransferFlowFromStep3UseCase.class), null, null), (GetCurrentStepUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetCurrentStepUseCase.class), null, null), (SaveNewContactUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SaveNewContactUseCase.class), null, null), (EditContactUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditContactUseCase.class), null, null), (GetOwnerTicketUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetOwnerTicketUseCase.class), null, null), (GetOwnerDependantsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetOwnerDependantsUseCase.class), null, null), (AbortAssignUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AbortAssignUseCase.class), null, null), (GetAcceptTicketsMessageUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAcceptTicketsMessageUseCase.class), null, null), (GetTransferSentMessageUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTransferSentMessageUseCase.class), null, null), (GetTicketsCancelledMessageUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketsCancelledMessageUseCase.class), null, null), (StoreEventUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StoreEventUseCase.class), null, null), (SetAssignInProgressUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SetAssignInProgressUseCase.class), null, null), (GetEventUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetEventUseCase.class), null, null), (GetCountryCodeByCurrentPhoneRegionUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetCountryCodeByCurrentPhoneRegionUseCase.class), null, null), (GetCountryCodeByPhoneNumberUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetCountryCodeByPhoneNumberUseCase.class), null, null), (GetPhoneNumberWithoutCountryCode) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetPhoneNumberWithoutCountryCode.class), null, null), (GetCountryCodeOptionsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetCountryCodeOptionsUseCase.class), null, null), (GetContactDetailsUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetContactDetailsUseCase.class), null, null), (GetTicketsForOwnerEdition) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketsForOwnerEdition.class), null, null), (GetTicketsForAssigneeEditionUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTicketsForAssigneeEditionUseCase.class), null, null), (GetConfirmedTicketsForStep3UseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetConfirmedTicketsForStep3UseCase.class), null, null), (BulkCancelUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BulkCancelUseCase.class), null, null), (GetAssigneeInProgressContactUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAssigneeInProgressContactUseCase.class), null, null), (ConfigManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (GetOwnerCanCancelUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetOwnerCanCancelUseCase.class), null, null), (GetOwnerCanEditUseCase) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetOwnerCanEditUseCase.class), null, null));
            }
            case 6: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                // Builds GetOwnerCanEditUseCase, which is the type case 5 requests last, around a
                // single AssignSenderRepository taken from the scope by class. obj2 is not read.
                return new GetOwnerCanEditUseCase((AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            }
            case 7:
                return new ClientSupportFlow();
            case 8: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                // AcceptTermsOfUseUseCase wraps only a TermsOfUseRepository resolved by class. As
                // in case 6, obj2 is ignored.
                return new AcceptTermsOfUseUseCase((TermsOfUseRepository) scope.a(Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class), null, null));
            }
            case 9: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                // Constructor order is the invite, assign and polling remote sources, then the
                // local assign source, the network connectivity manager and the Context. Each is
                // resolved by class with no qualifier and no parameters.
                return new PendingTransfersRepositoryImpl((PendingInviteRemoteDataSource) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PendingInviteRemoteDataSource.class), null, null), (PendingAssignRemoteDataSource) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PendingAssignRemoteDataSource.class), null, null), (PendingTransferPollingRemoteDataSource) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PendingTransferPollingRemoteDataSource.class), null, null), (PendingAssignLocalDataSource) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PendingAssignLocalDataSource.class), null, null), (NetworkConnectivityManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkConnectivityManager.class), null, null), (Context) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 10: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                // JsonAdapter is requested by its raw class with no qualifier, so the lookup key
                // carries no type argument and cannot tell adapters for different types apart. The
                // b6.k_2 value is passed through exactly as the scope returns it.
                return new SafetixDeviceKeyDataStore((b6.k_2) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(b6.k_2.class), null, null), (JsonAdapter) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JsonAdapter.class), null, null));
            }
            case 11:
                return CheckoutJavascriptInterfaceModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 12: {
                Resolver resolver = (Resolver) obj;
                // The CoroutineScope passed last is created on Dispatchers.IO at every invoke.
                // Each command built here therefore owns a separate scope that no other definition
                // shares, unlike the "singleThreadScope" scope resolved in cases 0 and 20.
                Unit noTag = Unit.INSTANCE;
                // Each dependency lookup builds its own empty ArgsBundle, so none of them receives
                // arguments from this call. The final argument is built here rather than resolved.
                return new GarviVexLoginMagicLinkCommand((TicketingService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TicketingService.class), noTag, new ArgsBundle(new Object[0]))), (UserService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserService.class), noTag, new ArgsBundle(new Object[0]))), (CoreService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoreService.class), noTag, new ArgsBundle(new Object[0]))), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
            }
            // obj is the Composer and obj2 the Integer flags. Nothing is resolved from a
            // container: the palette comes from the static ColorTheme.instance.
            case 13: {
                // Draws the separator divider.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Unboxing needs obj2 to be a non-null Integer; a null throws NullPointerException
                // here.
                int intValue = (Integer) obj2;
                // The low bits decide whether to draw. For intValue 2, 2 & 3 is 2, so the first
                // argument is false, and 2 & 1 is 0. For intValue 3, the first argument is true
                // and the second is 1. For 0 the first argument is true and the second is 0.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The modifier is built from Modifier.Companion with the constants 24, 0.0F
                    // and 2. Changing these changes only the divider's modifier and nothing else
                    // in this class.
                    androidx.compose.ui.Modifier modifier = x1_2.h(androidx.compose.ui.Modifier.Companion, 24, 0.0F, 2);
                    float thickness = 1;
                    // The general color group is read from the theme at each pass that draws, not
                    // cached by this dispatcher.
                    ColorPalette palette = ColorTheme.instance.colors.general;
                    // On the first pass at this position, rememberedValue returns
                    // Composer.Companion.getEmpty(). Only then is a DefaultValueLambda(5) created
                    // and stored, and later passes reuse that stored object, so the fallback keeps
                    // the same identity across recompositions. Compose matches remembered values
                    // by call position, so moving this block relative to other remembered calls
                    // would change which slot it reads.
                    Object fallback = composer.rememberedValue();
                    if (fallback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        fallback = new DefaultValueLambda(5);
                        composer.updateRememberedValue(fallback);
                    }
                    // palette.get receives the key "separator", the remembered fallback and the
                    // composer, and its result becomes the divider color. The constants 54 and 0
                    // are passed to b2_2.b unchanged.
                    b2_2.b(modifier, thickness, palette.get("separator", (kotlin.jvm.functions.Function0) fallback, composer), composer, 54, 0);
                } else {
                    // When u() returns false nothing is drawn and O() is called on the composer
                    // instead. The case still returns Unit.INSTANCE either way.
                    composer.skipToGroupEnd();
                }
                // This case returns Unit.INSTANCE rather than a built instance, since it draws instead of
                // creating a definition.
                return Unit.INSTANCE;
            }
            case 14:
                return TicketUseCaseModuleKt.p((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            // SyncManager takes its dependencies in constructor order. The LazyInstance is built
            // before the Parser and Mapper lookups run. Like case 12, it gets a new Dispatchers.IO
            // scope on every invoke.
            case 15: {
                Resolver resolver = (Resolver) obj;
                // RemoteApi is not resolved directly. An InstanceFactory is resolved and
                // create(null) is called on it, then the result is cast, so a factory producing
                // another type throws ClassCastException here. CoreService is not resolved at this
                // point either: it is passed as a LazyInstance holding its class, the resolver and
                // Unit.INSTANCE.
                return new SyncManager((RemoteApi) ((InstanceFactory) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(InstanceFactory.class), Unit.INSTANCE, new ArgsBundle(new Object[0])))).create(null), (RemoteSettings) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteSettings.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (StorageService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StorageService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (AppSettings) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppSettings.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), new LazyInstance<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoreService.class), resolver, Unit.INSTANCE), (Parser) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Parser.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (Mapper) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Mapper.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
            }
            case 16:
                // Ignores obj and returns field a of obj2 after casting obj2 to c4.h_2. No new
                // object is built, so repeated calls with the same obj2 return the same value.
                return ((c4.h_2) obj2).a;
            case 17:
                return new ElveTixFeature();
            case 18:
                return UtilDIKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 19: {
                // Case 19 is the only Resolver-based case that reads obj2, taking caller arguments
                // instead of building a fresh empty bundle for itself.
                Resolver resolver = (Resolver) obj;
                ArgsBundle parameters = (ArgsBundle) obj2;
                // values[0] must exist and hold a JsonElement. An empty bundle throws
                // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
                // Only the first value is read, and any extra values are ignored.
                JsonElement jsonElement = (JsonElement) parameters.values[0];
                // This FavoritesRepository is requested under "ZalbeRo", while the default
                // case asks for the same type under "MyActivities". Renaming either string changes
                // only that case's lookup.
                return new FavoritesCounter(jsonElement, (FavoritesRepository) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesRepository.class), "ZalbeRo", new ArgsBundle(new Object[0]))), (PerformerService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PerformerService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            }
            case 20: {
                Resolver resolver = (Resolver) obj;
                Unit noTag = Unit.INSTANCE;
                // Apart from the extra untagged AppSettings, these lookups match case 0 argument
                // for argument. CacheManager and StateManager therefore receive the same
                // CoreService key and the same tagged CoroutineScope key.
                return new CacheManager((CoreService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoreService.class), noTag, new ArgsBundle(new Object[0]))), (CoroutineScope) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope", new ArgsBundle(new Object[0]))), (AppSettings) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppSettings.class), noTag, new ArgsBundle(new Object[0]))));
            }
            case 21:
                return CategoryUseCaseModuleKt.d((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            default: {
                Resolver resolver = (Resolver) obj;
                // The three lookups run left to right before the constructor is called.
                // ActivityRepository and UserService use Unit.INSTANCE as the qualifier, and only
                // FavoritesRepository uses a string tag.
                return new ActivitiesContentProvider((ActivityRepository) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActivityRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (UserService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (FavoritesRepository) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FavoritesRepository.class), "MyActivities", new ArgsBundle(new Object[0]))));
            }
        }
    }
}
