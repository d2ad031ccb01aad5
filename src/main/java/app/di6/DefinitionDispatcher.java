/*
 * Serves many dependency-injection definitions from one Function2 class, with the behaviour picked
 * by an integer fixed at construction. Each instance stands for one definition, and invoke
 * switches on that integer to build and return the object for it. Most branches take a b_2 and a
 * Koin ParametersHolder, and either delegate to a module function or resolve one dependency and
 * wrap it. Others take a Resolver and an ArgsBundle and resolve their inputs through
 * CoroutineBridge.unwrap. Branches 15 to 17 pack fields into arrays for g_2.f. No state is shared
 * between calls beyond the id.
 */
package app.di6;

import bridge.CoroutineBridge;
import c4.m_2;

import app.tasks.b_2;

import com.allevan.leapmobile.event.searchProvider.ScheduleItemsSearchProvider;
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelFeature;
import com.lansano.otpublishers.headless.Internal.Helper.e0_2;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryClassificationModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt;
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl;
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource;
import com.dranotix.purchase.internal.ui.webview.di.WebViewModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.event_tickets.EventTicketsViewModel;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee;
import com.dranotix.tickets.newarchitecture.core.database.CoreDatabaseModuleKt;
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase;

import app.di4.s_2;

import location.g_2;

import e3.t_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import r3.c0_2;
import r3.l0_2;

import kotlin.Unit;

import org.koin.core.parameter.ParametersHolder;

import app.resolution.Resolver;
import container.api.ArgsBundle;
import deeplink.DeepLinkResolver;
import favorites.manager.FavoritesManager;
import localization.Localizer;
import app.iplocation.IPLocationConfigurationHolder;
import orders.OrderActionSellUnavailableCallback;
import ticketing.provider.TicketProviderFactory;

public final class DefinitionDispatcher implements Function2 {
    /**
     * Selects the switch branch for every invoke call; ids 0 to 18 have their own branch and any
     * other value runs the default branch.
     */
    public final int classId;

    public DefinitionDispatcher(int i) {
        this.classId = i;
    }

