package app.di.bindings2;

import android.content.Context;

import bridge.CoroutineBridge;

import ce0.f_2;

import com.allevan.leapmobile.core.content.initialcontent.InitialContentRunner;
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration;
import com.allevan.leapmobile.core.localstorage.LocalStorageQueryCondition;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase;
import com.dranotix.category.usecase.di.CategoryUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.prepurchase.viewmodel.di.DeepLinkViewModelModuleKt;
import com.dranotix.purchase.internal.data.discovery.di.DiscoveryModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutMapperModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel;
import com.dranotix.tickets.eventlist.data.EventListRepository;
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl;
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase;
import com.dranotix.tickets.newarchitecture.termsofuse.local.TermsOfUseLocalManager;

import assets.AssetResolver;

import container.api.ArgsBundle;

import buildinfo.BuildInfoProvider;

import app.tasks.b_2;

import app.recipe.CoreConfigurationSerializer;

import app.content.manager.ContentManager;
import app.content.manager.ProjectInfo;

import app.di4.s_2;

import app.draftcontent.DraftContentManager;

import e3.t_2;

import ed0.c_2;

import i90.p_2;

import j90.i0_2;
import j90.l_2;

import java.util.Arrays;

import app.onboarding.RootLayoutController;

import lc0.e0_2;

import localization.Localizer;

import app.location2.LocationManager;

import app.location.support.LocationConfigurationHolder;

import app.location4.ConcreteLocationService;

import app.util.Logger2;

import app.inbox.api.NotificationsApi;

import oh0.a0_2;

import permissions.PermissionChecker;

import remotestate.RemoteStateSink;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import session.SessionManager;

import state.StateRepository;

import app.storage.StorageManager;

import app.storage3.UrlPlaceholderResolver;

import app.maps.LocationSource;

import u80.g0_2;

import app.resolve.ValueResolver;

import y80.g_2;

import yg0.a_2;

/**
 * Groups several DI definition lambdas in one class; {@code caseIndex} selects which one runs.
 */
public final class DefinitionFactory2 implements p_2 {
        /**
         * Any value other than 0 to 20, including negatives, falls to the default branch and
         * builds a RunConfiguration, so a wrong index yields an object of an unrelated type rather
         * than an error.
         */
        public final int caseIndex;

        /**
         * The index is stored as given and never range-checked; see invoke for how values outside
         * 0 to 20 behave.
         */
        public DefinitionFactory2(int caseIndex) {
            this.caseIndex = caseIndex;
        }

