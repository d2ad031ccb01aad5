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
     * Fixed at construction and read on every invoke call. Each value maps to exactly one
     * definition, so renumbering the cases changes what existing dispatchers create.
     */
    public final int id;

    /**
     * No range check is done here; ids outside 0 to 21 fall through to the default branch.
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
        switch (this.id) {
            case 0: {
                Resolver resolver = (Resolver) obj;
                // CoreService is requested with Unit.INSTANCE as qualifier and CoroutineScope with the
                // "singleThreadScope" string. Case 20 requests CoroutineScope under the same string, so
                // changing it in only one place makes the two cases ask for different objects.
                ReflectionFactory reflection = Reflection.a;
                return new StateManager((CoreService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(CoreService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (CoroutineScope) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(CoroutineScope.class), "singleThreadScope", new ArgsBundle(new Object[0]))));
            }
            case 1: {
                Resolver resolver = (Resolver) obj;
                return new OnboardingAdsProvider((AdService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(AdService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            }
            // Cases 2, 11, 14, 18 and 21 forward both arguments unchanged to module functions. The
            // casts here must match those functions' parameter types.
            case 2:
                return AuthenticationSDKModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 3: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) obj2;
                ReflectionFactory reflection = Reflection.a;
                // TmxTicketsPagerModel comes from the call's parameters at index 0, not from the
                // scope, so the caller has to supply it there. Context and ConfigManager are
                // looked up in the scope with both extra arguments null.
                return new TmxTicketsPagerPresenter((TmxTicketsPagerModel) parameters.a(0, reflection.b(TmxTicketsPagerModel.class)), (Context) scope.a(reflection.b(Context.class), null, null), (ConfigManager) scope.a(reflection.b(ConfigManager.class), null, null));
            }
            // Takes no dependencies and ignores both arguments, as do cases 7 and 17. Every call
            // returns a new instance.
            case 4:
                return new AssignSenderNavigationManagerImpl();
            case 5: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                ReflectionFactory reflection = Reflection.a;
                // Each cast must agree with the class passed to reflection.b beside it. A mismatch
                // still compiles but throws ClassCastException when the view model is built.
                // Arguments follow the order of the AssignSenderViewModel constructor's
                // parameters.
                return new AssignSenderViewModel((GetAllTicketsUseCase) scope.a(reflection.b(GetAllTicketsUseCase.class), null, null), (SelectOwnerTicketUseCase) scope.a(reflection.b(SelectOwnerTicketUseCase.class), null, null), (GetTicketsForOwnerDependantsUseCase) scope.a(reflection.b(GetTicketsForOwnerDependantsUseCase.class), null, null), (UnselectOwnerTicketUseCase) scope.a(reflection.b(UnselectOwnerTicketUseCase.class), null, null), (ConfirmOwnerTicketsUseCase) scope.a(reflection.b(ConfirmOwnerTicketsUseCase.class), null, null), (EditOwnerTicketsUseCase) scope.a(reflection.b(EditOwnerTicketsUseCase.class), null, null), (ResetOwnerTicketsUseCase) scope.a(reflection.b(ResetOwnerTicketsUseCase.class), null, null), (SelectAssigneeTicketUseCase) scope.a(reflection.b(SelectAssigneeTicketUseCase.class), null, null), (UnselectAssigneeTicketUseCase) scope.a(reflection.b(UnselectAssigneeTicketUseCase.class), null, null), (GetTicketsForAssigneeUseCase) scope.a(reflection.b(GetTicketsForAssigneeUseCase.class), null, null), (GetAvailableAndConfirmedTicketsForAssignee) scope.a(reflection.b(GetAvailableAndConfirmedTicketsForAssignee.class), null, null), (ContactValidator) scope.a(reflection.b(ContactValidator.class), null, null), (GetRecentContactsUseCase) scope.a(reflection.b(GetRecentContactsUseCase.class), null, null), (SelectContactUseCase) scope.a(reflection.b(SelectContactUseCase.class), null, null), (GetTicketsForAssigneeDependants) scope.a(reflection.b(GetTicketsForAssigneeDependants.class), null, null), (UnselectContactUseCase) scope.a(reflection.b(UnselectContactUseCase.class), null, null), (ConfirmAssigneeUseCase) scope.a(reflection.b(ConfirmAssigneeUseCase.class), null, null), (EditAssigneeUseCase) scope.a(reflection.b(EditAssigneeUseCase.class), null, null), (DeleteAssigneeUseCase) scope.a(reflection.b(DeleteAssigneeUseCase.class), null, null), (AreAllTicketsAssigned) scope.a(reflection.b(AreAllTicketsAssigned.class), null, null), (CanDeleteOwnerTicketsUseCase) scope.a(reflection.b(CanDeleteOwnerTicketsUseCase.class), null, null), (CanLaunchTransferFlowFromStep1UseCase) scope.a(reflection.b(CanLaunchTransferFlowFromStep1UseCase.class), null, null), (CanLaunchTransferFlowFromStep3UseCase) scope.a(reflection.b(CanLaunchTransferFlowFromStep3UseCase.class), null, null), (GetCurrentStepUseCase) scope.a(reflection.b(GetCurrentStepUseCase.class), null, null), (SaveNewContactUseCase) scope.a(reflection.b(SaveNewContactUseCase.class), null, null), (EditContactUseCase) scope.a(reflection.b(EditContactUseCase.class), null, null), (GetOwnerTicketUseCase) scope.a(reflection.b(GetOwnerTicketUseCase.class), null, null), (GetOwnerDependantsUseCase) scope.a(reflection.b(GetOwnerDependantsUseCase.class), null, null), (AbortAssignUseCase) scope.a(reflection.b(AbortAssignUseCase.class), null, null), (GetAcceptTicketsMessageUseCase) scope.a(reflection.b(GetAcceptTicketsMessageUseCase.class), null, null), (GetTransferSentMessageUseCase) scope.a(reflection.b(GetTransferSentMessageUseCase.class), null, null), (GetTicketsCancelledMessageUseCase) scope.a(reflection.b(GetTicketsCancelledMessageUseCase.class), null, null), (StoreEventUseCase) scope.a(reflection.b(StoreEventUseCase.class), null, null), (SetAssignInProgressUseCase) scope.a(reflection.b(SetAssignInProgressUseCase.class), null, null), (GetEventUseCase) scope.a(reflection.b(GetEventUseCase.class), null, null), (GetCountryCodeByCurrentPhoneRegionUseCase) scope.a(reflection.b(GetCountryCodeByCurrentPhoneRegionUseCase.class), null, null), (GetCountryCodeByPhoneNumberUseCase) scope.a(reflection.b(GetCountryCodeByPhoneNumberUseCase.class), null, null), (GetPhoneNumberWithoutCountryCode) scope.a(reflection.b(GetPhoneNumberWithoutCountryCode.class), null, null), (GetCountryCodeOptionsUseCase) scope.a(reflection.b(GetCountryCodeOptionsUseCase.class), null, null), (GetContactDetailsUseCase) scope.a(reflection.b(GetContactDetailsUseCase.class), null, null), (GetTicketsForOwnerEdition) scope.a(reflection.b(GetTicketsForOwnerEdition.class), null, null), (GetTicketsForAssigneeEditionUseCase) scope.a(reflection.b(GetTicketsForAssigneeEditionUseCase.class), null, null), (GetConfirmedTicketsForStep3UseCase) scope.a(reflection.b(GetConfirmedTicketsForStep3UseCase.class), null, null), (BulkCancelUseCase) scope.a(reflection.b(BulkCancelUseCase.class), null, null), (GetAssigneeInProgressContactUseCase) scope.a(reflection.b(GetAssigneeInProgressContactUseCase.class), null, null), (ConfigManager) scope.a(reflection.b(ConfigManager.class), null, null), (GetOwnerCanCancelUseCase) scope.a(reflection.b(GetOwnerCanCancelUseCase.class), null, null), (GetOwnerCanEditUseCase) scope.a(reflection.b(GetOwnerCanEditUseCase.class), null, null));
            }
            case 6: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                return new GetOwnerCanEditUseCase((AssignSenderRepository) scope.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            }
            case 7:
                return new ClientSupportFlow();
            case 8: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                return new AcceptTermsOfUseUseCase((TermsOfUseRepository) scope.a(Reflection.getOrCreateKotlinClass(TermsOfUseRepository.class), null, null));
            }
            case 9: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                ReflectionFactory reflection = Reflection.a;
                return new PendingTransfersRepositoryImpl((PendingInviteRemoteDataSource) scope.a(reflection.b(PendingInviteRemoteDataSource.class), null, null), (PendingAssignRemoteDataSource) scope.a(reflection.b(PendingAssignRemoteDataSource.class), null, null), (PendingTransferPollingRemoteDataSource) scope.a(reflection.b(PendingTransferPollingRemoteDataSource.class), null, null), (PendingAssignLocalDataSource) scope.a(reflection.b(PendingAssignLocalDataSource.class), null, null), (NetworkConnectivityManager) scope.a(reflection.b(NetworkConnectivityManager.class), null, null), (Context) scope.a(reflection.b(Context.class), null, null));
            }
            case 10: {
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
                ReflectionFactory reflection = Reflection.a;
                return new SafetixDeviceKeyDataStore((b6.k_2) scope.a(reflection.b(b6.k_2.class), null, null), (JsonAdapter) scope.a(reflection.b(JsonAdapter.class), null, null));
            }
            case 11:
                return CheckoutJavascriptInterfaceModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 12: {
                Resolver resolver = (Resolver) obj;
                ReflectionFactory reflection = Reflection.a;
                Unit noTag = Unit.INSTANCE;
                // Each dependency lookup builds its own empty ArgsBundle, so none of them receives
                // arguments from this call. The final argument is built here rather than resolved.
                return new GarviVexLoginMagicLinkCommand((TicketingService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(TicketingService.class), noTag, new ArgsBundle(new Object[0]))), (UserService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(UserService.class), noTag, new ArgsBundle(new Object[0]))), (CoreService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(CoreService.class), noTag, new ArgsBundle(new Object[0]))), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
            }
            case 13: {
                // Draws the separator divider.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                // The flags in intValue decide whether anything is drawn. Bit 0 is passed as the
                // first argument, and the second argument is false only when the low two bits
                // equal 2. For example, 2 gives (0, false), 3 gives (1, true) and 0 gives (0,
                // true).
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.ui.Modifier modifier = x1_2.h(androidx.compose.ui.Modifier.Companion, 24, 0.0F, 2);
                    float thickness = 1;
                    ColorPalette palette = ColorTheme.instance.colors.general;
                    // A new DefaultValueLambda(5) is built and handed to w() only when F() returns
                    // the a_3.a sentinel. Any other value from F() is used as it is, with no new
                    // lambda allocated.
                    Object fallback = composer.rememberedValue();
                    if (fallback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        fallback = new DefaultValueLambda(5);
                        composer.updateRememberedValue(fallback);
                    }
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
            case 15: {
                Resolver resolver = (Resolver) obj;
                ReflectionFactory reflection = Reflection.a;
                // RemoteApi is not resolved directly. An InstanceFactory is resolved and
                // create(null) is called on it, then the result is cast, so a factory producing
                // another type throws ClassCastException here. CoreService is not resolved at this
                // point either: it is passed as a LazyInstance holding its class, the resolver and
                // Unit.INSTANCE.
                return new SyncManager((RemoteApi) ((InstanceFactory) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(InstanceFactory.class), Unit.INSTANCE, new ArgsBundle(new Object[0])))).create(null), (RemoteSettings) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(RemoteSettings.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (StorageService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(StorageService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (AppSettings) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(AppSettings.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), new LazyInstance<>(reflection.b(CoreService.class), resolver, Unit.INSTANCE), (Parser) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(Parser.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (Mapper) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(Mapper.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
            }
            case 16:
                // obj is ignored. The result is the a field of obj2, returned as is, with no new
                // instance built.
                return ((c4.h_2) obj2).a;
            case 17:
                return new ElveTixFeature();
            case 18:
                return UtilDIKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 19: {
                Resolver resolver = (Resolver) obj;
                ArgsBundle parameters = (ArgsBundle) obj2;
                // The first injected parameter must be a JsonElement. An empty values array throws
                // ArrayIndexOutOfBoundsException and any other type throws ClassCastException.
                // Only index 0 is read, so extra values are ignored.
                JsonElement jsonElement = (JsonElement) parameters.values[0];
                ReflectionFactory reflection = Reflection.a;
                // This FavoritesRepository is requested under "ZalbeRo", while the default
                // case asks for the same type under "MyActivities". Renaming either string changes
                // only that case's lookup.
                return new FavoritesCounter(jsonElement, (FavoritesRepository) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(FavoritesRepository.class), "ZalbeRo", new ArgsBundle(new Object[0]))), (PerformerService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(PerformerService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            }
            case 20: {
                Resolver resolver = (Resolver) obj;
                Unit noTag = Unit.INSTANCE;
                ReflectionFactory reflection = Reflection.a;
                // Uses the same "singleThreadScope" string as case 0; keep the two in step.
                return new CacheManager((CoreService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(CoreService.class), noTag, new ArgsBundle(new Object[0]))), (CoroutineScope) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(CoroutineScope.class), "singleThreadScope", new ArgsBundle(new Object[0]))), (AppSettings) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(AppSettings.class), noTag, new ArgsBundle(new Object[0]))));
            }
            case 21:
                return CategoryUseCaseModuleKt.d((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            // Every id not matched above, not only 22, ends up here. An unexpected id therefore
            // yields an ActivitiesContentProvider instead of failing.
            default: {
                Resolver resolver = (Resolver) obj;
                ReflectionFactory reflection = Reflection.a;
                return new ActivitiesContentProvider((ActivityRepository) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(ActivityRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (UserService) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(UserService.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (FavoritesRepository) bridge.CoroutineBridge.unwrap(resolver.resolveInstance(reflection.b(FavoritesRepository.class), "MyActivities", new ArgsBundle(new Object[0]))));
            }
        }
    }
}
