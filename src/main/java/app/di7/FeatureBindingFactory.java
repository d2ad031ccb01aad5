/*
 * Maps an integer kind to one of eighteen construction routines, each run when the instance is
 * invoked as a two-argument Kotlin function. Most cases take either a Koin Scope with a
 * ParametersHolder, or a Resolver with an ArgsBundle, look up their dependencies by class and
 * build one object from them. Four cases hand both arguments straight to module-level functions.
 * One case instead folds a coroutine context element into a ThreadState. No state is kept between
 * calls beyond the final kind field.
 */
package app.di7;

import android.content.Context;

import bridge.CoroutineBridge;

import com.allevan.leapmobile.event.favorites.mySchedule.IsInMyScheduleCondition;
import com.allevan.leapmobile.lorroren.accountprovider.ScopedAccountProviderResolver;
import com.allevan.leapmobile.lorroren.rootview.RootViewState;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase;
import com.dranotix.cookie.datasource.di.CookieUseCaseModuleKt;
import com.dranotix.discoveryapi.di.NetworkModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryClassificationModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.eventlist.data.EventListRepository;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase;

import app.metrics.ConcreteAggregateMetricsService;
import app.badges2.BadgesFeature;
import app.resolution.Resolver;
import app.util.Logger2;
import core.AppUtils;
import container.api.ArgsBundle;
import app.ota.OtaApi;
import app.api.ApiProvider;
import app.config.ConfigProvider;
import qualifiers.ListQualifier;
import assets.AssetStore;
import assets.ConcreteAssetsManager;
import container.registry.RegistrationKey;
import favorites.manager.FavoritesManager;
import provider.ProviderListener;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadState;


import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory lambdas for dependency bindings, selected by {@code kind}.
 */
public final class FeatureBindingFactory implements Function2 {
	/**
	 * Chooses the branch of invoke. The values 0 to 16 each have their own case, and any other
	 * value, negative ones included, falls to the default branch that builds the aggregate metrics
	 * service.
	 */
	public final int kind;

	public FeatureBindingFactory(int kind) {
		this.kind = kind;
	}

