/*
 * Builds dependency-injection values for many bindings through one Function2, with the kind field,
 * fixed at construction, choosing which branch invoke runs. Some branches treat the first argument
 * as a b_2 scope and look up each constructor argument by Kotlin class with no qualifier. Others
 * treat it as a Resolver, call resolveInstance with a qualifier and an empty ArgsBundle, and pass
 * the result through CoroutineBridge.unwrap. The remaining branches build a fresh object, forward
 * to module functions, or turn text style values into arrays for dg.g_2.f.
 */
package app.di4;

import android.content.Context;

import com.allevan.leapmobile.lorroren.rootview.RootViewState;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryClassificationModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseDataStoreModuleKt;
import com.dranotix.tickets.common.domain.usecases.GetBaseHostUrlUseCase;
import com.dranotix.tickets.event_tickets.TicketsPagerViewModel;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.config.TmxLoginConfigManager;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase;
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource;
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase;
import com.dranotix.tickets.newarchitecture.orders.network.EventSecureTicketsService;
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource;
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource;
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRepositoryImpl;
import com.dranotix.tickets.util.BrandLogoHelper;

import e3.t_2;

import app.di4.s_2;

import app.services.AspectToggler;
import app.storage3.UrlPlaceholderResolver;
import app.badges.repo.ConcreteBadgesLocalDataSource;
import container.api.ArgsBundle;
import bridge.CoroutineBridge;
import container.ContainerResolver;
import config.AppConfig;
import counter.ScheduleBundle;
import favorites.manager.FavoritesManager;
import app.resolution.Resolver;
import location.CollectionUtils;
import notification.NotificationManagerWrapper;
import onetrust.OneTrustConsentManager;
import provider.ContainerProvider;
import schedule.ScheduleItemRepository;
import singletons.SingletonService;

import app.tasks.b_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlinx.serialization.json.JsonElement;

import lc0.j2_2;

import n2.d1_2;
import androidx.compose.ui.graphics.Color;

import r3.c0_2;
import r3.f0_2;

import kotlin.Unit;

import androidx.compose.ui.text.font.FontWeight;

import y3.c_2;

import org.koin.core.parameter.ParametersHolder;

public final class DependencyFactory implements Function2 {
    /**
     * Chosen once per instance and read by invoke on every call; any value outside 0 to 21,
     * negatives included, lands in the default branch, which builds an OneTrustConsentManager.
     */
    public final int kind;

