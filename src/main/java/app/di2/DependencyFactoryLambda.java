/*
 * Supplies dependency-injection factories for many bindings as one Function2 class, with the
 * constructor's integer picking the branch that invoke runs. Most branches receive a Koin Scope
 * and ParametersHolder. They fetch collaborators with Scope.get by class, with no qualifier and no
 * parameters, and construct a use case or view model; some pass straight to static module helpers.
 * Other branches receive a Resolver with an ArgsBundle and either build objects from the bundle or
 * resolve dependencies with resolveInstance, blocking on each through CoroutineBridge.runBlocking.
 * Two branches serve a saver scope: one turns an Offset into a float array, the other pulls out a
 * field.
 */
package app.di2;

import android.content.Context;

import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.lorroren.filtering.DefaultFilteringHandler;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.interests.IsAnInterestCondition;
import com.allevan.maps.locationdetail.LocationDetailFeature;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryEventUseCaseModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt;
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase;
import com.dranotix.promoted.usecase.di.PromotedAdLinkUseCaseModuleKt;
import com.dranotix.purchase.internal.ui.ticket.di.PurchaseViewModelModuleKt;
import com.dranotix.purchase.internal.usecase.di.ScopeModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase;
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferUseCase;
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel;
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel;

import container.api.ArgsBundle;
import bridge.CoroutineBridge;
import app.eventdb.DatabaseProvider;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.content.manager.ProjectInfo;
import stage.repository.DatabaseStageRepository;

import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.storage3.LocalStorage;
import app.storage3.UrlPlaceholderResolver;

public final class DependencyFactoryLambda implements Function2 {
    /**
     * Selects the branch in invoke; values above 19 reach the default branch, which delegates to
     * PromotedAdLinkUseCaseModuleKt.a.
     */
    public final int id;