        /**
         * Returns Object, so callers cast the result themselves, and the result type varies with
         * caseIndex.
         */
        @Override
        public final Object invoke(Object p1, Object p2) {
            // Each branch casts p1 and p2 to its own types, so the pair a caller passes must match
            // the index; a mismatch fails with ClassCastException at the first cast.
            switch (this.caseIndex) {
                case 0:
                    // Cases 0, 1, 10, 16 and 19 pass the pair straight to a module function and
                    // return whatever it builds.
                    return DiscoveryModuleKt.b((b_2) p1, (a_2) p2);
                case 1:
                    return NetworkModuleKt.j((b_2) p1, (a_2) p2);
                case 2:
                    {
                        b_2 factory = (b_2) p1;
                        a_2 it = (a_2) p2;
                        // The string only names the argument being checked; branches using
                        // Resolver pass their own binding label instead.
                        l_2.e(factory, "$this$factory");
                        l_2.e(it, "<unused var>");
                        Context context = (Context) factory.a(i0_2.a.b(Context.class), null, null);
                        return new ErrorBannerHelper(context);
                    }
                case 3:
                    {
                        b_2 factory2 = (b_2) p1;
                        a_2 it2 = (a_2) p2;
                        l_2.e(factory2, "$this$factory");
                        l_2.e(it2, "<unused var>");
                        GetBaseUserOrderURLUseCase getBaseUserOrderUrlUseCase = (GetBaseUserOrderURLUseCase) factory2.a(i0_2.a.b(GetBaseUserOrderURLUseCase.class), null, null);
                        return new GetReceiptDetailsUrlUseCase(getBaseUserOrderUrlUseCase);
                    }
                case 4:
                    {
                        b_2 factory3 = (b_2) p1;
                        a_2 it3 = (a_2) p2;
                        l_2.e(factory3, "$this$factory");
                        l_2.e(it3, "<unused var>");
                        return new GetTransferSmsDataUseCase();
                    }
                case 5:
                    {
                        b_2 factory4 = (b_2) p1;
                        a_2 it4 = (a_2) p2;
                        l_2.e(factory4, "$this$factory");
                        l_2.e(it4, "<unused var>");
                        EventListRepository eventListRepository = (EventListRepository) factory4.a(i0_2.a.b(EventListRepository.class), null, null);
                        return new GetEventListUseCase(eventListRepository);
                    }
                case 6:
                    {
                        b_2 factory5 = (b_2) p1;
                        a_2 it5 = (a_2) p2;
                        l_2.e(factory5, "$this$factory");
                        l_2.e(it5, "<unused var>");
                        Context context2 = (Context) factory5.a(i0_2.a.b(Context.class), null, null);
                        return new AssignSenderContactsPickerImpl(context2);
                    }
                case 7:
                    {
                        b_2 viewModel = (b_2) p1;
                        a_2 it6 = (a_2) p2;
                        l_2.e(viewModel, "$this$viewModel");
                        l_2.e(it6, "<unused var>");
                        UserInfoManager userInfoManager = (UserInfoManager) viewModel.a(i0_2.a.b(UserInfoManager.class), null, null);
                        return new EventTicketsAddOnsViewModel(userInfoManager);
                    }
                case 8:
                    {
                        b_2 factory6 = (b_2) p1;
                        a_2 it7 = (a_2) p2;
                        l_2.e(factory6, "$this$factory");
                        l_2.e(it7, "<unused var>");
                        UserInfoManager userInfoManager2 = (UserInfoManager) factory6.a(i0_2.a.b(UserInfoManager.class), null, null);
                        return new TermsOfUseLocalManager(userInfoManager2);
                    }
                case 9:
                    {
                        b_2 factory7 = (b_2) p1;
                        a_2 it8 = (a_2) p2;
                        l_2.e(factory7, "$this$factory");
                        l_2.e(it8, "<unused var>");
                        SafetixDeviceBindingRepository safetixDeviceBindingRepository = (SafetixDeviceBindingRepository) factory7.a(i0_2.a.b(SafetixDeviceBindingRepository.class), null, null);
                        return new StartDeviceBindingUseCase(safetixDeviceBindingRepository);
                    }
                case 10:
                    return CheckoutMapperModuleKt.b((b_2) p1, (a_2) p2);
                case 11:
                    {
                        Resolver bindProvider = (Resolver) p1;
                        ArgsBundle it9 = (ArgsBundle) p2;
                        l_2.e(bindProvider, "$this$bindProvider");
                        l_2.e(it9, "it");
                        // Every lookup gets a fresh, empty ArgsBundle; Arrays.copyOf of a
                        // zero-length array yields another zero-length array, so no arguments
                        // reach the resolved binding.
                        RemoteStateSink remoteStateSink = (RemoteStateSink) CoroutineBridge.unwrap(bindProvider.resolveInstance(i0_2.a.b(RemoteStateSink.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // UrlPlaceholderResolver is not resolved here; the repository receives a
                        // TypeKey carrying the resolver and g0_2.a instead of an instance.
                        TypeKey value = new TypeKey<>(i0_2.a.b(UrlPlaceholderResolver.class), bindProvider, g0_2.a);
                        LocationSource locationSource = (LocationSource) CoroutineBridge.unwrap(bindProvider.resolveInstance(i0_2.a.b(LocationSource.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Arguments must stay in the constructor's order: sink, placeholder key,
                        // then location source.
                        return new StateRepository(remoteStateSink, value, locationSource);
                    }
                case 12:
                    // p2 must be an Integer; any other boxed number, such as a Long, throws
                    // ClassCastException here.
                    return ((t_2) p1).g((Integer) p2);
                case 13:
                    {
                        s_2 scope = (s_2) p1;
                        c4.d_2 holder = (c4.d_2) p2;
                        return holder.a;
                    }
                case 14:
                    {
                        Resolver bindCondition = (Resolver) p1;
                        ArgsBundle it10 = (ArgsBundle) p2;
                        l_2.e(bindCondition, "$this$bindCondition");
                        l_2.e(it10, "it");
                        // As in the state repository, the condition holds a TypeKey rather than a
                        // resolved UrlPlaceholderResolver.
                        TypeKey value2 = new TypeKey<>(i0_2.a.b(UrlPlaceholderResolver.class), bindCondition, g0_2.a);
                        return new LocalStorageQueryCondition(value2);
                    }
                case 15:
                    {
                        Resolver bindSingleton = (Resolver) p1;
                        ArgsBundle it11 = (ArgsBundle) p2;
                        l_2.e(bindSingleton, "$this$bindSingleton");
                        l_2.e(it11, "it");
                        // Lookups run in statement order before the constructor; if one throws,
                        // the later ones are never attempted and nothing is built.
                        Context context3 = (Context) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(Context.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        PermissionChecker permissionChecker = (PermissionChecker) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(PermissionChecker.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        LocationManager locationManager = (LocationManager) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(LocationManager.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        LocationConfigurationHolder configurationHolder = (LocationConfigurationHolder) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(LocationConfigurationHolder.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(ProjectInfo.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        BuildInfoProvider buildInfoProvider = (BuildInfoProvider) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(BuildInfoProvider.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        Localizer localizer = (Localizer) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(Localizer.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // The location service likewise takes UrlPlaceholderResolver as a TypeKey,
                        // unlike its other arguments.
                        TypeKey value3 = new TypeKey<>(i0_2.a.b(UrlPlaceholderResolver.class), bindSingleton, g0_2.a);
                        // This lookup passes the string "singleThreadScope" where the others pass
                        // g0_2.a, so the scope comes from that named registration; renaming either
                        // side splits them.
                        e0_2 coroutineScope = (e0_2) CoroutineBridge.unwrap(bindSingleton.resolveInstance(i0_2.a.b(e0_2.class), "singleThreadScope", new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Nine arguments in constructor order; the TypeKey sits eighth, between
                        // the localizer and the coroutine scope.
                        return new ConcreteLocationService(context3, permissionChecker, locationManager, configurationHolder, projectInfo, buildInfoProvider, localizer, value3, coroutineScope);
                    }
                case 16:
                    return DeepLinkViewModelModuleKt.d((b_2) p1, (a_2) p2);
                case 17:
                    {
                        Resolver bindSingleton2 = (Resolver) p1;
                        ArgsBundle it12 = (ArgsBundle) p2;
                        l_2.e(bindSingleton2, "$this$bindSingleton");
                        l_2.e(it12, "it");
                        // Each dependency is resolved in turn before SessionManager is created;
                        // the order of these calls, not the constructor's, decides which lookup
                        // runs first.
                        CoreConfigurationSerializer coreConfigurationSerializer = (CoreConfigurationSerializer) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(CoreConfigurationSerializer.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        ValueResolver valueResolver = (ValueResolver) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(ValueResolver.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        ContentManager contentManager = (ContentManager) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(ContentManager.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        DraftContentManager draftContentManager = (DraftContentManager) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(DraftContentManager.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // AssetResolver is handed over as a TypeKey, while every other
                        // SessionManager argument is resolved before construction.
                        TypeKey value4 = new TypeKey<>(i0_2.a.b(AssetResolver.class), bindSingleton2, g0_2.a);
                        RootLayoutController rootLayoutController = (RootLayoutController) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(RootLayoutController.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        // Uses the same "singleThreadScope" name as the location service, so both
                        // resolve through the same named registration.
                        e0_2 coroutineScope2 = (e0_2) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(e0_2.class), "singleThreadScope", new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        Logger2 logger2 = (Logger2) CoroutineBridge.unwrap(bindSingleton2.resolveInstance(i0_2.a.b(Logger2.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        return new SessionManager(coreConfigurationSerializer, valueResolver, contentManager, draftContentManager, value4, rootLayoutController, coroutineScope2, logger2);
                    }
                case 18:
                    {
                        Resolver bindSingleton3 = (Resolver) p1;
                        ArgsBundle it13 = (ArgsBundle) p2;
                        l_2.e(bindSingleton3, "$this$bindSingleton");
                        l_2.e(it13, "it");
                        a0_2 restAdapter = (a0_2) CoroutineBridge.unwrap(bindSingleton3.resolveInstance(i0_2.a.b(a0_2.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        Object create = restAdapter.b(NotificationsApi.class);
                        l_2.d(create, "create(...)");
                        // The value is cast to NotificationsApi; a different type fails here with
                        // ClassCastException.
                        return (NotificationsApi) create;
                    }
                case 19:
                    return CategoryUseCaseModuleKt.c((b_2) p1, (a_2) p2);
                case 20:
                    {
                        w70.t_2 match = (w70.t_2) p1;
                        // Unboxing throws NullPointerException when p2 is null, before m is looked
                        // at.
                        int i = ((Integer) p2).intValue();
                        l_2.e(match, "m");
                        // charAt rejects i below zero or not below the length of a; for a length
                        // of 3 only 0, 1 and 2 are valid. The char comes back boxed as a
                        // Character.
                        return match.a.charAt(i);
                    }
                // Serves index 21 and every index outside 0 to 20; a caller that needs a
                // RunConfiguration must still use an index no other case claims.
                default:
                    {
                        Resolver bindSingleton4 = (Resolver) p1;
                        ArgsBundle it14 = (ArgsBundle) p2;
                        l_2.e(bindSingleton4, "$this$bindSingleton");
                        l_2.e(it14, "it");
                        // StorageManager and c_2 are resolved before the runner is created, and
                        // the runner gets null as its third argument.
                        StorageManager storageManager = (StorageManager) CoroutineBridge.unwrap(bindSingleton4.resolveInstance(i0_2.a.b(StorageManager.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        c_2 json = (c_2) CoroutineBridge.unwrap(bindSingleton4.resolveInstance(i0_2.a.b(c_2.class), g0_2.a, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                        RunConfiguration.Companion companion = RunConfiguration.Companion;
                        companion.getClass();
                        return (RunConfiguration) f_2.x(g_2.INSTANCE, new InitialContentRunner(storageManager, json, null));
                    }
            }
        }
    }
