package app.di.modules;

import android.content.Context;

import app.activity.ActivityRepository;
import activity.list.ActivitiesListViewModel;
import container.api.ArgsBundle;
import eventpass.barcode.BarcodeViewModel;
import bluetooth.BluetoothService;
import buildinfo.BuildInfoProvider;
import config.AppConfig;
import conditionchecker.ConditionChecker;
import app.util4.AppUtils;
import dialogcommand.CommandDialogHandler;
import favorites.manager.FavoritesManager;
import invites.PendingInviteRepository;
import localization.Localizer;
import app.location4.LocationService;
import app.util.Logger2;
import app.metrics.MetricsTracker;
import myschedule.AddToMyActivitiesIfOnlyScheduleItem;
import app.navigation3.RouteController;
import app.performers.PerformersListViewModel;
import app.performers2.PerformerSource;
import permissions.PermissionChecker;
import app.storage3.UrlPlaceholderResolver;
import app.content.manager.ProjectInfo;
import projecturls.ProjectUrlResolver;
import qualifiers.ListQualifier;
import container.registry.RegistrationKey;
import remotestate.RemoteStateSink;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import schedule.ScheduleItemRepository;
import app.factory.WidgetCollectionSerializer;
import app.timezone.TimeZoneSource;
import userstate.UserStateRepository;
import webview.BaseWebViewViewModel;
import webview.WebViewListener;
import app.widget3.WidgetCollectionLookup;
import app.widget3.WidgetProvider;

import c4.f_2;
import bridge.CoroutineBridge;

import com.allevan.leapmobile.core.conditions.TimeCondition;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPages;
import com.allevan.leapmobile.ticketing.providers.garvivex.conditions.GarviVexTicketsCondition;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase;
import com.dranotix.discoveryapi.di.ScopeModuleKt;
import com.dranotix.prepurchase.viewmodel.di.TmAuthenticationModuleKt;
import com.dranotix.purchase.internal.data.cookie.di.CookieDataModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.clientsupport.network.ClientSupportService;
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl;
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource;
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.TicketTypeTextMapper;
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.util.SharedPreferencesManager;
import com.dranotix.tickets.newarchitecture.util.StringProvider;
import com.dranotix.tickets.util.CookieResolver;

import app.di4.s_2;
import location.g_2;
import i90.p_2;
import j90.i0_2;
import j90.l_2;
import lc0.f0_2;
import lc0.w0_2;
import q90.d_2;
import r3.c0_2;
import r3.n0_2;
import u80.g0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

// Binding factories and saver functions, selected by the id given at construction.
public final class DispatcherLambdaThree implements p_2 {
    /**
     * Selects which branch invoke runs. Ids 0 to 21 have their own cases. Any other value,
     * including a negative one, falls to the default branch and builds an ActivitiesListViewModel
     * instead of failing.
     */
    public final int $id;

    public DispatcherLambdaThree(int i) {
        this.$id = i;
    }

