/*
 * Builds objects for dependency-injection definitions and a few other two-argument callbacks,
 * choosing the branch by the integer id given at construction. Most branches treat the first
 * argument as a Koin Scope and resolve their dependencies from it. Some branches instead read from
 * the process-wide container in GlobalDI. Other branches take no part in injection: one serialises
 * a Compose AnnotatedString range for a SaverScope, and a few read values from their second
 * argument. Each branch casts its arguments to the types it expects, so a caller must pair an id
 * with matching argument types.
 */
package app.di

import android.content.Context
import android.content.DialogInterface
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationType
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.lifecycle.ProcessLifecycleOwner
import buildinfo.BuildInfoProvider
import c4.e_2
import bridge.CoroutineBridge
import com.allevan.leapmobile.event.dao.RoomDatabaseHelper
import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsEffectHandler
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsLayoutEffectHandler
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsRemoteStateSaver
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel
import com.dranotix.cookie.di.CookieDataModuleKt
import com.dranotix.discoveryapi.di.PrismicModuleKt
import com.dranotix.discoveryapi.usecase.di.DiscoveryIDConversionModuleKt
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.viewmodel.di.PrePurchaseViewModelModuleKt
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.promoted.usecase.di.PromotedAdLinkUseCaseModuleKt
import com.dranotix.purchase.internal.data.domain.di.DomainDIKt
import com.dranotix.purchase.internal.ui.ticket.di.TicketListenerKt
import com.dranotix.purchase.internal.usecase.di.UseCaseModuleKt
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import datasource.DataSource
import com.allevan.leapmobile.core.deferredcommand.DeferredCommand
import deferredcommand.ConcreteDeferredCommandService
import network.NetworkMonitor
import location.g_2
import app.flows.Binding
import dicontainer.DefaultDIContainer
import diglobal.GlobalDI
import container.api.ArgsBundle
import org.koin.core.scope.Scope
import kotlinx.serialization.json.Json
import effecthandler.EffectHandler
import app.interests.InterestsState
import interestsdata.InterestsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import lc0.l2_2
import app.metrics.MetricsTracker
import network.HttpClient
import org.koin.core.parameter.ParametersHolder
import r3.c0_2
import remotestate.RemoteStateSink
import app.resolution.Resolver
import s0.b_2
import store.CompositeEffectHandler
import storeconfig.StoreConfig
import storefactory.StoreFactory
import app.storage3.UrlPlaceholderResolver
import app.lambdas.IKViewBuilder
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared two-argument definition lambda; [id] selects which definition is produced.
 */