    /**
     * Each call builds a fresh result; nothing is cached here, so whether a definition yields one
     * shared instance depends on how the caller registers this function.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Branches that only delegate cast both arguments to b_2 and ParametersHolder and pass them on
            // unchanged. A wrong argument type fails with ClassCastException.
            case 0:
                return CoreDatabaseModuleKt.a((b_2) obj, (ParametersHolder) obj2);
            case 1:
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle it2 = (ArgsBundle) obj2;
                // Kotlin null checks throw NullPointerException when either argument is null; the
                // quoted strings only name the parameter in that message.
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it2, "it");
                // Every dependency is resolved with an empty ArgsBundle under Unit.INSTANCE, except
                // FavoritesManager, which is looked up under "MySchedule" instead.
                return new ScheduleItemsSearchProvider((OrderActionSellUnavailableCallback) CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(OrderActionSellUnavailableCallback.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (Localizer) CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (DeepLinkResolver) CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(DeepLinkResolver.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (FavoritesManager) CoroutineBridge.unwrap(bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MySchedule", new ArgsBundle(new Object[0]))));
            case 2:
                return NetworkModuleKt.e((b_2) obj, (ParametersHolder) obj2);
            case 3:
                b_2 single = (b_2) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(single, "$this$single");
                // The ParametersHolder must still be non-null even though this branch never reads
                // it.
                Intrinsics.checkNotNullParameter(it3, "<unused var>");
                // Needs no dependencies, so a new GameDayManager is built on each call.
                return new GameDayManager();
            case 4:
                b_2 factory = (b_2) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory, "$this$factory");
                Intrinsics.checkNotNullParameter(it4, "<unused var>");
                // The dependency is looked up by its Kotlin class alone, with both other arguments
                // null; a result of another type fails at the cast on the next line.
                Object resolve = factory.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null);
                return new GetAvailableAndConfirmedTicketsForAssignee((AssignSenderRepository) resolve);
            // Cases 5 to 9 follow the same single-dependency pattern as case 4, each resolving one
            // class and passing it to one constructor.
            case 5:
                b_2 viewModel = (b_2) obj;
                ParametersHolder it5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it5, "<unused var>");
                Object resolve2 = viewModel.a(Reflection.getOrCreateKotlinClass(TmxListDataStorage.class), null, null);
                return new EventTicketsViewModel((TmxListDataStorage) resolve2);
            case 6:
                b_2 factory2 = (b_2) obj;
                ParametersHolder it6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory2, "$this$factory");
                Intrinsics.checkNotNullParameter(it6, "<unused var>");
                Object resolve3 = factory2.a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null);
                return new IsMfaEnabledForEventUseCase((ConfigManager) resolve3);
            case 7:
                b_2 factory3 = (b_2) obj;
                ParametersHolder it7 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory3, "$this$factory");
                Intrinsics.checkNotNullParameter(it7, "<unused var>");
                Object resolve4 = factory3.a(Reflection.getOrCreateKotlinClass(PSDKBridge.class), null, null);
                return new CurrentUserRepository((PSDKBridge) resolve4);
            case 8:
                b_2 factory4 = (b_2) obj;
                ParametersHolder it8 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory4, "$this$factory");
                Intrinsics.checkNotNullParameter(it8, "<unused var>");
                Object resolve5 = factory4.a(Reflection.getOrCreateKotlinClass(GetBaseUserOrderURLUseCase.class), null, null);
                return new GetOrderDetailsUrlUseCase((GetBaseUserOrderURLUseCase) resolve5);
            case 9:
                b_2 factory5 = (b_2) obj;
                ParametersHolder it9 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(factory5, "$this$factory");
                Intrinsics.checkNotNullParameter(it9, "<unused var>");
                Object resolve6 = factory5.a(Reflection.getOrCreateKotlinClass(DeviceSigningLocalDataSource.class), null, null);
                return new DeviceSigningRepositoryImpl((DeviceSigningLocalDataSource) resolve6);
            case 10:
                return DiscoveryClassificationModuleKt.d((b_2) obj, (ParametersHolder) obj2);
            case 11:
                return WebViewModuleKt.a((b_2) obj, (ParametersHolder) obj2);
            case 12:
                // The only branch taking an Integer as its second argument; the cast accepts null
                // and hands it to g unchecked.
                return ((t_2) obj).g((Integer) obj2);
            case 13:
                return TicketUseCaseModuleKt.l((b_2) obj, (ParametersHolder) obj2);
            case 14:
                Resolver bindFeature = (Resolver) obj;
                ArgsBundle it10 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindFeature, "$this$bindFeature");
                Intrinsics.checkNotNullParameter(it10, "it");
                // Mirrors case 1 with a single dependency resolved under Unit.INSTANCE and an
                // empty ArgsBundle.
                return new ObroRelFeature((TicketProviderFactory) CoroutineBridge.unwrap(bindFeature.resolveInstance(Reflection.getOrCreateKotlinClass(TicketProviderFactory.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            case 15:
                // The scope is cast, which checks its type, but is not otherwise used; the array
                // holds a then b, so swapping them changes what g_2.f receives.
                s_2 scope = (s_2) obj;
                m_2 it11 = (m_2) obj2;
                return g_2.f(new Float[]{it11.a, it11.b});
            case 16:
                s_2 textScope = (s_2) obj;
                r3.m_2.a_2 it12 = (r3.m_2.a_2) obj2;
                // Only b goes through c0_2.a with converter c0_2.i and the scope; a is placed in
                // the array as it is.
                return g_2.f(new Object[]{it12.a, c0_2.a(it12.b, c0_2.i, textScope)});
            case 17:
                s_2 shadowScope = (s_2) obj;
                l0_2 it13 = (l0_2) obj2;
                e0_2 converter = c0_2.h;
                // The same converter and scope are applied to all four fields, and their array
                // positions follow the order a, b, c, d.
                return g_2.f(new Object[]{c0_2.a(it13.a, converter, shadowScope), c0_2.a(it13.b, converter, shadowScope), c0_2.a(it13.c, converter, shadowScope), c0_2.a(it13.d, converter, shadowScope)});
            case 18:
                Resolver bindSingleton = (Resolver) obj;
                ArgsBundle it14 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it14, "it");
                // Like case 3, it resolves nothing and returns a new holder on each call.
                return new IPLocationConfigurationHolder();
            default:
                // Receives every id outside 0 to 18, for example 19 or -1, and returns the module
                // function's result instead of raising an error.
                return PrePurchaseViewModelModuleKt.e((b_2) obj, (ParametersHolder) obj2);
        }
    }
}
