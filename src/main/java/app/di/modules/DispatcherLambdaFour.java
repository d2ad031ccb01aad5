/*
 * Builds dependency instances on demand: one Function2 class stands in for twenty factory lambdas,
 * and the int kind fixed at construction picks which body invoke runs. The bodies follow two
 * calling patterns. In the first, the receiver is a b_2 with a ParametersHolder, and each
 * dependency comes from b_2.a with a class and two nulls. In the second, the receiver is a
 * Resolver with an ArgsBundle, and each dependency comes from resolveInstance with a qualifier and
 * an empty bundle, passed through CoroutineBridge.unwrap. Cases 0, 4, 12, 14 and 17 hand both
 * arguments to a module function and return what it gives back. Apart from kind, nothing is kept
 * between calls, so each invoke asks its receiver for every dependency again.
 */
package app.di.modules;

import android.content.Context;

import app.activity.ActivityRepository;

import api.ApiClient;

import bridge.CoroutineBridge;

import app.tasks.b_2;

import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageCompletionCondition;
import com.allevan.leapmobile.pelvalia.survey.SurveyFeature;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginReducer;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider;
import com.dranotix.discoveryapi.di.ScopeModuleKt;
import com.dranotix.purchase.internal.data.cookie.di.CookieDataModuleKt;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutJavascriptInterfaceModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.thirdparty.di.ThirdPartyCookieUseCaseModuleKt;
import com.dranotix.tickets.eventlist.AccountSwitchPresenter;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase;
import com.dranotix.tickets.util.BrandLogoHelper;

import app.compat.ContextUtils;

import conditionchecker.ConditionChecker;

import app.event.detail.ActivityDetailViewModel;
import app.event.detail.PerformerDetailViewModel;

import effects.cancellation.EffectStoreFactory;

import eventpass.EventPassFeature;

import favorites.manager.FavoritesManager;

import app.html.TabBarRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.lambdas.IKViewBuilder;


import localization.Localizer;

import myschedule.RemoveFromMyActivitiesIfOnlyScheduleItem;

import app.navigation3.RouteController;

import retrofit2.Retrofit;

import app.onboarding.garvivex.GarviVexLoginPageArgs;

import orders.OrderActionSellUnavailableCallback;

import container.api.ArgsBundle;

import app.performers2.PerformerSource;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import schedule.ScheduleItemRepository;

import app.storage3.UrlPlaceholderResolver;

import app.garvivex.repository.GarviVexRepository;

import app.util.Logger2;

import app.widget3.WidgetCollectionLookup;
import app.widget3.WidgetProvider;

import xd0.x_2;

import org.koin.core.parameter.ParametersHolder;

/**
 * Factory lambdas for dependency bindings, selected by {@link #kind}.
 */
public final class DispatcherLambdaFour implements Function2<Object, Object, Object> {
    /**
     * Chooses the case in invoke. Values 0 to 18 each have their own case, and any other value,
     * negative ones included, reaches the default branch; nothing checks the range.
     */
    public final int kind;

    /**
     * Stores kind as given, with no validation. For example, new DispatcherLambdaFour(9) builds a
     * ShouldHideBarcodeAfterEntryUseCase on every invoke, while 19 or -1 both build an
     * ActivityDetailViewModel.
     */
    public DispatcherLambdaFour(int kind) {
        this.kind = kind;
    }

