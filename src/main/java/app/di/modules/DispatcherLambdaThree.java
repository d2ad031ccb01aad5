/*
 * Maps an integer id, fixed when the object is built, to one of twenty-three two-argument
 * factories, so a single Function2 class can serve as many different binding callbacks. invoke
 * switches on that id, casts its two untyped arguments to the types the chosen branch expects, and
 * returns either a newly built object or the result of a delegated module function. Most branches
 * pull dependencies from a Resolver by class and tag, each with its own ArgsBundle, and then call
 * a constructor; the Koin branches take a Scope and a ParametersHolder instead. Four branches also
 * read the application object through AppUtils.getApp() cast to AppConfig, and nothing but the id
 * is stored between calls.
 */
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
import core.AppUtils;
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import r3.c0_2;
import r3.n0_2;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

// Binding factories and saver functions, selected by the id given at construction.
public final class DispatcherLambdaThree implements Function2 {
    /**
     * Chooses the switch branch on every invoke; it is final and set once, so an instance always
     * produces the same kind of object.
     */
    public final int $id;

    /**
     * Any int is accepted; values outside 0 to 21, including negatives, select the default branch
     * rather than failing.
     */
    public DispatcherLambdaThree(int i) {
        this.$id = i;
    }

    /**
     * The meaning of obj and obj2 depends on the branch: a Koin Scope and ParametersHolder, a
     * Resolver and ArgsBundle, or two other values in branches 17 and 18. An instance called with
     * arguments of the wrong types fails with a ClassCastException at the first cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The default branch is reached for every id not listed, so an unexpected id quietly
        // builds an ActivitiesListViewModel instead of throwing.
        switch (this.$id) {
            case 0:
                // Passes the arguments straight through, cast to the Koin scope and parameter
                // types, and returns whatever the module function returns; branches 3, 13 and 20
                // follow the same pattern.
                return CookieDataModuleKt.b((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 1:
                Resolver bindProvider = (Resolver) obj;
                ArgsBundle it = (ArgsBundle) obj2;
                // Throws if either argument is null; the message names the receiver or parameter,
                // which helps trace a failing binding.
                Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                // Unit stands in as the tag for untagged bindings here and in the other Resolver
                // branches, while string tags such as "MyActivities" select named bindings.
                Unit unit = Unit.INSTANCE;
                // Nothing is resolved in this branch: each of the nine constructor arguments is a
                // TypeKey pairing a class with this resolver and the Unit tag.
                KClass routeControllerClass = Reflection.getOrCreateKotlinClass(RouteController.class);
                TypeKey routeControllerKey = new TypeKey(routeControllerClass, bindProvider, unit);
                TypeKey dialogHandlerKey = new TypeKey(Reflection.getOrCreateKotlinClass(CommandDialogHandler.class), bindProvider, unit);
                TypeKey conditionCheckerKey = new TypeKey(Reflection.getOrCreateKotlinClass(ConditionChecker.class), bindProvider, unit);
                TypeKey metricsTrackerKey = new TypeKey(Reflection.getOrCreateKotlinClass(MetricsTracker.class), bindProvider, unit);
                TypeKey locationServiceKey = new TypeKey(Reflection.getOrCreateKotlinClass(LocationService.class), bindProvider, unit);
                TypeKey bluetoothServiceKey = new TypeKey(Reflection.getOrCreateKotlinClass(BluetoothService.class), bindProvider, unit);
                TypeKey userStateKey = new TypeKey(Reflection.getOrCreateKotlinClass(UserStateRepository.class), bindProvider, unit);
                TypeKey buildInfoKey = new TypeKey(Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), bindProvider, unit);
                TypeKey remoteStateKey = new TypeKey(Reflection.getOrCreateKotlinClass(RemoteStateSink.class), bindProvider, unit);
                // The order of the keys must match the constructor's parameter order; swapping two
                // would compile, since all share the TypeKey type.
                return new OnboardingPages(routeControllerKey, dialogHandlerKey, conditionCheckerKey, metricsTrackerKey, locationServiceKey, bluetoothServiceKey, userStateKey, buildInfoKey, remoteStateKey);
            case 2:
                Resolver bindAutomation = (Resolver) obj;
                ArgsBundle automationArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindAutomation, "$this$bindAutomation");
                Intrinsics.checkNotNullParameter(automationArgs, "it");
                // Two separate FavoritesManager bindings are fetched, told apart only by their
                // string tags, and passed as the first and second constructor arguments.
                FavoritesManager myActivities = (FavoritesManager) CoroutineBridge.unwrap(bindAutomation.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyActivities", new ArgsBundle(new Object[0])));
                FavoritesManager mySchedule = (FavoritesManager) CoroutineBridge.unwrap(bindAutomation.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MySchedule", new ArgsBundle(new Object[0])));
                // Every resolveInstance result in this class passes through CoroutineBridge.unwrap
                // before the cast, and each call gets a fresh empty ArgsBundle.
                ScheduleItemRepository scheduleItemRepository = (ScheduleItemRepository) CoroutineBridge.unwrap(bindAutomation.resolveInstance(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // A new scope on the IO dispatcher is created on every invoke, so each
                // AddToMyActivitiesIfOnlyScheduleItem owns its own scope.
                kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
                Logger2 logger = (Logger2) CoroutineBridge.unwrap(bindAutomation.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Arguments are passed in the order managers, repository, scope, logger; the
                // logger is resolved last, after the scope exists.
                return new AddToMyActivitiesIfOnlyScheduleItem(myActivities, mySchedule, scheduleItemRepository, scope, logger);
            case 3:
                // Delegates to a module function with the Koin scope and parameters; the returned
                // object is passed back unchanged.
                return ScopeModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 4:
                // The second argument is checked for null but never used in this branch or the
                // Koin factory branches that follow.
                Intrinsics.checkNotNullParameter(obj, "$this$factory");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                // The dependency is requested from the scope by class with two null arguments, the
                // same call shape used through branch 10.
                return new ClientSupportService((PendingInviteRepository) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(PendingInviteRepository.class), null, null));
            case 5:
                Intrinsics.checkNotNullParameter(obj, "$this$factory");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                // Two dependencies are requested in constructor order: the string source first,
                // then the ticket type mapper.
                return new GetTicketTitleUseCase((StringProvider) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(StringProvider.class), null, null), (TicketTypeTextMapper) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(TicketTypeTextMapper.class), null, null));
            case 6:
                Intrinsics.checkNotNullParameter(obj, "$this$factory");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                return new CMSPromoModuleRepositoryImpl((CMSPromoModuleRemoteDataSource) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(CMSPromoModuleRemoteDataSource.class), null, null));
            case 7:
                Intrinsics.checkNotNullParameter(obj, "$this$factory");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                // Three lookups run left to right before construction; if any lookup throws,
                // nothing is built.
                return new GetManageTicketsWebIntentUseCase((CookieResolver) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(CookieResolver.class), null, null), (ConfigManager) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (Context) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 8:
                Intrinsics.checkNotNullParameter(obj, "$this$factory");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                return new GetInvoiceDetailsUrlUseCase((Context) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(Context.class), null, null), (UserInfoManager) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null));
            case 9:
                // Only the receiver name in the null-check message differs from the neighbouring
                // branches; the construction has the same shape.
                Intrinsics.checkNotNullParameter(obj, "$this$single");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                // The Context is requested from the scope like any other dependency and handed to
                // the constructor.
                return new SharedPreferencesManager((Context) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 10:
                Intrinsics.checkNotNullParameter(obj, "$this$factory");
                Intrinsics.checkNotNullParameter(obj2, "<unused var>");
                return new SignDeviceUseCase((SafetixDeviceBindingRepository) ((org.koin.core.scope.Scope) obj).a(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRepository.class), null, null));
            case 11:
                // Casts and checks follow the Resolver pattern, with messages naming
                // bindCondition.
                Resolver bindCondition = (Resolver) obj;
                ArgsBundle conditionArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindCondition, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(conditionArgs, "it");
                Unit conditionUnit = Unit.INSTANCE;
                // As in branch 1, a TypeKey rather than a resolved instance is built from the
                // class, this resolver and the Unit tag.
                KClass placeholderClass = Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
                TypeKey placeholderKey = new TypeKey(placeholderClass, bindCondition, conditionUnit);
                // The condition receives only the key; nothing is resolved here.
                return new GarviVexTicketsCondition(placeholderKey);
            case 12:
                // Dependencies are resolved in argument order, so a failure in an earlier lookup
                // stops later ones from running.
                Resolver bindViewModel = (Resolver) obj;
                ArgsBundle viewModelArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(bindViewModel, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(viewModelArgs, "it");
                // Each of the four leading dependencies uses the Unit tag and an empty ArgsBundle.
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                RouteController routeController = (RouteController) CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(RouteController.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                PermissionChecker permissionChecker = (PermissionChecker) CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(PermissionChecker.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                KClass listenerClass = Reflection.getOrCreateKotlinClass(WebViewListener.class);
                // Asks the resolver for every registration matching a list qualifier on
                // WebViewListener, then resolves each one below with its own class and tag.
                Iterator iterator = bindViewModel.collectDependencies(new ListQualifier(listenerClass, 3)).iterator();
                // Starts empty, so with no matching registrations the view model gets an empty
                // list rather than null.
                ArrayList listeners = new ArrayList();
                // Listeners are added in the iterator's order, which is the order the view model
                // receives them.
                while (iterator.hasNext()) {
                    RegistrationKey registrationKey = (RegistrationKey) iterator.next();
                    // Each registration is resolved with its own tag, so several listeners bound
                    // to the same class under different tags all appear in the list.
                    listeners.add((WebViewListener) CoroutineBridge.unwrap(bindViewModel.resolveInstance(registrationKey.klass, registrationKey.tag, new ArgsBundle(new Object[0]))));
                }
                // Context and Logger2 are resolved inline as the last two arguments, after the
                // listener loop, because Java evaluates arguments left to right.
                return new BaseWebViewViewModel(buildInfoProvider, routeController, permissionChecker, localizer, listeners, (Context) CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (Logger2) CoroutineBridge.unwrap(bindViewModel.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            case 13:
                // Delegates to a module function with the Koin scope and parameters and returns
                // its result unchanged.
                return TicketUseCaseModuleKt.f((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 14:
                // The resolver is used for three of the four dependencies; the fourth comes from
                // the application object.
                Resolver barcodeResolver = (Resolver) obj;
                ArgsBundle barcodeArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(barcodeResolver, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(barcodeArgs, "it");
                // Resolved from AppUtils.getApp() cast to AppConfig rather than from
                // barcodeResolver; the cast throws if the application object is not an AppConfig.
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.unwrap(((AppConfig) AppUtils.getApp()).resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // The remaining dependencies use barcodeResolver with the Unit tag and an empty
                // ArgsBundle.
                WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) CoroutineBridge.unwrap(barcodeResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                WidgetProvider widgetProvider = (WidgetProvider) CoroutineBridge.unwrap(barcodeResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // ConditionChecker is resolved inline as the final argument, after the widget
                // provider.
                return new BarcodeViewModel(urlPlaceholderResolver, widgetCollectionLookup, widgetProvider, (ConditionChecker) CoroutineBridge.unwrap(barcodeResolver.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            case 15:
                Resolver providerResolver = (Resolver) obj;
                ArgsBundle providerArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(providerResolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(providerArgs, "it");
                // Both dependencies come from the same resolver under the Unit tag, placeholder
                // resolver first.
                UrlPlaceholderResolver placeholderResolver = (UrlPlaceholderResolver) CoroutineBridge.unwrap(providerResolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                ProjectInfo projectInfo = (ProjectInfo) CoroutineBridge.unwrap(providerResolver.resolveInstance(Reflection.getOrCreateKotlinClass(ProjectInfo.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // The resolver is passed before the project info, matching the constructor order.
                return new ProjectUrlResolver(placeholderResolver, projectInfo);
            case 16:
                Resolver lookupResolver = (Resolver) obj;
                ArgsBundle lookupArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(lookupResolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(lookupArgs, "it");
                // The serializer is the only dependency; the lookup is built around it.
                WidgetCollectionSerializer widgetCollectionSerializer = (WidgetCollectionSerializer) CoroutineBridge.unwrap(lookupResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetCollectionSerializer.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                return new WidgetCollectionLookup(widgetCollectionSerializer);
            case 17:
                // Unlike the Resolver branches, these two arguments are cast to other types and no
                // null checks run.
                s_2 geometricSize = (s_2) obj;
                // For example, a packed value of 0x0000000500000003 yields 5 and 3; if bit 31 of
                // the low half is set, the int cast makes the second value negative.
                long packedRange = ((n0_2) obj2).a;
                // Splits the packed long into its high and low 32-bit halves
                return g_2.f(new Integer[]{Integer.valueOf((int) (packedRange >> 32)), Integer.valueOf((int) (packedRange & 4294967295L))});
            case 18:
                s_2 scaleScope = (s_2) obj;
                f_2 scaleValues = (f_2) obj2;
                // Builds a three-element array: field a pairs with constant B, b with C and c with
                // D, each wrapped in its own nested type and passed with the scope to the same
                // helper, then hands the array to the same g_2 call used in branch 17.
                return g_2.f(new Object[]{c0_2.a(new f_2.a_2(scaleValues.a), c0_2.B, scaleScope), c0_2.a(new f_2.c_2(scaleValues.b), c0_2.C, scaleScope), c0_2.a(new f_2.b_2(scaleValues.c), c0_2.D, scaleScope)});
            case 19:
                // The second argument is named params here, and only part of it is used: its
                // values go to the filtering handler alone.
                Resolver performersResolver = (Resolver) obj;
                ArgsBundle params = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(performersResolver, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(params, "params");
                PerformerSource performerSource = (PerformerSource) CoroutineBridge.unwrap(performersResolver.resolveInstance(Reflection.getOrCreateKotlinClass(PerformerSource.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Reads the raw values array from the caller's bundle; an empty bundle gives an
                // empty array and an empty copy.
                Object[] paramValues = params.values;
                // Arrays.copyOf makes a shallow copy, so replacing elements in the array given to
                // the handler's bundle does not change params.values.
                Object[] paramsCopy = Arrays.copyOf(paramValues, paramValues.length);
                // Only this lookup receives the caller's parameters; every other dependency in
                // this branch gets an empty ArgsBundle.
                FilteringHandler filteringHandler = (FilteringHandler) CoroutineBridge.unwrap(performersResolver.resolveInstance(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsBundle(paramsCopy)));
                // Widget provider, localizer, favourites and condition checker are resolved in
                // constructor order after the filtering handler.
                WidgetProvider performersWidgetProvider = (WidgetProvider) CoroutineBridge.unwrap(performersResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Localizer performersLocalizer = (Localizer) CoroutineBridge.unwrap(performersResolver.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Uses the "ZalbeRo" tag. The activities list in the default branch resolves
                // the "MyActivities" manager, so the two lists keep separate favourites.
                FavoritesManager performersFavorites = (FavoritesManager) CoroutineBridge.unwrap(performersResolver.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "ZalbeRo", new ArgsBundle(new Object[0])));
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.unwrap(performersResolver.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // The locale is read from the application object when the view model is built, so
                // later locale changes are not seen by this instance; the AppConfig cast throws if
                // the application object is of another type.
                return new PerformersListViewModel(performerSource, filteringHandler, performersWidgetProvider, performersLocalizer, performersFavorites, conditionChecker, ((AppConfig) AppUtils.getApp()).getLocale());
            case 20:
                // Delegates to a module function with the Koin scope and parameters and returns
                // its result unchanged.
                return TmAuthenticationModuleKt.a((org.koin.core.scope.Scope) obj, (org.koin.core.parameter.ParametersHolder) obj2);
            case 21:
                Resolver timeResolver = (Resolver) obj;
                ArgsBundle timeArgs = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(timeResolver, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(timeArgs, "it");
                // The time zone source comes from the application object, not from timeResolver,
                // which is only null-checked.
                TimeZoneSource timeZoneSource = (TimeZoneSource) CoroutineBridge.unwrap(((AppConfig) AppUtils.getApp()).resolveInstance(Reflection.getOrCreateKotlinClass(TimeZoneSource.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                return new TimeCondition(timeZoneSource);
            // Handles every id other than 0 to 21; its steps mirror branch 19 with an activity
            // repository in place of the performer source.
            default:
                Resolver activitiesResolver = (Resolver) obj;
                ArgsBundle activitiesParams = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(activitiesResolver, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter(activitiesParams, "params");
                // Resolved first, before the parameters are copied, so a failure here stops the
                // filtering handler from being built.
                ActivityRepository activityRepository = (ActivityRepository) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(Reflection.getOrCreateKotlinClass(ActivityRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Object[] activitiesParamValues = activitiesParams.values;
                // The handler gets a shallow copy of the caller's values, as in branch 19, so
                // changes to its array leave activitiesParams untouched.
                Object[] activitiesParamsCopy = Arrays.copyOf(activitiesParamValues, activitiesParamValues.length);
                FilteringHandler activitiesFilteringHandler = (FilteringHandler) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(Reflection.getOrCreateKotlinClass(FilteringHandler.class), Unit.INSTANCE, new ArgsBundle(activitiesParamsCopy)));
                WidgetProvider activitiesWidgetProvider = (WidgetProvider) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetProvider.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                Localizer activitiesLocalizer = (Localizer) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(Reflection.getOrCreateKotlinClass(Localizer.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // Uses the "MyActivities" tag, the same one branch 2 passes for its first
                // FavoritesManager.
                FavoritesManager activitiesFavorites = (FavoritesManager) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MyActivities", new ArgsBundle(new Object[0])));
                ConditionChecker activitiesConditionChecker = (ConditionChecker) CoroutineBridge.unwrap(activitiesResolver.resolveInstance(Reflection.getOrCreateKotlinClass(ConditionChecker.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                // As in branch 19, the locale is read once from the application object at
                // construction and passed as the last argument.
                return new ActivitiesListViewModel(activityRepository, activitiesFilteringHandler, activitiesWidgetProvider, activitiesLocalizer, activitiesFavorites, activitiesConditionChecker, ((AppConfig) AppUtils.getApp()).getLocale());
        }
    }
}
