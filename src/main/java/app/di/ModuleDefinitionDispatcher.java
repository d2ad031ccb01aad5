/*
 * Builds one dependency instance per call, with the branch picked by an index fixed at
 * construction, so a single class can serve many definition lambdas of a dependency container. The
 * container calls invoke with a scope-like first argument and an arguments-like second one. Each
 * branch casts both to the types it expects, then either hands them to a module-level function or
 * gets the constructor arguments it needs from the scope and returns a new object. Koin branches
 * take a Scope and ParametersHolder, three branches take a Resolver and ArgsBundle, and two take
 * other types. Apart from the index, no state is kept between calls.
 */
package app.di;

import android.content.Context;

import bridge.CoroutineBridge;

import com.dranotix.cookie.di.CookieDataModuleKt;
import com.dranotix.discoveryapi.di.PrismicModuleKt;
import com.dranotix.discoveryapi.mfx.di.MFXDiscoveryVenueModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryIDConversionModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrismicUseCaseModuleKt;
import com.dranotix.presence.CalriVexViewModel;
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase;
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase;
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase;
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase;
import com.dranotix.purchase.internal.ui.ticket.di.TicketListenerKt;
import com.dranotix.purchase.internal.usecase.di.UseCaseModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.EventsManager;
import com.dranotix.tickets.eventlist.TmxEventListRepo;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetResaleEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetUpgradeEligibilityUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase;

import app.di4.s_2;

import location.g_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.serialization.StringFormat;
import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import r3.c0_2;
import r3.m_2;

import retrofit2.Retrofit;

import api.ApiProvider;
import container.api.ArgsBundle;
import config.AppConfig;
import app.draftcontent.ConcreteDraftContentManager;
import app.eventdb.DatabaseProvider;
import ota.OtaApi;
import qualifier.NoQualifier;
import app.recipe.CoreConfigurationSerializer;
import remotestate.RemoteStateSink;
import app.resolution.Resolver;
import app.resolution.TypeKey;
import app.storage3.UrlPlaceholderResolver;
import store.LocalStore;
import core.AppUtils;

/**
 * Dispatches dependency definition lambdas by their index: each case builds the
 * instance for one binding from the given scope and its parameters.
 */
public final class ModuleDefinitionDispatcher implements Function2 {

   /**
    * Set once in the constructor and read on every invoke to choose the branch. Values 0 to 18 map
    * to their own cases, and any other value, negative ones included, falls through to the default
    * branch.
    */
   public final int caseIndex;
     
   /**
    * The parameter is stored as the case index unchanged, so new ModuleDefinitionDispatcher(3)
    * always builds the branch-3 object.
    */
   public ModuleDefinitionDispatcher(
         int topVersion) {
      this.caseIndex = topVersion;
   }