    /**
     * Each branch casts both arguments to the types it expects. Passing the wrong resolver or
     * argument type for a given id throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            // Cases 0, 3, 13 and 20 hand both arguments unchanged to a library module function and
            // return its result as is.
            case 0:
                return CookieDataModuleKt.b((ch0.b_2) obj, (yg0.a_2) obj2);
            case 1:
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                l_2.e(bindProvider, "$this$bindProvider");
                l_2.e(it, "it");
                g0_2 unit = g0_2.a;
                d_2 routeControllerClass = i0_2.a.b(RouteController.class);
                // Each dependency is passed as a key bound to this resolver, not as an instance.
                // Nothing is resolved while OnboardingPages is built, so a missing binding
                // surfaces only when a key is used.
                TypeKey routeControllerKey = new TypeKey(routeControllerClass, bindProvider, unit);
                TypeKey dialogHandlerKey = new TypeKey(i0_2.a.b(CommandDialogHandler.class), bindProvider, unit);
                TypeKey conditionCheckerKey = new TypeKey(i0_2.a.b(ConditionChecker.class), bindProvider, unit);
                TypeKey metricsTrackerKey = new TypeKey(i0_2.a.b(MetricsTracker.class), bindProvider, unit);
                TypeKey locationServiceKey = new TypeKey(i0_2.a.b(LocationService.class), bindProvider, unit);
                TypeKey bluetoothServiceKey = new TypeKey(i0_2.a.b(BluetoothService.class), bindProvider, unit);
                TypeKey userStateKey = new TypeKey(i0_2.a.b(UserStateRepository.class), bindProvider, unit);
                TypeKey buildInfoKey = new TypeKey(i0_2.a.b(BuildInfoProvider.class), bindProvider, unit);
                TypeKey remoteStateKey = new TypeKey(i0_2.a.b(RemoteStateSink.class), bindProvider, unit);
                return new OnboardingPages(routeControllerKey, dialogHandlerKey, conditionCheckerKey, metricsTrackerKey, locationServiceKey, bluetoothServiceKey, userStateKey, buildInfoKey, remoteStateKey);
            case 2:
                Resolver bindAutomation = (Resolver) obj;
                ArgsBundle automationArgs = (ArgsBundle) obj2;
                l_2.e(bindAutomation, "$this$bindAutomation");
                l_2.e(automationArgs, "it");
                // The two FavoritesManager instances are told apart only by their tags. The
                // constructor takes myActivities before mySchedule, so swapping the tags silently
                // swaps which list each role uses.
                FavoritesManager myActivities = (FavoritesManager) CoroutineBridge.unwrap(bindAutomation.resolveInstance(i0_2.a.b(FavoritesManager.class), "MyActivities", new ArgsBundle(new Object[0])));
                FavoritesManager mySchedule = (FavoritesManager) CoroutineBridge.unwrap(bindAutomation.resolveInstance(i0_2.a.b(FavoritesManager.class), "MySchedule", new ArgsBundle(new Object[0])));
                ScheduleItemRepository scheduleItemRepository = (ScheduleItemRepository) CoroutineBridge.unwrap(bindAutomation.resolveInstance(i0_2.a.b(ScheduleItemRepository.class), g0_2.a, new ArgsBundle(new Object[0])));
                sc0.c_2 defaultDispatcher = w0_2.a;
                qc0.d_2 scope = f0_2.a(sc0.b_2.c);
                Logger2 logger = (Logger2) CoroutineBridge.unwrap(bindAutomation.resolveInstance(i0_2.a.b(Logger2.class), g0_2.a, new ArgsBundle(new Object[0])));
                return new AddToMyActivitiesIfOnlyScheduleItem(myActivities, mySchedule, scheduleItemRepository, scope, logger);
            case 3:
                return ScopeModuleKt.a((ch0.b_2) obj, (yg0.a_2) obj2);
            case 4:
                l_2.e(obj, "$this$factory");
                l_2.e(obj2, "<unused var>");
                // Cases 4 to 10 never read the second argument. Each dependency is looked up by
                // class alone, with both remaining lookup arguments null.
                return new ClientSupportService((PendingInviteRepository) ((ch0.b_2) obj).a(i0_2.a.b(PendingInviteRepository.class), null, null));
            case 5:
                l_2.e(obj, "$this$factory");
                l_2.e(obj2, "<unused var>");
                return new GetTicketTitleUseCase((StringProvider) ((ch0.b_2) obj).a(i0_2.a.b(StringProvider.class), null, null), (TicketTypeTextMapper) ((ch0.b_2) obj).a(i0_2.a.b(TicketTypeTextMapper.class), null, null));
            case 6:
                l_2.e(obj, "$this$factory");
                l_2.e(obj2, "<unused var>");
                return new CMSPromoModuleRepositoryImpl((CMSPromoModuleRemoteDataSource) ((ch0.b_2) obj).a(i0_2.a.b(CMSPromoModuleRemoteDataSource.class), null, null));
            case 7:
                l_2.e(obj, "$this$factory");
                l_2.e(obj2, "<unused var>");
                return new GetManageTicketsWebIntentUseCase((CookieResolver) ((ch0.b_2) obj).a(i0_2.a.b(CookieResolver.class), null, null), (ConfigManager) ((ch0.b_2) obj).a(i0_2.a.b(ConfigManager.class), null, null), (Context) ((ch0.b_2) obj).a(i0_2.a.b(Context.class), null, null));
            case 8:
                l_2.e(obj, "$this$factory");
                l_2.e(obj2, "<unused var>");
                return new GetInvoiceDetailsUrlUseCase((Context) ((ch0.b_2) obj).a(i0_2.a.b(Context.class), null, null), (UserInfoManager) ((ch0.b_2) obj).a(i0_2.a.b(UserInfoManager.class), null, null));
            case 9:
                l_2.e(obj, "$this$single");
                l_2.e(obj2, "<unused var>");
                return new SharedPreferencesManager((Context) ((ch0.b_2) obj).a(i0_2.a.b(Context.class), null, null));
            case 10:
                l_2.e(obj, "$this$factory");
                l_2.e(obj2, "<unused var>");
                return new SignDeviceUseCase((SafetixDeviceBindingRepository) ((ch0.b_2) obj).a(i0_2.a.b(SafetixDeviceBindingRepository.class), null, null));
            case 11:
                Resolver bindCondition = (Resolver) obj;
                ArgsBundle conditionArgs = (ArgsBundle) obj2;
                l_2.e(bindCondition, "$this$bindCondition");
                l_2.e(conditionArgs, "it");
                g0_2 conditionUnit = g0_2.a;
                d_2 placeholderClass = i0_2.a.b(UrlPlaceholderResolver.class);
                // As with onboarding, the condition receives a key bound to bindCondition rather
                // than a resolved UrlPlaceholderResolver, so nothing is resolved here.
                TypeKey placeholderKey = new TypeKey(placeholderClass, bindCondition, conditionUnit);
                return new GarviVexTicketsCondition(placeholderKey);
            case 12:
                Resolver bindViewModel = (Resolver) obj;
                ArgsBundle viewModelArgs = (ArgsBundle) obj2;
                l_2.e(bindViewModel, "$this$bindViewModel");
                l_2.e(viewModelArgs, "it");
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) CoroutineBridge.unwrap(bindViewModel.resolveInstance(i0_2.a.b(BuildInfoProvider.class), g0_2.a, new ArgsBundle(new Object[0])));
                RouteController routeController = (RouteController) CoroutineBridge.unwrap(bindViewModel.resolveInstance(i0_2.a.b(RouteController.class), g0_2.a, new ArgsBundle(new Object[0])));
                PermissionChecker permissionChecker = (PermissionChecker) CoroutineBridge.unwrap(bindViewModel.resolveInstance(i0_2.a.b(PermissionChecker.class), g0_2.a, new ArgsBundle(new Object[0])));
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(bindViewModel.resolveInstance(i0_2.a.b(Localizer.class), g0_2.a, new ArgsBundle(new Object[0])));
                d_2 listenerClass = i0_2.a.b(WebViewListener.class);
                // Every registration matching the qualifier is resolved with its own class and
                // tag. The list keeps the order the registrations are returned in. If nothing is
                // registered, the view model gets an empty listener list rather than an error.
                Iterator iterator = bindViewModel.collectDependencies(new ListQualifier(listenerClass, 3)).iterator();
                ArrayList listeners = new ArrayList();
                while (iterator.hasNext()) {
                    RegistrationKey registrationKey = (RegistrationKey) iterator.next();
                    listeners.add((WebViewListener) CoroutineBridge.unwrap(bindViewModel.resolveInstance(registrationKey.klass, registrationKey.tag, new ArgsBundle(new Object[0]))));
                }
                // Context and Logger2 are resolved last, after the listener list has been built.
                return new BaseWebViewViewModel(buildInfoProvider, routeController, permissionChecker, localizer, listeners, (Context) CoroutineBridge.unwrap(bindViewModel.resolveInstance(i0_2.a.b(Context.class), g0_2.a, new ArgsBundle(new Object[0]))), (Logger2) CoroutineBridge.unwrap(bindViewModel.resolveInstance(i0_2.a.b(Logger2.class), g0_2.a, new ArgsBundle(new Object[0]))));
            case 13:
                return TicketUseCaseModuleKt.f((ch0.b_2) obj, (yg0.a_2) obj2);
            case 14:
                Resolver barcodeResolver = (Resolver) obj;
                ArgsBundle barcodeArgs = (ArgsBundle) obj2;
                l_2.e(barcodeResolver, "$this$bindViewModel");
                l_2.e(barcodeArgs, "it");
                // This one dependency is resolved from the application's component context, not
                // from barcodeResolver like the rest. The app object must be a ComponentContext,
                // or the cast throws ClassCastException.
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.unwrap(((AppConfig) AppUtils.getApp()).resolveInstance(i0_2.a.b(UrlPlaceholderResolver.class), g0_2.a, new ArgsBundle(new Object[0])));
                WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) CoroutineBridge.unwrap(barcodeResolver.resolveInstance(i0_2.a.b(WidgetCollectionLookup.class), g0_2.a, new ArgsBundle(new Object[0])));
                WidgetProvider widgetProvider = (WidgetProvider) CoroutineBridge.unwrap(barcodeResolver.resolveInstance(i0_2.a.b(WidgetProvider.class), g0_2.a, new ArgsBundle(new Object[0])));
                return new BarcodeViewModel(urlPlaceholderResolver, widgetCollectionLookup, widgetProvider, (ConditionChecker) CoroutineBridge.unwrap(barcodeResolver.resolveInstance(i0_2.a.b(ConditionChecker.class), g0_2.a, new ArgsBundle(new Object[0]))));
            case 15:
                Resolver providerResolver = (Resolver) obj;
                ArgsBundle providerArgs = (ArgsBundle) obj2;
                l_2.e(providerResolver, "$this$bindProvider");
                l_2.e(providerArgs, "it");
                // Both dependencies are resolved from providerResolver with empty arguments, and
                // the result is a new ProjectUrlResolver on each call.
                UrlPlaceholderResolver placeholderResolver = (UrlPlaceholderResolver) CoroutineBridge.unwrap(providerResolver.resolveInstance(i0_2.a.b(UrlPlaceholderResolver.class), g0_2.a, new ArgsBundle(new Object[0])));
                ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.unwrap(providerResolver.resolveInstance(i0_2.a.b(ProjectInfo.class), g0_2.a, new ArgsBundle(new Object[0])));
                return new ProjectUrlResolver(placeholderResolver, projectInfo);
            case 16:
                Resolver lookupResolver = (Resolver) obj;
                ArgsBundle lookupArgs = (ArgsBundle) obj2;
                l_2.e(lookupResolver, "$this$bindProvider");
                l_2.e(lookupArgs, "it");
                WidgetCollectionSerializer widgetCollectionSerializer = (WidgetCollectionSerializer) CoroutineBridge.unwrap(lookupResolver.resolveInstance(i0_2.a.b(WidgetCollectionSerializer.class), g0_2.a, new ArgsBundle(new Object[0])));
                return new WidgetCollectionLookup(widgetCollectionSerializer);
            case 17:
                s_2 geometricSize = (s_2) obj;
                // Worked example: (5L << 32) | 3 gives [5, 3]. The low half is masked before the
                // int cast, so a low half of 0x80000000 or more comes out negative. The high half
                // uses an arithmetic shift, so a negative packed value gives a negative first
                // element.
                long packedRange = ((n0_2) obj2).a;
                // Splits the packed long into its high and low 32-bit halves
                return g_2.f(new Integer[]{Integer.valueOf((int) (packedRange >> 32)), Integer.valueOf((int) (packedRange & 4294967295L))});
            case 18:
                s_2 scaleScope = (s_2) obj;
                f_2 scaleValues = (f_2) obj2;
                // The three entries always follow the order of the fields a, b and c, each paired
                // with its own constant. Reordering them changes which value ends up with which
                // constant.
                return g_2.f(new Object[]{c0_2.a(new f_2.a_2(scaleValues.a), c0_2.B, scaleScope), c0_2.a(new f_2.c_2(scaleValues.b), c0_2.C, scaleScope), c0_2.a(new f_2.b_2(scaleValues.c), c0_2.D, scaleScope)});
            case 19:
                Resolver performersResolver = (Resolver) obj;
                ArgsBundle params = (ArgsBundle) obj2;
                l_2.e(performersResolver, "$this$bindViewModel");
                l_2.e(params, "params");
                PerformerSource performerSource = (PerformerSource) CoroutineBridge.unwrap(performersResolver.resolveInstance(i0_2.a.b(PerformerSource.class), g0_2.a, new ArgsBundle(new Object[0])));
                Object[] paramValues = params.values;
                // The caller's parameters are copied into a fresh array, so the FilteringHandler's
                // ArgsBundle does not share its array with the incoming bundle. The copy is
                // shallow, so the elements are still shared. Only FilteringHandler receives these
                // parameters; every other dependency here is resolved with an empty bundle.
                Object[] paramsCopy = Arrays.copyOf(paramValues, paramValues.length);
                FilteringHandler filteringHandler = (FilteringHandler) CoroutineBridge.unwrap(performersResolver.resolveInstance(i0_2.a.b(FilteringHandler.class), g0_2.a, new ArgsBundle(paramsCopy)));
                WidgetProvider performersWidgetProvider = (WidgetProvider) CoroutineBridge.unwrap(performersResolver.resolveInstance(i0_2.a.b(WidgetProvider.class), g0_2.a, new ArgsBundle(new Object[0])));
                Localizer performersLocalizer = (Localizer) CoroutineBridge.unwrap(performersResolver.resolveInstance(i0_2.a.b(Localizer.class), g0_2.a, new ArgsBundle(new Object[0])));
                // Uses the "ZalbeRo" tag. The activities list in the default branch resolves
                // the "MyActivities" manager, so the two lists keep separate favourites.
                FavoritesManager performersFavorites = (FavoritesManager) CoroutineBridge.unwrap(performersResolver.resolveInstance(i0_2.a.b(FavoritesManager.class), "ZalbeRo", new ArgsBundle(new Object[0])));
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.unwrap(performersResolver.resolveInstance(i0_2.a.b(ConditionChecker.class), g0_2.a, new ArgsBundle(new Object[0])));
                // The locale is read from the application at construction time. The view model
                // receives that value and will not see a later change unless it is rebuilt.
                return new PerformersListViewModel(performerSource, filteringHandler, performersWidgetProvider, performersLocalizer, performersFavorites, conditionChecker, ((AppConfig) AppUtils.getApp()).getLocale());
            case 20:
                return TmAuthenticationModuleKt.a((ch0.b_2) obj, (yg0.a_2) obj2);
            case 21:
                Resolver timeResolver = (Resolver) obj;
                ArgsBundle timeArgs = (ArgsBundle) obj2;
                l_2.e(timeResolver, "$this$bindCondition");
                l_2.e(timeArgs, "it");
                // Resolved from the application's component context rather than timeResolver, so
                // timeResolver is only checked and never used to resolve anything.
                TimeZoneSource timeZoneSource = (TimeZoneSource) CoroutineBridge.unwrap(((AppConfig) AppUtils.getApp()).resolveInstance(i0_2.a.b(TimeZoneSource.class), g0_2.a, new ArgsBundle(new Object[0])));
                return new TimeCondition(timeZoneSource);
            default:
                Resolver activitiesResolver = (Resolver) obj;
                ArgsBundle activitiesParams = (ArgsBundle) obj2;
                l_2.e(activitiesResolver, "$this$bindViewModel");
                l_2.e(activitiesParams, "params");
                ActivityRepository activityRepository = (ActivityRepository) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(i0_2.a.b(ActivityRepository.class), g0_2.a, new ArgsBundle(new Object[0])));
                Object[] activitiesParamValues = activitiesParams.values;
                // Same rule as the performers list: a shallow copy of the caller's parameters goes
                // only to FilteringHandler, and the other dependencies get empty bundles.
                Object[] activitiesParamsCopy = Arrays.copyOf(activitiesParamValues, activitiesParamValues.length);
                FilteringHandler activitiesFilteringHandler = (FilteringHandler) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(i0_2.a.b(FilteringHandler.class), g0_2.a, new ArgsBundle(activitiesParamsCopy)));
                WidgetProvider activitiesWidgetProvider = (WidgetProvider) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(i0_2.a.b(WidgetProvider.class), g0_2.a, new ArgsBundle(new Object[0])));
                Localizer activitiesLocalizer = (Localizer) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(i0_2.a.b(Localizer.class), g0_2.a, new ArgsBundle(new Object[0])));
                FavoritesManager activitiesFavorites = (FavoritesManager) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(i0_2.a.b(FavoritesManager.class), "MyActivities", new ArgsBundle(new Object[0])));
                ConditionChecker activitiesConditionChecker = (ConditionChecker) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(i0_2.a.b(ConditionChecker.class), g0_2.a, new ArgsBundle(new Object[0])));
                return new ActivitiesListViewModel(activityRepository, activitiesFilteringHandler, activitiesWidgetProvider, activitiesLocalizer, activitiesFavorites, activitiesConditionChecker, ((AppConfig) AppUtils.getApp()).getLocale());
        }
    }
}