    public DependencyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the second argument unchanged and ignores the first.
                return obj2;
            case 1:
                Resolver resolver = (Resolver) obj;
                ArgsBundle args = (ArgsBundle) obj2;
                // The caller's ArgsBundle must hold a JsonElement in slot 0; an empty bundle
                // throws ArrayIndexOutOfBoundsException before any lookup runs.
                JsonElement element = (JsonElement) args.values[0];
                // Each lookup passes a new empty ArgsBundle, so the resolved services get no
                // call-time parameters; only the JsonElement comes from the caller.
                FavoritesManager favoritesManager = (FavoritesManager) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                // The repository is looked up under "MySchedule", not the Unit.INSTANCE used by its
                // neighbours.
                ScheduleItemRepository scheduleRepository = (ScheduleItemRepository) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ScheduleItemRepository.class), "MySchedule", new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                CollectionUtils collectionUtils = (CollectionUtils) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(CollectionUtils.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                return new ScheduleBundle(element, favoritesManager, scheduleRepository, collectionUtils);
            case 2:
                // Kinds 2, 12 and 21 hand both arguments straight to module functions in other
                // packages, so their results depend wholly on that code.
                return NetworkModuleKt.c((b_2) obj, (ParametersHolder) obj2);
            case 3:
                // Kinds 3 to 10 ignore the second argument and resolve every constructor argument
                // from the b_2 scope by class alone, passing null for both remaining parameters.
                b_2 dIScope = (b_2) obj;
                // Kinds 4, 5, 7 and 9 each ask the scope for a ConfigManager, so those objects can
                // only be built where a ConfigManager binding is registered in the same graph.
                return new ConfigManager((Context) dIScope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null), (BrandLogoHelper) dIScope.a(Reflection.getOrCreateKotlinClass(BrandLogoHelper.class), null, null), (TmxProxyAnalyticsApi) dIScope.a(Reflection.getOrCreateKotlinClass(TmxProxyAnalyticsApi.class), null, null), (TmxLoginConfigManager) dIScope.a(Reflection.getOrCreateKotlinClass(TmxLoginConfigManager.class), null, null), (GameDayManager) dIScope.a(Reflection.getOrCreateKotlinClass(GameDayManager.class), null, null));
            case 4:
                b_2 dIScope2 = (b_2) obj;
                return new TermsOfUseRepositoryImpl((TermsOfUseRemoteDataSource) dIScope2.a(Reflection.getOrCreateKotlinClass(TermsOfUseRemoteDataSource.class), null, null), (TermsOfUseConfigDataSource) dIScope2.a(Reflection.getOrCreateKotlinClass(TermsOfUseConfigDataSource.class), null, null), (ConfigManager) dIScope2.a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 5:
                b_2 dIScope3 = (b_2) obj;
                return new GetBaseHostUrlUseCase((Context) dIScope3.a(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ConfigManager) dIScope3.a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 6:
                b_2 dIScope4 = (b_2) obj;
                return new AreAllTicketsAssigned((AssignSenderRepository) dIScope4.a(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 7:
                b_2 dIScope5 = (b_2) obj;
                return new TicketsPagerViewModel((ConfigManager) dIScope5.a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (FetchCMSModuleRemoteUseCase) dIScope5.a(Reflection.getOrCreateKotlinClass(FetchCMSModuleRemoteUseCase.class), null, null));
            case 8:
                b_2 dIScope6 = (b_2) obj;
                return new EventSecureTicketsService((EventSecureTicketsLocalDataSource) dIScope6.a(Reflection.getOrCreateKotlinClass(EventSecureTicketsLocalDataSource.class), null, null));
            case 9:
                b_2 dIScope7 = (b_2) obj;
                return new GetAssignStatusUseCase((PSDKBridge) dIScope7.a(Reflection.getOrCreateKotlinClass(PSDKBridge.class), null, null), (Context) dIScope7.a(Reflection.getOrCreateKotlinClass(Context.class), null, null), (ConfigManager) dIScope7.a(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
            case 10:
                b_2 dIScope8 = (b_2) obj;
                return new SafetixDeviceKeyRepositoryImpl((SafetixDeviceKeyLocalDataSource) dIScope8.a(Reflection.getOrCreateKotlinClass(SafetixDeviceKeyLocalDataSource.class), null, null), (SafetixDeviceBindingRemoteDataSource) dIScope8.a(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRemoteDataSource.class), null, null), (SafetixDeviceBindingLocalDataSource) dIScope8.a(Reflection.getOrCreateKotlinClass(SafetixDeviceBindingLocalDataSource.class), null, null));
            case 11:
                Resolver resolver2 = (Resolver) obj;
                return new NotificationManagerWrapper((Context) CoroutineBridge.unwrap(resolver2.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            case 12:
                return DiscoveryClassificationModuleKt.b((b_2) obj, (ParametersHolder) obj2);
            case 13:
                Resolver resolver3 = (Resolver) obj;
                // The String argument uses the "badges" qualifier, while the
                // UrlPlaceholderResolver lookup uses Unit.INSTANCE like the other Resolver
                // branches.
                return new ConcreteBadgesLocalDataSource((UrlPlaceholderResolver) CoroutineBridge.unwrap(resolver3.resolveInstance(Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0)))), (String) CoroutineBridge.unwrap(resolver3.resolveInstance(Reflection.getOrCreateKotlinClass(String.class), "badges", new ArgsBundle(Arrays.copyOf(new Object[0], 0)))));
            case 14:
                // Kind 14 casts the second argument to Integer and returns whatever R on the t_2
                // receiver returns.
                return ((t_2) obj).R((Integer) obj2);
            case 15:
                // Kinds 15 and 20 ignore both arguments and return a new instance on every call,
                // so nothing is shared between calls through this factory.
                return new RootViewState();
            case 16:
                // Keeps the first element found that has the wanted type.
                j2_2 found = (j2_2) obj;
                kotlin.coroutines.CoroutineContext.a_2 contextElement = (kotlin.coroutines.CoroutineContext.a_2) obj2;
                // A set accumulator always wins. With a null accumulator, an element of another
                // type yields null, so a fold keeps returning null until a j2_2 appears: null then
                // a j2_2 X gives X, and X then any element stays X.
                return found != null ? found : (contextElement instanceof j2_2 ? (j2_2) contextElement : null);
            case 17:
                // Kind 17 ignores the first argument and reads field a of the c4.i_2 passed
                // second.
                return ((c4.i_2) obj2).a;
            case 18:
                s_2 this_computeValue = (s_2) obj;
                k4.o textUnit = (k4.o) obj2;
                // Sentinel that k4.o.a compares against the incoming packed value.
                long j = k4.o.c;
                // When k4.o.a reports the packed value equal to k4.o.c, the result is
                // Boolean.FALSE. Otherwise dg.g_2.f gets two entries: k4.o.c of the packed value,
                // then k4.o.b of it wrapped in k4.p_2 and saved by c0_2.a with c0_2.w and
                // this_computeValue.
                return (textUnit != null ? k4.o.a(textUnit.a, j) : false) ? Boolean.FALSE : dg.g_2.f(new Object[]{k4.o.c(textUnit.a), c0_2.a(new k4.p_2(k4.o.b(textUnit.a)), c0_2.w, this_computeValue)});
            case 19:
                s_2 this_computeValue2 = (s_2) obj;
                f0_2 spanStyleData = (f0_2) obj2;
                // The text color comes from field a through b(), while the background further down
                // wraps the raw long in field l.
                long j2 = spanStyleData.a.b();
                Object savedColor = c0_2.a(new Color(j2), c0_2.p, this_computeValue2);
                // Font size and letter spacing are both wrapped in k4.o and saved with the same
                // c0_2.v saver, so only their positions in the final array tell them apart.
                Object savedFontSize = c0_2.a(new k4.o(spanStyleData.b), c0_2.v, this_computeValue2);
                FontWeight fontWeightDefaults = FontWeight.b;
                Object savedFontWeight = c0_2.a(spanStyleData.c, c0_2.m, this_computeValue2);
                Object savedFontStyle = c0_2.a(spanStyleData.d, c0_2.t, this_computeValue2);
                Object savedFontSynthesis = c0_2.a(spanStyleData.e, c0_2.u, this_computeValue2);
                Object savedLetterSpacing = c0_2.a(new k4.o(spanStyleData.h), c0_2.v, this_computeValue2);
                Object savedBaselineShift = c0_2.a(spanStyleData.i, c0_2.n, this_computeValue2);
                Object savedGeometricTransform = c0_2.a(spanStyleData.j, c0_2.k, this_computeValue2);
                c_2 localeListDefaults = c_2.c;
                Object savedLocaleList = c0_2.a(spanStyleData.k, c0_2.y, this_computeValue2);
                Object savedBackground = c0_2.a(new Color(spanStyleData.l), c0_2.p, this_computeValue2);
                Object savedDecoration = c0_2.a(spanStyleData.m, c0_2.j, this_computeValue2);
                d1_2 shadowDefaults = d1_2.d;
                Object savedShadow = c0_2.a(spanStyleData.n, c0_2.o, this_computeValue2);
                // The 14 slots in fixed order are: color, font size, weight, style, synthesis, a
                // constant -1, field g passed without c0_2.a, letter spacing, baseline shift,
                // geometric transform, locale list, background, decoration and shadow. Reordering
                // the array changes what each slot holds.
                return dg.g_2.f(new Object[]{savedColor, savedFontSize, savedFontWeight, savedFontStyle, savedFontSynthesis, -1, spanStyleData.g, savedLetterSpacing, savedBaselineShift, savedGeometricTransform, savedLocaleList, savedBackground, savedDecoration, savedShadow});
            case 20:
                return new SingletonService();
            case 21:
                return PrePurchaseDataStoreModuleKt.a((b_2) obj, (ParametersHolder) obj2);
            default:
                Resolver resolver6 = (Resolver) obj;
                // The default branch takes the SDK from the resolver it is given, but takes the
                // AspectToggler from the global container.
                OTPublishersHeadlessSDK sdk = (OTPublishersHeadlessSDK) CoroutineBridge.unwrap(resolver6.resolveInstance(Reflection.getOrCreateKotlinClass(OTPublishersHeadlessSDK.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                AppConfig dependencyContainer = ContainerProvider.getContainer();
                // The global container must be a ContainerResolver, or this cast throws
                // ClassCastException before the consent manager is built.
                AspectToggler aspectToggler = (AspectToggler) CoroutineBridge.unwrap(((ContainerResolver) dependencyContainer).resolveInstance(Reflection.getOrCreateKotlinClass(AspectToggler.class), Unit.INSTANCE, new ArgsBundle(Arrays.copyOf(new Object[0], 0))));
                return new OneTrustConsentManager(sdk, aspectToggler);
        }
    }
}