   /**
    * Both parameters are untyped Object, so a caller that passes the wrong pair for the stored
    * index gets a ClassCastException from the first cast in that branch rather than a compile
    * error.
    */
   @Override
   public final Object invoke(Object dts, Object args) {
      // Each branch returns a freshly built object, and whether it is reused is up to the caller's
      // binding kind. For example, index 3 returns an EventsManager, while index 19 or -1 reaches
      // the default branch and returns a LocalStore.
      switch (this.caseIndex) {
         // Delegating branches like this one cast both arguments and pass them on with no null
         // check of their own.
         case 0:
            return CookieDataModuleKt.d((Scope) dts, (ParametersHolder) args);
         case 1:
            return PrismicModuleKt.b((Scope) dts, (ParametersHolder) args);
         case 2: {
            final Scope $this$single = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            // Intrinsics.checkNotNullParameter throws if the scope is null. The parameters holder
            // is checked too even though this branch never reads it.
            Intrinsics.checkNotNullParameter($this$single,"$this$single");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            return new TicketsSource();
         }
         case 3: {
            final Scope $this$factory = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            Intrinsics.checkNotNullParameter($this$factory,"$this$factory");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            // The scope's lookup is called with this class's KClass and two nulls, and the result
            // is cast to the constructor's parameter type. A wrong binding therefore fails with a
            // ClassCastException here.
            return new EventsManager((TmxEventListRepo)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TmxEventListRepo.class),null,null));
         }
         case 4: {
            final Scope $this$factory = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            Intrinsics.checkNotNullParameter($this$factory,"$this$factory");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            return new GetTicketsCancelledMessageUseCase((AssignSenderRepository)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssignSenderRepository.class),null,null));
         }
         case 5: {
            final Scope $this$factory = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            Intrinsics.checkNotNullParameter($this$factory,"$this$factory");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            // The two repositories are requested one after the other, left to right, in the order
            // the constructor lists them.
            return new FetchCMSModuleRemoteUseCase((CMSModuleRepository)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CMSModuleRepository.class),null,null),(CMSPromoModuleRepository)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CMSPromoModuleRepository.class),null,null));
         }
         case 6: {
            final Scope $this$factory = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            Intrinsics.checkNotNullParameter($this$factory,"$this$factory");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            // Four eligibility and status use cases are requested in constructor order, transfer,
            // resale, upgrade, then assign. Reordering these calls changes which argument each
            // value lands in only if the casts are changed with them.
            return new GetEventActionEligibilitiesUseCase((GetTransferEligibilityUseCase)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetTransferEligibilityUseCase.class),null,null),(GetResaleEligibilityUseCase)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetResaleEligibilityUseCase.class),null,null),(GetUpgradeEligibilityUseCase)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetUpgradeEligibilityUseCase.class),null,null),(GetAssignStatusUseCase)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GetAssignStatusUseCase.class),null,null));
         }
         case 7: {
            final Scope $this$factory = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            Intrinsics.checkNotNullParameter($this$factory,"$this$factory");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            return new GetTicketsForAssigneeDependants((AssignSenderRepository)$this$factory.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AssignSenderRepository.class),null,null));
         }
         case 8: {
            final Scope $this$viewModel = (Scope)dts;
            final ParametersHolder ParametersHolder = (ParametersHolder)args;
            Intrinsics.checkNotNullParameter($this$viewModel,"$this$viewModel");
            Intrinsics.checkNotNullParameter(ParametersHolder,"<unused var>");
            // This view-model branch builds its object from four use cases requested from the
            // scope in constructor order, with the parameters holder unused.
            return new CalriVexViewModel((SignDeviceKeyUseCase)$this$viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SignDeviceKeyUseCase.class),null,null), (CreateRetMetadataUseCase)$this$viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CreateRetMetadataUseCase.class),null,null), (ConvertRetMetadataToProtobufUseCase)$this$viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConvertRetMetadataToProtobufUseCase.class),null,null), (CreateTokenBitmapUseCase)$this$viewModel.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CreateTokenBitmapUseCase.class),null,null));
         }
         case 9:
            return MFXDiscoveryVenueModuleKt.a((Scope) dts, (ParametersHolder) args);
         case 10:
            return DiscoveryIDConversionModuleKt.a((Scope) dts, (ParametersHolder) args);
         case 11:
            return TicketListenerKt.a((Scope) dts, (ParametersHolder) args);
         // From here the first argument is a Resolver and the second an ArgsBundle, not Koin
         // types, and both are null-checked under the names used by the bind call.
         case 12: {
            final Resolver $this$bindProvider = (Resolver)dts;
            final ArgsBundle it = (ArgsBundle)args;
            Intrinsics.checkNotNullParameter($this$bindProvider,"$this$bindProvider");
            Intrinsics.checkNotNullParameter(it,"it");
            // One qualifier object is reused for every lookup in this branch.
            final NoQualifier instance = NoQualifier.instance;
            final KClass kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UrlPlaceholderResolver.class);
            // The URL resolver is passed as a key built from its class, this resolver and the
            // qualifier, not as an instance, so it is not fetched while this branch runs.
            final TypeKey<UrlPlaceholderResolver> typeKey = new TypeKey<UrlPlaceholderResolver>(kClass,$this$bindProvider,instance);
            final Object[] array = new Object[0];
            // Each lookup passes the class, the qualifier and an empty ArgsBundle copied from a
            // zero-length array, then hands the result to CoroutineBridge.resolve before the cast.
            final CoreConfigurationSerializer coreConfigurationSerializer = (CoreConfigurationSerializer)CoroutineBridge.resolve($this$bindProvider.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoreConfigurationSerializer.class),instance,new ArgsBundle(Arrays.copyOf(array,0))));
            final Object[] array2 = new Object[0];
            // The ApiProvider is obtained first and create is called on it with null, and the
            // result is cast to OtaApi.
            final OtaApi create = (OtaApi)((ApiProvider)CoroutineBridge.resolve($this$bindProvider.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiProvider.class),instance,new ArgsBundle(Arrays.copyOf(array2,0))))).create(null);
            final KClass kClass2 = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteStateSink.class);
            // Like the URL resolver, the remote-state sink is passed as a key, not as a looked-up
            // instance.
            final TypeKey<RemoteStateSink> typeKey2 = new TypeKey<RemoteStateSink>(kClass2,$this$bindProvider,instance);
            final Object[] array3 = new Object[0];
            // Constructor arguments run left to right, so the Json lookup happens last, after both
            // keys and the two earlier lookups.
            return new ConcreteDraftContentManager(typeKey, coreConfigurationSerializer, create, typeKey2, (Json)CoroutineBridge.resolve($this$bindProvider.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Json.class),instance,new ArgsBundle(Arrays.copyOf(array3,0)))));
         }
         case 13:
            return UseCaseModuleKt.c((Scope) dts, (ParametersHolder) args);
         case 14:
            return TicketUseCaseModuleKt.m((Scope) dts, (ParametersHolder) args);
         // Neither this branch nor the next calls checkNotNullParameter. The arguments are cast
         // straight to the types they read fields from.
         case 15: {
            final s_2 scope = (s_2)dts;
            final m_2.b_2 e = (m_2.b_2)args;
            // A two-element array is passed to g_2.f. It holds field a of the argument and the
            // result of c0_2.a called with field b, the constant c0_2.i and the scope.
            return g_2.f(new Object[]{e.a, c0_2.a(e.b, c0_2.i, scope)});
         }
         case 16: {
            final s_2 scope = (s_2)dts;
            final List<y3.b_2> items = ((y3.c_2)args).a;
            // The list is sized to the input count, so three items give a three-element list with
            // no regrowth.
            final ArrayList<Object> saved = new ArrayList<>(items.size());
            // Index-based iteration keeps output order the same as input order. Each element goes
            // through c0_2.a with c0_2.z and the same scope, and an empty input list returns an
            // empty list.
            for (int index = 0, count = items.size(); index < count; index++) {
               saved.add(c0_2.a((y3.b_2)items.get(index), c0_2.z, scope));
            }
            return saved;
         }
         // Builds one Retrofit instance from the bound Json and OkHttpClient for a singleton
         // binding.
         case 17: {
            final Resolver $this$bindSingleton = (Resolver)dts;
            final ArgsBundle it2 = (ArgsBundle)args;
            Intrinsics.checkNotNullParameter($this$bindSingleton,"$this$bindSingleton");
            Intrinsics.checkNotNullParameter(it2,"it");
            final Retrofit.Builder restAdapterBuilder = new Retrofit.Builder();
            // Retrofit's build throws if no base URL was set, so one is set before build even
            // though a client may override it per request.
            restAdapterBuilder.baseUrl("https://localhost/");
            final Object[] array4 = new Object[0];
            final NoQualifier instance2 = NoQualifier.instance;
            // The bound Json is cast to StringFormat, the kotlinx.serialization interface the
            // converter wrapper takes.
            final StringFormat json = (StringFormat)CoroutineBridge.resolve($this$bindSingleton.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Json.class),instance2,new ArgsBundle(Arrays.copyOf(array4,0))));
            final hc0.m_2 defaultType = MediaType.e;
            // Requests carry the JSON media type given here together with the serializer wrapped
            // around the Json format.
            final MediaType parse = MediaType.Companion.a("application/json");
            final qh0.d_2.a_2 serializer = new qh0.d_2.a_2(json);
            // The converter must be added before build, since build copies the converter factories
            // registered up to that point.
            restAdapterBuilder.addConverterFactory(new qh0.b_2(parse, serializer));
            final Object[] array5 = new Object[0];
            // The bound OkHttpClient is assigned straight to the builder's callFactory field, so
            // every call the Retrofit instance creates goes through it.
            restAdapterBuilder.callFactory = (OkHttpClient)CoroutineBridge.resolve($this$bindSingleton.resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient.class),instance2,new ArgsBundle(Arrays.copyOf(array5,0))));
            return restAdapterBuilder.build();
         }
         case 18:
            return PrismicUseCaseModuleKt.a((Scope) dts, (ParametersHolder) args);
         // Any index other than 0 to 18 builds a LocalStore here, and the Resolver passed in is
         // only null-checked, never used for lookups.
         default: {
            final Resolver $this$bindProvider2 = (Resolver)dts;
            final ArgsBundle it3 = (ArgsBundle)args;
            Intrinsics.checkNotNullParameter($this$bindProvider2,"$this$bindProvider");
            Intrinsics.checkNotNullParameter(it3,"it");
            // All four lookups in this branch go through AppUtils.getApp, called again before each
            // one, instead of through the incoming Resolver.
            final AppConfig cartApp3 = AppUtils.getApp();
            final Object[] array6 = new Object[0];
            final NoQualifier instance3 = NoQualifier.instance;
            // The Json, Context and DatabaseProvider lookups all use the shared qualifier with an
            // empty ArgsBundle.
            final Json json2 = (Json)CoroutineBridge.resolve(((AppConfig)cartApp3).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Json.class), instance3,new ArgsBundle(Arrays.copyOf(array6,0))));
            final AppConfig cartApp4 = AppUtils.getApp();
            final Object[] array7 = new Object[0];
            final Context context2 = (Context)CoroutineBridge.resolve(((AppConfig)cartApp4).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), instance3,new ArgsBundle(Arrays.copyOf(array7,0))));
            final AppConfig cartApp5 = AppUtils.getApp();
            final Object[] array8 = new Object[0];
            final DatabaseProvider dbProvider = (DatabaseProvider)CoroutineBridge.resolve(((AppConfig)cartApp5).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DatabaseProvider.class), instance3,new ArgsBundle(Arrays.copyOf(array8,0))));
            final AppConfig cartApp6 = AppUtils.getApp();
            final Object[] array9 = new Object[0];
            // The coroutine scope is looked up under the string qualifier "singleThreadScope"
            // instead of the qualifier object, so a CoroutineScope bound without that name is not
            // used here.
            final CoroutineScope serialScope = (CoroutineScope)CoroutineBridge.resolve(((AppConfig)cartApp6).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoroutineScope.class), "singleThreadScope",new ArgsBundle(Arrays.copyOf(array9,0))));
            // The four values are passed in lookup order, with Json first and the coroutine scope
            // last.
            return new LocalStore(json2, context2, dbProvider, serialScope);
         }
      }
   }
}