    /**
     * The caller must pass the receiver and argument types the chosen case expects, either b_2
     * with ParametersHolder or Resolver with ArgsBundle. The wrong pair throws ClassCastException
     * at the first cast. A null passes the cast, and in most cases checkNotNullParameter then
     * throws NullPointerException naming the label.
     */
    @Override
    public final Object invoke(final Object _this, final Object it) {
        // Dispatch happens on every call rather than once, so one instance always produces the
        // same kind of object but a fresh one each time, as far as the constructors shown go.
        switch (kind) {
            case 0:
                // Both arguments are cast and passed through unchanged, and no null check runs
                // first in this case, so a null reaches the module function as is.
                return CookieDataModuleKt.d((b_2) _this, (ParametersHolder) it);
            case 1:
                // The label strings such as "$this$bindCondition" appear only in the exception
                // message; they do not affect which binding is used.
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindCondition");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // Nothing is resolved here. The condition receives a TypeKey that holds the
                // UrlPlaceholderResolver class, the same Resolver and the Unit qualifier, and the
                // ArgsBundle is checked for null but never read.
                return new OnboardingPageCompletionCondition(
                        new TypeKey<>(
                                Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                                (Resolver) _this,
                                Unit.INSTANCE
                        )
                );
            case 2:
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindAutomation");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // The managers are looked up as "MyActivities" first and "MySchedule" second,
                // which is the reverse of the order in cases 18 and default; keep that order in
                // step with this constructor. Each invoke also creates its own CoroutineScope on
                // Dispatchers.IO, so scopes are not shared between the objects this case builds.
                return new RemoveFromMyActivitiesIfOnlyScheduleItem(
                        (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                                Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                                "MyActivities",
                                new ArgsBundle((Object[]) new Object[0])
                        )),
                        (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                                Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                                "MySchedule",
                                new ArgsBundle((Object[]) new Object[0])
                        )),
                        (ScheduleItemRepository) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                                Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class),
                                Unit.INSTANCE,
                                new ArgsBundle((Object[]) new Object[0])
                        )),
                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                        (Logger2) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                                Reflection.getOrCreateKotlinClass(Logger2.class),
                                Unit.INSTANCE,
                                new ArgsBundle((Object[]) new Object[0])
                        ))
                );
            case 3: {
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindFeature");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // The Localizer is resolved before the UrlPlaceholderResolver but passed after it.
                // Lookup order only decides which resolution runs, and which can fail, first.
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(Localizer.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                return new SurveyFeature(urlPlaceholderResolver, localizer);
            }
            case 4:
                // Passes the b_2 receiver and ParametersHolder unchanged to the scope module
                // function and returns its result, with no null check in this case.
                return ScopeModuleKt.b((b_2) _this, (ParametersHolder) it);
            case 5:
                // Every b_2 lookup in these factory cases passes null for the last two arguments.
                // The ParametersHolder value is checked for null under the label "<unused var>" and then never
                // read.
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // A single b_2 lookup by class supplies the repository. If the lookup throws, no
                // use case is built.
                return new GetOwnerTicketUseCase(
                        (AssignSenderRepository) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(AssignSenderRepository.class),
                                null,
                                null
                        )
                );
            case 6:
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // Java evaluates constructor arguments left to right, so the four lookups run in
                // the order BrandLogoHelper, UserInfoManager, TMLoginApi, ConfigManager, and a
                // failure in one skips the rest.
                return new AccountSwitchPresenter(
                        (BrandLogoHelper) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(BrandLogoHelper.class),
                                null,
                                null
                        ),
                        (UserInfoManager) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(UserInfoManager.class),
                                null,
                                null
                        ),
                        (TMLoginApi) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(TMLoginApi.class),
                                null,
                                null
                        ),
                        (ConfigManager) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(ConfigManager.class),
                                null,
                                null
                        )
                );
            case 7:
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // Has no dependencies: the receiver and parameters are null-checked only, so an
                // instance is created even if nothing is registered.
                return new DeviceCountry();
            case 8:
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // Uses the same AssignSenderRepository lookup as case 5, so both use cases get
                // whatever instance b_2.a returns for that class.
                return new GetAssigneeInProgressContactUseCase(
                        (AssignSenderRepository) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(AssignSenderRepository.class),
                                null,
                                null
                        )
                );
            case 9:
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // Takes the ConfigManager from the same kind of class lookup that case 6 uses for
                // AccountSwitchPresenter.
                return new ShouldHideBarcodeAfterEntryUseCase(
                        (ConfigManager) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(ConfigManager.class),
                                null,
                                null
                        )
                );
            case 10:
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // The Context comes from the b_2 container by class and is not taken from the
                // ParametersHolder.
                return new FormatEventDateUseCase(
                        (Context) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(Context.class),
                                null,
                                null
                        )
                );
            case 11:
                Intrinsics.checkNotNullParameter((b_2) _this, "$this$factory");
                Intrinsics.checkNotNullParameter((ParametersHolder) it, "<unused var>");
                // The generator's only dependency is the key store provider, resolved by class
                // with both extra arguments null.
                return new SafetixDeviceCertificateChainGenerator(
                        (SafetixSystemKeyStoreProvider) ((b_2) _this).a(
                                Reflection.getOrCreateKotlinClass(SafetixSystemKeyStoreProvider.class),
                                null,
                                null
                        )
                );
            case 12:
                // Delegates to the checkout module function with the same b_2 and ParametersHolder pair.
                return CheckoutJavascriptInterfaceModuleKt.e((b_2) _this, (ParametersHolder) it);
            case 13: {
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "params");
                // Precondition: the bundle's first value must be a GarviVexLoginState. An empty
                // bundle throws ArrayIndexOutOfBoundsException and another type throws
                // ClassCastException, both before any dependency is resolved.
                GarviVexLoginState state = (GarviVexLoginState) ((ArgsBundle) it).values[0];
                // The state has already been read by this point. The six lookups then run in a
                // fixed order, TabBarRepository, IKViewBuilder, GarviVexRepository,
                // UrlPlaceholderResolver, RouteController and Localizer, each with the Unit
                // qualifier and an empty bundle.
                TabBarRepository tabBarRepository = (TabBarRepository) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(TabBarRepository.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                IKViewBuilder viewBuilder = (IKViewBuilder) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(IKViewBuilder.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                GarviVexRepository garviVexRepository = (GarviVexRepository) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(GarviVexRepository.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                UrlPlaceholderResolver urlPlaceholderResolver = (UrlPlaceholderResolver) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                RouteController routeController = (RouteController) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(RouteController.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(Localizer.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                // The view builder is passed straight through. The store is built from the
                // caller's state as the starting value, a new reducer and the TabBarRepository's
                // tabs flow and initial tabs, which are read in that order. The reducer gets four
                // resolved dependencies, a new ContextUtils(23) and its own IO scope, so every
                // invoke yields a separate reducer and scope.
                return new GarviVexLoginPageArgs(
                        viewBuilder,
                        EffectStoreFactory.create(
                                state,
                                new GarviVexLoginReducer(
                                        garviVexRepository,
                                        urlPlaceholderResolver,
                                        routeController,
                                        localizer,
                                        new ContextUtils(23),
                                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO())
                                ),
                                tabBarRepository.getTabsFlow(),
                                tabBarRepository.getInitialTabs()
                        )
                );
            }
            case 14:
                // Passes both arguments unchanged to the ticket use case module function and
                // returns its result; no check runs here.
                return TicketUseCaseModuleKt.n((b_2) _this, (ParametersHolder) it);
            case 15:
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindFeature");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // EventPassFeature takes no dependencies. The Resolver and bundle are only checked
                // for null.
                return new EventPassFeature();
            case 16:
                // The label names a singleton binding, but this body still creates a new ApiClient
                // on every call; any reuse depends on code that calls invoke.
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // Both ApiClient dependencies are looked up with the Unit qualifier and passed in
                // the order x_2, then Retrofit.
                return new ApiClient<>(
                        (x_2) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                                Reflection.getOrCreateKotlinClass(x_2.class),
                                Unit.INSTANCE,
                                new ArgsBundle((Object[]) new Object[0])
                        )),
                        (Retrofit) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                                Reflection.getOrCreateKotlinClass(Retrofit.class),
                                Unit.INSTANCE,
                                new ArgsBundle((Object[]) new Object[0])
                        ))
                );
            case 17:
                // Forwards both arguments unchanged to the third party cookie module function and
                // returns its result.
                return ThirdPartyCookieUseCaseModuleKt.a((b_2) _this, (ParametersHolder) it);
            case 18: {
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // The first three lookups use the Unit qualifier. They supply the performer
                // source, the sell-unavailable callback and the localizer that lead the
                // constructor's arguments.
                PerformerSource performerSource = (PerformerSource) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(PerformerSource.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                OrderActionSellUnavailableCallback sellUnavailableCallback = (OrderActionSellUnavailableCallback) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(OrderActionSellUnavailableCallback.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(Localizer.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                // Three FavoritesManager instances of one type are told apart only by the
                // qualifier strings "MySchedule", "MyActivities" and "ZalbeRo". A typo in a
                // string asks the Resolver for a different binding, and nothing at compile time
                // catches it.
                FavoritesManager mySchedule = (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                        "MySchedule",
                        new ArgsBundle((Object[]) new Object[0])
                ));
                FavoritesManager myActivities = (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                        "MyActivities",
                        new ArgsBundle((Object[]) new Object[0])
                ));
                FavoritesManager zalbeRo = (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                        "ZalbeRo",
                        new ArgsBundle((Object[]) new Object[0])
                ));
                // WidgetProvider is resolved before WidgetCollectionLookup but passed after it.
                // Moving the lookups changes only which failure surfaces first; moving the
                // arguments changes what the view model receives.
                WidgetProvider widgetProvider = (WidgetProvider) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(WidgetProvider.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(ConditionChecker.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                // Argument order is mySchedule, myActivities, zalbeRo, then
                // widgetCollectionLookup before widgetProvider. Keep this in step with the
                // constructor, because the three managers share a type and a swap would not fail
                // to compile.
                return new PerformerDetailViewModel(
                        performerSource,
                        sellUnavailableCallback,
                        localizer,
                        mySchedule,
                        myActivities,
                        zalbeRo,
                        widgetCollectionLookup,
                        widgetProvider,
                        conditionChecker
                );
            }
            // Reached for kind 19 and for every value outside 0 to 18. It mirrors case 18 but
            // takes an ActivityRepository instead of a PerformerSource and has no "ZalbeRo"
            // manager.
            default: {
                // Same label and null checks as case 18, so a null Resolver or bundle fails here
                // before any lookup runs.
                Intrinsics.checkNotNullParameter((Resolver) _this, "$this$bindViewModel");
                Intrinsics.checkNotNullParameter((ArgsBundle) it, "it");
                // An ActivityRepository fills the first constructor slot, where case 18 puts its
                // PerformerSource; every later lookup matches case 18 except the one for
                // "ZalbeRo".
                ActivityRepository activityRepository = (ActivityRepository) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(ActivityRepository.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                OrderActionSellUnavailableCallback sellUnavailableCallback = (OrderActionSellUnavailableCallback) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(OrderActionSellUnavailableCallback.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                Localizer localizer = (Localizer) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(Localizer.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                // These managers use the same qualifier strings and lookup order as case 18:
                // "MySchedule" first, then "MyActivities". A misspelt string asks the Resolver for
                // a different binding.
                FavoritesManager mySchedule = (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                        "MySchedule",
                        new ArgsBundle((Object[]) new Object[0])
                ));
                FavoritesManager myActivities = (FavoritesManager) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(FavoritesManager.class),
                        "MyActivities",
                        new ArgsBundle((Object[]) new Object[0])
                ));
                WidgetProvider widgetProvider = (WidgetProvider) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(WidgetProvider.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                WidgetCollectionLookup widgetCollectionLookup = (WidgetCollectionLookup) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(WidgetCollectionLookup.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                ConditionChecker conditionChecker = (ConditionChecker) CoroutineBridge.unwrap(((Resolver) _this).resolveInstance(
                        Reflection.getOrCreateKotlinClass(ConditionChecker.class),
                        Unit.INSTANCE,
                        new ArgsBundle((Object[]) new Object[0])
                ));
                // Arguments follow case 18's order with zalbeRo left out: both managers come after
                // the localizer, and widgetCollectionLookup comes before widgetProvider. The two
                // managers share a type, so swapping them would still compile.
                return new ActivityDetailViewModel(
                        activityRepository,
                        sellUnavailableCallback,
                        localizer,
                        mySchedule,
                        myActivities,
                        widgetCollectionLookup,
                        widgetProvider,
                        conditionChecker
                );
            }
        }
    }
}