	/**
	 * The types of obj and obj2 depend on kind, and each branch casts them unchecked, so a caller
	 * passing the wrong pair gets a ClassCastException. Every Scope and Resolver branch first
	 * checks both arguments for null through Intrinsics, which throws before any lookup runs.
	 */
	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Shared scratch variable: case 0 stores the resolved FavoritesManager here, and case 2
		// reuses it for the TokenManager.
		Object favoritesManager;
		switch (kind) {
			case 0:
				Resolver bindCondition = (Resolver) obj;
				ArgsBundle it = (ArgsBundle) obj2;
				Intrinsics.checkNotNullParameter(bindCondition, "$this$bindCondition");
				Intrinsics.checkNotNullParameter(it, "it");
				// Resolves the FavoritesManager registered under the tag "MySchedule" with an
				// empty argument bundle. The resolution is passed through
				// CoroutineBridge.runBlocking, and its result is cast before it is wrapped in the
				// condition.
				favoritesManager = CoroutineBridge.runBlocking(
						bindCondition.resolveInstance(Reflection.getOrCreateKotlinClass(FavoritesManager.class), "MySchedule", new ArgsBundle(new Object[0])));
				return new IsInMyScheduleCondition((FavoritesManager) favoritesManager);
			case 1:
				// Delegates to a module-level function, casting both arguments. The function's
				// behaviour is not visible here.
				return NetworkModuleKt.o((Scope) obj, (ParametersHolder) obj2);
			case 2:
				Scope factory = (Scope) obj;
				ParametersHolder it2 = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory, "$this$factory");
				// The parameter holder is only null-checked. No branch that labels it "<unused
				// var>" reads from it.
				Intrinsics.checkNotNullParameter(it2, "<unused var>");
				// Looks up TokenManager by class alone, with no qualifier and no parameters. The
				// same pattern serves every Scope.get call below.
				favoritesManager = (TokenManager) factory.get(Reflection.getOrCreateKotlinClass(TokenManager.class), null,
						null);
				return new GetCancelTransferDataUseCase((TokenManager) favoritesManager,
						(LegacySendSellButtonsModuleTransferFlowTypeUseCase) factory
								.get(Reflection.getOrCreateKotlinClass(LegacySendSellButtonsModuleTransferFlowTypeUseCase.class),
										null, null));
			case 3:
				Scope factory2 = (Scope) obj;
				ParametersHolder parametersHolder = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory2, "$this$factory");
				Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
				return new GetTicketInfoUseCase((ConfigManager) factory2.get(
						Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null));
			case 4:
				Scope factory3 = (Scope) obj;
				ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory3, "$this$factory");
				Intrinsics.checkNotNullParameter(parametersHolder2, "<unused var>");
				return new AcceptTransferPollingUseCase(
						(PendingTransfersRepository) factory3.get(
								Reflection.getOrCreateKotlinClass(PendingTransfersRepository.class),
								null, null));
			case 5:
				Scope factory4 = (Scope) obj;
				ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory4, "$this$factory");
				Intrinsics.checkNotNullParameter(parametersHolder3, "<unused var>");
				// Needs two dependencies. Java evaluates constructor arguments left to right, so
				// EventListRepository is fetched before the list data storage.
				return new FetchEventByIdUseCase(
						(EventListRepository) factory4.get(Reflection.getOrCreateKotlinClass(EventListRepository.class),
								null, null),
						(TmxListDataStorage) factory4.get(Reflection.getOrCreateKotlinClass(TmxListDataStorage.class),
								null, null));
			case 6:
				Scope factory5 = (Scope) obj;
				ParametersHolder parametersHolder4 = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory5, "$this$factory");
				Intrinsics.checkNotNullParameter(parametersHolder4, "<unused var>");
				return new ConfirmAssigneeUseCase((AssignSenderRepository) factory5.get(
						Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
			case 7:
				Scope factory6 = (Scope) obj;
				ParametersHolder parametersHolder5 = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory6, "$this$factory");
				Intrinsics.checkNotNullParameter(parametersHolder5, "<unused var>");
				// Resolves the Android Context from the scope, so the scope must have a Context
				// binding or this lookup fails.
				return new LegacyEditListingWebIntentUseCase((Context) factory6.get(
						Reflection.getOrCreateKotlinClass(Context.class), null, null));
			case 8:
				Scope factory7 = (Scope) obj;
				ParametersHolder parametersHolder6 = (ParametersHolder) obj2;
				Intrinsics.checkNotNullParameter(factory7, "$this$factory");
				Intrinsics.checkNotNullParameter(parametersHolder6, "<unused var>");
				return new CompleteDeviceBindingUseCase((SafetixDeviceBindingRepository) factory7.get(
						Reflection.getOrCreateKotlinClass(SafetixDeviceBindingRepository.class), null, null));
			case 9:
				// Delegates with both arguments cast, like case 1.
				return DiscoveryClassificationModuleKt.a((Scope) obj,
						(ParametersHolder) obj2);
			case 10:
				Resolver bindFeature = (Resolver) obj;
				ArgsBundle it3 = (ArgsBundle) obj2;
				Intrinsics.checkNotNullParameter(bindFeature, "$this$bindFeature");
				Intrinsics.checkNotNullParameter(it3, "it");
				// Ignores both checked arguments and builds a new BadgesFeature on each call.
				return new BadgesFeature();
			case 11:
				Resolver bindSingleton = (Resolver) obj;
				ArgsBundle it4 = (ArgsBundle) obj2;
				Intrinsics.checkNotNullParameter(bindSingleton, "$this$bindSingleton");
				Intrinsics.checkNotNullParameter(it4, "it");
				// Reads the companion before handing back the static RootViewState.instance. Each
				// call therefore returns that same object rather than a new one.
				RootViewState.Companion.getClass();
				return RootViewState.instance;
			case 12:
				// Stores the state returned by each thread context element and the element itself
				ThreadState state = (ThreadState) obj;
				CoroutineContext.Element element = (CoroutineContext.Element) obj2;
				// Elements that are not ThreadContextElement leave the state untouched. This lets
				// the branch act as one fold step over a whole context, returning the state for
				// the next element.
				if (element instanceof ThreadContextElement) {
					ThreadContextElement<Object> contextElement = (ThreadContextElement) element;
					// updateThreadContext installs the element's value on the current thread and
					// returns the previous value. That return is what gets recorded so it can be
					// restored later.
					Object value = contextElement.updateThreadContext(state.context);
					Object[] values = state.values;
					int index = state.i;
					// The value and its element are stored at the same index, then i advances. For
					// example, with i at 1, the value goes to values[1], the element to
					// elements[1], and i becomes 2. Both arrays need a free slot at i, or the
					// write throws ArrayIndexOutOfBoundsException.
					values[index] = value;
					state.elements[index] = contextElement;
					state.i = index + 1;
				}
				return state;
			case 13:
				Resolver bindSingleton2 = (Resolver) obj;
				ArgsBundle it5 = (ArgsBundle) obj2;
				Intrinsics.checkNotNullParameter(bindSingleton2, "$this$bindSingleton");
				Intrinsics.checkNotNullParameter(it5, "it");
				// Resolves the ApiProvider with Unit as its tag and calls get(null) on it. The
				// returned object is cast to OtaApi for use as the manager's API client.
				OtaApi apiClient = (OtaApi) ((ApiProvider) CoroutineBridge.runBlocking(bindSingleton2
						.resolveInstance(Reflection.getOrCreateKotlinClass(ApiProvider.class), Unit.INSTANCE,
								new ArgsBundle(new Object[0])))).get(null);
				AssetStore store = (AssetStore) CoroutineBridge.runBlocking(
						bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(AssetStore.class), Unit.INSTANCE,
								new ArgsBundle(new Object[0])));
				ConfigProvider configProvider = (ConfigProvider) CoroutineBridge.runBlocking(
						bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(ConfigProvider.class), Unit.INSTANCE,
								new ArgsBundle(new Object[0])));
				Logger2 logger = (Logger2) CoroutineBridge.runBlocking(
						bindSingleton2.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE,
								new ArgsBundle(new Object[0])));
				// A fixed pool is created here with one thread per reported processor, for example
				// eight threads on an eight-core device. It is wrapped in an executor-backed
				// coroutine dispatcher and given to the manager.
				ExecutorService newFixedThreadPool = Executors
						.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
				Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(...)");
				// The four dependencies above are each resolved in turn, in the order shown,
				// before the manager is constructed.
				return new ConcreteAssetsManager(apiClient, store, configProvider, logger, new ExecutorCoroutineDispatcherImpl(newFixedThreadPool));
			case 14:
				// Delegates with both arguments cast, like case 1.
				return PrePurchaseViewModelModuleKt.b((Scope) obj, (ParametersHolder) obj2);
			case 15:
				Resolver bindProvider = (Resolver) obj;
				ArgsBundle it6 = (ArgsBundle) obj2;
				Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
				Intrinsics.checkNotNullParameter(it6, "it");
				// Combines the application object from AppUtils.getApp() with a Logger2 resolved
				// under the Unit tag.
				return new ScopedAccountProviderResolver(AppUtils.getApp(), (Logger2) CoroutineBridge.runBlocking(
						bindProvider.resolveInstance(Reflection.getOrCreateKotlinClass(Logger2.class), Unit.INSTANCE,
								new ArgsBundle(new Object[0]))));
			case 16:
				// Delegates with both arguments cast, like case 1.
				return CookieUseCaseModuleKt.a((Scope) obj, (ParametersHolder) obj2);
			default:
				Resolver bindSingleton3 = (Resolver) obj;
				ArgsBundle it7 = (ArgsBundle) obj2;
				Intrinsics.checkNotNullParameter(bindSingleton3, "$this$bindSingleton");
				Intrinsics.checkNotNullParameter(it7, "it");
				// Collects the registration keys matching a ListQualifier on ProviderListener.
				// Each key carries the class and tag needed to resolve one listener.
				ArrayList registrations = bindSingleton3
						.collectDependencies(new ListQualifier(Reflection.getOrCreateKotlinClass(ProviderListener.class),
								3));
				ArrayList listeners = new ArrayList();
				Iterator iterator = registrations.iterator();
				// Resolves every key in the order collectDependencies returned them, with empty
				// arguments. An empty registration list produces a service with no listeners.
				while (iterator.hasNext()) {
					RegistrationKey registrationKey = (RegistrationKey) iterator.next();
					KClass klass = registrationKey.klass;
					Object tag = registrationKey.tag;
					listeners.add(CoroutineBridge.runBlocking(
							bindSingleton3.resolveInstance(klass, tag, new ArgsBundle(new Object[0]))));
				}
				// The listeners are paired with a new coroutine scope on the Default dispatcher,
				// which the service receives for its own work.
				return new ConcreteAggregateMetricsService(listeners,
						CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()));
		}
	}
}