    public DependencyFactoryLambda(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read only in the offset branch, where it stands as the result of the NaN test when the
        // offset is null.
        boolean unspecifiedWhenNull = false;
        switch (this.id) {
            case 0: {
                Resolver bindCondition = (Resolver) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindCondition, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(it, "it");
                Unit unit = Unit.INSTANCE;
                KClass resolverClass = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                // Wraps a type key built from the UrlPlaceholderResolver class, the calling
                // resolver and Unit; the argument bundle itself is not read.
                return new IsAnInterestCondition(new TypeKey<>(resolverClass, bindCondition, unit));
            }
            case 1:
                return NetworkModuleKt.q((Scope) obj, (ParametersHolder) obj2);
            case 2: {
                Scope factory = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Each call asks the scope for the repository again, so the use case gets whatever
                // instance the scope's own binding for that class provides.
                AssignSenderRepository repository = (AssignSenderRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new SaveNewContactUseCase(repository);
            }
            case 3: {
                Scope factory = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                AssignSenderRepository repository = (AssignSenderRepository) factory.get(
                        Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new GetTicketsForAssigneeEditionUseCase(repository);
            }
            case 4: {
                Scope viewModel = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                AcceptTransferPollingUseCase pollingUseCase = (AcceptTransferPollingUseCase) viewModel.get(
                        Reflection.getOrCreateKotlinClass(AcceptTransferPollingUseCase.class), null, null);
                // The view model receives the polling use case from the same scope, resolved by
                // class alone.
                return new AcceptTransferPollingViewModel(pollingUseCase);
            }
            case 5: {
                Scope factory = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                ConfigManager manager = (ConfigManager) factory.get(Reflection.getOrCreateKotlinClass(ConfigManager.class),
                        null, null);
                return new GetHelpCenterStringUseCase(manager);
            }
            case 6: {
                Scope viewModel = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The cancel use case is resolved first, so if it has no binding the get call
                // fails before ConfigManager is looked up.
                CancelTransferUseCase cancelTransferUseCase = (CancelTransferUseCase) viewModel.get(
                        Reflection.getOrCreateKotlinClass(CancelTransferUseCase.class), null, null);
                ConfigManager manager = (ConfigManager) viewModel.get(Reflection.getOrCreateKotlinClass(ConfigManager.class),
                        null, null);
                return new CancelTransferViewModel(cancelTransferUseCase, manager);
            }
            case 7: {
                Scope factory = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                PSDKBridge bridge = (PSDKBridge) factory.get(Reflection.getOrCreateKotlinClass(PSDKBridge.class), null, null);
                // Needs both a PSDKBridge and the Android Context bound in the scope; if either is
                // missing, Koin's get fails and no use case is built.
                Context context = (Context) factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                return new GetAssignFlowLearnMoreUrlUseCase(bridge, context);
            }
            case 8: {
                Scope factory = (Scope) obj;
                ParametersHolder parameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Takes nothing from the scope; every call returns a new instance.
                return new ConvertDeviceKeyBindingToProtobufUseCase();
            }
            case 9:
                // Forwarding branches return whatever the module helper builds for the same scope
                // and parameters.
                return DiscoveryEventUseCaseModuleKt.b((Scope) obj, (ParametersHolder) obj2);
            case 10:
                return PurchaseViewModelModuleKt.b((Scope) obj, (ParametersHolder) obj2);
            case 11:
                return ScopeModuleKt.b((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return TicketUseCaseModuleKt.h((Scope) obj, (ParametersHolder) obj2);
            case 13: {
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle params = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(params, "params");
                // The bundle must carry the filtering mode at index 0 and the map at index 1;
                // fewer values cause an index error, and other types a ClassCastException.
                Object[] values = params.values;
                FilteringHandler.Mode mode = (FilteringHandler.Mode) values[0];
                Map map = (Map) values[1];
                return new DefaultFilteringHandler(mode, map);
            }
            case 14: {
                Resolver bindFeature = (Resolver) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindFeature, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(it, "it");
                // The binding arguments are ignored and each call creates a new feature.
                return new LocationDetailFeature();
            }
            case 15: {
                d2.s_2 saverScope = (d2.s_2) obj;
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj2;
                // the packed constant holds NaN for both coordinates
                return (offset != null ? androidx.compose.ui.geometry.Offset.b(offset.a, 9205357640488583168L) : unspecifiedWhenNull) ? Boolean.FALSE
                        : dg.g_2.f(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.a >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (offset.a & 0xffffffffL)))});
            }
            case 16: {
                d2.s_2 saverScope = (d2.s_2) obj;
                // The saver scope is not consulted; the result is the a field of the argument.
                return ((r3.k_2) obj2).a;
            }
            case 17:
                return PrePurchaseViewModelModuleKt.d((Scope) obj, (ParametersHolder) obj2);
            case 18: {
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle it2 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it2, "it");
                Unit unit = Unit.INSTANCE;
                // runBlocking holds the calling thread until the provider is resolved, with Unit
                // as qualifier and an empty argument bundle.
                DatabaseProvider databaseProvider = (DatabaseProvider) CoroutineBridge.runBlocking(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), unit, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // reading the holder's field initializes it before the scheduler is used
                kotlinx.coroutines.CoroutineDispatcher scheduler = kotlinx.coroutines.Dispatchers.getDefault();
                // The repository receives the IO dispatcher, not the default one read just above.
                return new DatabaseStageRepository(databaseProvider, kotlinx.coroutines.Dispatchers.getIO());
            }
            case 19:
                Resolver bindProvider2 = (Resolver) obj;
                ArgsBundle it3 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindProvider2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it3, "it");
                Unit unit2 = Unit.INSTANCE;
                // Each dependency here is resolved by blocking on the resolver, and ProjectInfo is
                // consulted first.
                String projectTag = ((ProjectInfo) CoroutineBridge.runBlocking(bindProvider2.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectInfo.class), unit2, new ArgsBundle(Arrays.copyOf(new Object[0], 0))))).getProjectTag();
                // A null tag from ProjectInfo falls back to the tag in the run configuration's
                // content; a non-null tag is kept as is.
                if (projectTag == null) {
                    projectTag = ((RunConfiguration) CoroutineBridge.runBlocking(bindProvider2.resolveInstance(Reflection.getOrCreateKotlinClass(RunConfiguration.class), unit2, new ArgsBundle(Arrays.copyOf(new Object[0], 0))))).content.projectTag;
                }
                // Local storage is resolved under the named qualifier
                // LayoutDataLocalStorageContainer rather than Unit, so it must be bound under that
                // name.
                return new UrlPlaceholderResolver(projectTag, (LocalStorage) CoroutineBridge.runBlocking(bindProvider2.resolveInstance(Reflection.getOrCreateKotlinClass(LocalStorage.class), "LayoutDataLocalStorageContainer", new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            default:
                return PromotedAdLinkUseCaseModuleKt.a((Scope) obj, (ParametersHolder) obj2);
        }
    }
}