class DefinitionFactory(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Any id outside 0 to 22 falls to the else branch and builds the promoted-ad link definition.
     * A wrong argument type for the chosen id fails with a ClassCastException at the cast rather
     * than returning null.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (id) {
            0 -> CookieDataModuleKt.b(o as Scope, o1 as ParametersHolder)
            1 -> {
                val scope = o as Scope
                val params = o1 as ArgsBundle
                val values = params.values
                // The parameters are positional. The caller must pass the initial InterestsState
                // first and the InterestsLayoutData second; fewer than two values fails at this
                // index.
                val initialState = values[0] as InterestsState
                val layoutData = values[1] as InterestsLayoutData
                // Each dependency is resolved by class with the Unit tag and empty arguments. The
                // unwrapped result is then cast, so a binding of another type fails here.
                val storeConfig = CoroutineBridge.unwrap(scope.resolveInstance(StoreConfig::class, Unit, ArgsBundle(*arrayOf()))) as StoreConfig
                val metricsTracker = CoroutineBridge.unwrap(scope.resolveInstance(MetricsTracker::class, Unit, ArgsBundle(*arrayOf()))) as MetricsTracker
                val urlResolver = CoroutineBridge.unwrap(scope.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle(*arrayOf()))) as UrlPlaceholderResolver
                val repository = CoroutineBridge.unwrap(scope.resolveInstance(InterestsRepository::class, Unit, ArgsBundle(*arrayOf()))) as InterestsRepository
                val viewBuilder = CoroutineBridge.unwrap(scope.resolveInstance(IKViewBuilder::class, Unit, ArgsBundle(*arrayOf()))) as IKViewBuilder
                // The same repository, URL resolver and metrics tracker instances are passed to
                // all three effect handlers below, so they share that state.
                val effectHandler = InterestsEffectHandler(repository, urlResolver, metricsTracker)
                val resolver = CoroutineBridge.unwrap(scope.resolveInstance(Resolver::class, Unit, ArgsBundle(*arrayOf()))) as Resolver
                val layoutEffectHandler = InterestsLayoutEffectHandler(resolver, repository, metricsTracker, urlResolver, layoutData)
                val remoteStateSink = CoroutineBridge.unwrap(scope.resolveInstance(RemoteStateSink::class, Unit, ArgsBundle(*arrayOf()))) as RemoteStateSink
                val json = CoroutineBridge.unwrap(scope.resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf()))) as Json
                // This list fixes the order in which the three handlers are given to
                // CompositeEffectHandler.
                val effectHandlers = listOf<EffectHandler>(
                    effectHandler,
                    layoutEffectHandler,
                    InterestsRemoteStateSaver(remoteStateSink, metricsTracker, repository, urlResolver, json)
                )
                // The store starts from the caller's initial state and sends effects to the
                // composite handler. It takes its exception handler and scope provider from the
                // resolved StoreConfig.
                val store = StoreFactory.create(
                    initialState,
                    CompositeEffectHandler(effectHandlers),
                    storeConfig.exceptionHandler,
                    storeConfig.scopeProvider
                )
                // The view model is the value returned for id 1. It receives the view builder and
                // the store built above.
                InterestsViewModel(viewBuilder, store)
            }
            2 -> DomainDIKt.a(o as Scope, o1 as ParametersHolder)
            3 -> PrismicModuleKt.d(o as Scope, o1 as ParametersHolder)
            4 -> {
                val scope = o as Scope
                // Ids 4, 5, 7 and 9 each wrap the same AssignSenderRepository type, resolved by
                // type from the scope, in a different use case.
                val repository = scope.get<AssignSenderRepository>()
                UnselectAssigneeTicketUseCase(repository)
            }
            5 -> {
                val scope = o as Scope
                val repository = scope.get<AssignSenderRepository>()
                AbortAssignUseCase(repository)
            }
            6 -> {
                val scope = o as Scope
                val repository = scope.get<EventRepository>()
                LoadEventUseCase(repository)
            }
            7 -> {
                val scope = o as Scope
                val repository = scope.get<AssignSenderRepository>()
                EditOwnerTicketsUseCase(repository)
            }
            8 -> {
                val scope = o as Scope
                val repository = scope.get<CountrySelectorRepository>()
                GetCountryCodeByCurrentPhoneRegionUseCase(repository)
            }
            9 -> {
                val scope = o as Scope
                val repository = scope.get<AssignSenderRepository>()
                GetRecentContactsUseCase(repository)
            }
            // This branch has no dependencies and ignores both arguments; each call returns a new
            // instance.
            10 -> CreateRetMetadataUseCase()
            11 -> DiscoveryIDConversionModuleKt.c(o as Scope, o1 as ParametersHolder)
            12 -> TicketListenerKt.b(o as Scope, o1 as ParametersHolder)
            13 -> {
                val scope = o as Scope
                val commandType = DeferredCommand::class
                // Gathers every binding whose type is exactly DeferredCommand. Several tagged
                // bindings therefore each add one command; with none, the service gets an empty
                // list.
                val bindings = scope.findBindings { binding: Binding -> binding.type == commandType }
                val commands = ArrayList<DeferredCommand>()
                for (binding in bindings) {
                    // Each command is resolved with its own binding tag, so tagged definitions of
                    // the same type resolve separately.
                    commands.add(CoroutineBridge.unwrap(scope.resolveInstance(binding.type, binding.tag, ArgsBundle(*arrayOf()))) as DeferredCommand)
                }
                val urlResolver = CoroutineBridge.unwrap(scope.resolveInstance(UrlPlaceholderResolver::class, Unit, ArgsBundle(*arrayOf()))) as UrlPlaceholderResolver
                // Settings, and from them the logger, come from the global container rather than
                // the scope. This cast fails if the global container is not a DefaultDIContainer.
                val settings = (GlobalDI.container() as DefaultDIContainer).settings
                val dataSource = CoroutineBridge.unwrap(scope.resolveInstance(DataSource::class, Unit, ArgsBundle(*arrayOf()))) as DataSource
                val lifecycleOwner = ProcessLifecycleOwner.get()
                // Each call creates a new IO-backed scope and a new executor. Two services built
                // this way share neither.
                val ioScope = CoroutineScope(Dispatchers.IO)
                AtomicInteger()
                // Single-threaded dispatcher on which the deferred commands run
                val executor = Executors.unconfigurableExecutorService(Executors.newScheduledThreadPool(1, l2_2()))
                // The unconfigurable wrapper stops callers from casting the pool back to resize
                // it. The dispatcher made from it runs work on that pool's one thread.
                val commandDispatcher = executor.asCoroutineDispatcher()
                // The command list, the network monitor built over the data source, the process
                // lifecycle owner, the IO scope and the dispatcher are all handed to the service
                // together.
                ConcreteDeferredCommandService(commands, urlResolver, settings.logger, NetworkMonitor(dataSource), lifecycleOwner, ioScope, commandDispatcher)
            }
            // Id 14 is a dialog callback, not a definition: it passes the dialog and the int
            // argument straight to BaseFragment.A.
            14 -> BaseFragment.A(o as DialogInterface, o1 as Int)
            15 -> UseCaseModuleKt.b(o as Scope, o1 as ParametersHolder)
            16 -> TicketUseCaseModuleKt.d(o as Scope, o1 as ParametersHolder)
            17 -> {
                // Id 17 saves one AnnotatedString range for a SaverScope. The item's class picks
                // an AnnotationType, and any item class not listed throws
                // UnsupportedOperationException.
                val saverScope = o as SaverScope
                val range = o1 as AnnotatedString.Range<*>
                val item = range.item
                val type = when (item) {
                    is ParagraphStyle -> AnnotationType.Paragraph
                    is SpanStyle -> AnnotationType.Span
                    is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                    is UrlAnnotation -> AnnotationType.Url
                    is LinkAnnotation.Url -> AnnotationType.Link
                    is LinkAnnotation.Clickable -> AnnotationType.Clickable
                    is StringAnnotation -> AnnotationType.String
                    else -> throw UnsupportedOperationException()
                }
                // Each styled or annotation item is saved through its own matching saver with the
                // same SaverScope. A StringAnnotation is kept as its raw string value instead.
                val saved = when (type) {
                    AnnotationType.Paragraph -> c0_2.a(item as ParagraphStyle, c0_2.g, saverScope)
                    AnnotationType.Span -> c0_2.a(item as SpanStyle, c0_2.h, saverScope)
                    AnnotationType.VerbatimTts -> c0_2.a(item as VerbatimTtsAnnotation, c0_2.c, saverScope)
                    AnnotationType.Url -> c0_2.a(item as UrlAnnotation, c0_2.d, saverScope)
                    AnnotationType.Link -> c0_2.a(item as LinkAnnotation.Url, c0_2.e, saverScope)
                    AnnotationType.Clickable -> c0_2.a(item as LinkAnnotation.Clickable, c0_2.f, saverScope)
                    AnnotationType.String -> (item as StringAnnotation).value
                }
                // The saved form keeps the type next to the saved item, so the matching saver can
                // be chosen when it is read back. Start, end and tag are kept as well.
                g_2.f(type, saved, range.start, range.end, range.tag)
            }
            // The first argument is ignored; only field a of the second argument is returned.
            18 -> (o1 as e_2).a
            19 -> {
                val state = o1 as b_2
                // The middle value is clamped to the range -0.5 to 0.5. For example, 0.8 becomes
                // 0.5, -0.7 becomes -0.5, and 0.2 stays 0.2; the first and third values pass
                // through unchanged.
                g_2.q(arrayOf(state.k(), state.l().coerceIn(-0.5f, 0.5f), state.o()))
            }
            20 -> {
                val scope = o as Scope
                val buildInfoProvider = CoroutineBridge.unwrap(scope.resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle(*arrayOf()))) as BuildInfoProvider
                // Each call to this branch returns a new HttpClient built with no arguments.
                HttpClient()
            }
            21 -> PrePurchaseViewModelModuleKt.g(o as Scope, o1 as ParametersHolder)
            22 -> {
                val container = GlobalDI.container()
                // Like id 13, this branch resolves from the global container instead of the scope
                // argument, which it never reads.
                val context = CoroutineBridge.unwrap((container as DefaultDIContainer).resolveInstance(Context::class, Unit, ArgsBundle(*arrayOf()))) as Context
                val scopeContainer = GlobalDI.container()
                // The scope is looked up by the tag "singleThreadScope", so it must be registered
                // under exactly that string or resolution fails.
                val singleThreadScope = CoroutineBridge.unwrap(
                    (scopeContainer as DefaultDIContainer).resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle(*arrayOf()))
                ) as CoroutineScope
                // The database helper is given the application context and that tagged scope.
                RoomDatabaseHelper(context, singleThreadScope)
            }
            else -> PromotedAdLinkUseCaseModuleKt.c(o as Scope, o1 as ParametersHolder)
        }
    }
}
