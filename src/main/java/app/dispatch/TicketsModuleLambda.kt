/*
 * Acts as one callable whose body is chosen by an index fixed at construction. Fifteen numbered
 * branches and a fallback each cast the single argument to the type they expect, then transform
 * it, change it in place, register dependency-injection definitions on it, or do nothing. Most
 * branches are small adapters that forward to top-level or library calls: Compose semantics, a
 * kotlinx.serialization JsonBuilder, a pair of floats packed into one Long, and a text position
 * lookup. Branches 5 and 6 take a Koin Module. Branch 6 attaches a child module holding a
 * key-store provider factory; branch 5 runs defineTicketsBeans, which declares singletons first,
 * then factories, then a fixed chain of registration extensions. Apart from lambdaIndex nothing is
 * kept between calls, and an argument of the wrong type fails with ClassCastException.
 */
package app.dispatch

import android.content.Context

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density

import com.android.volley.RequestQueue
import com.dranotix.presence.signing.local.SigningLocalModule
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.assign.PSDKBridgeImpl
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.common.domain.usecases.GetBaseHostUrlUseCase
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxTicketsPagerContract
import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel
import com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.data.EventListRemoteDataSource
import com.dranotix.tickets.eventlist.data.EventListRepository
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase
import com.dranotix.tickets.eventlist.remote.EventListService
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.IQueueNetworkRequests
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.contactspicker.AssignSenderContactsPickerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerCanEditUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onEditOperationTicketsChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onWithIconSwitchChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.confirmedAssigneeLabel
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.local.ClientSupportFlow
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.newarchitecture.util.AndroidStringProvider
import com.dranotix.tickets.newarchitecture.util.PreferencesProvider
import com.dranotix.tickets.newarchitecture.util.SharedPreferencesManager
import com.dranotix.tickets.newarchitecture.util.StringProvider
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater
import com.dranotix.tickets.util.BrandLogoHelper

import app.di.analytics.ContactDefinitions
import app.di.analytics.DependencyFactory
import app.di7.FeatureBindingFactory
import app.di.config.ConfigDefinitions
import app.di.config.FileDefinitions
import app.di.contacts.DefinitionFactory
import app.di.bindings2.DefinitionFactory2
import app.di.bindings2.ModuleBindingLambda
import app.di.country.CountryDefinitions
import app.di.country.TransferDefinitions
import app.di.bindings3.*
import app.di.factory.FactoryRegistry
import app.di.gameday.GameDayDefinitions
import app.di.login.DefinitionDispatcher
import app.di2.DependencyFactoryLambda
import app.di.orders.ServiceModules
import app.di.registrar.ModuleRegistrar
import app.di.registry.DefinitionRegistry
import app.di.bindings.ModuleBindingFunction
import app.di.sender.ModuleDefinitions
import app.di.sender.NavigationDefinitions
import app.di.bindings.ServiceFactory
import app.di.signing.SigningDefinitions
import app.di.strings.CacheDefinitions
import app.di.definitions2.ServiceDefinition
import app.di.definitions.DefinitionFunction
import app.di.modules.DispatcherLambdaFour
import app.di.modules.DispatcherLambdaThree
import app.di.ModuleDefinitionDispatcher
import app.di.wallet.ModuleDefinition
import app.di.wallet.QueueDefinitions
import app.di.wallet.TicketsSourceDefinitions
import app.di.wallet.UseCaseDefinitions
import app.functions.FloatPair

import kotlinx.serialization.json.JsonBuilder

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.ext.getFullName

import kotlin.reflect.KClass

/**
 * lambdaIndex is read on every invoke and never reassigned, so an instance always runs the same
 * branch. Values 0 to 14 have their own branches, and any other value, negative ones included,
 * falls to the else body, which does the same as branch 9.
 */
class TicketsModuleLambda(val lambdaIndex: Int) : (Any?) -> Any? {

    /**
     * Returns what the selected branch produces: Unit for branches that only act on target, null
     * from branches 7 and 12 when their lookup yields nothing, or a computed value otherwise. Each
     * branch casts target itself, so the wrong type throws ClassCastException. A null target fails
     * at the cast in every branch except 3, 8 and 11.
     */
    override fun invoke(target: Any?): Any? {
        // The when has no shared code before or after it, so each branch must return on its own;
        // adding a branch means adding its own return as well.
        when (lambdaIndex) {
            // The string goes unchanged to confirmedAssigneeLabel, and that function's result is
            // returned as is, so this branch yields whatever type that function produces.
            0 -> return confirmedAssigneeLabel(target as String)

            // The stored value is Unit, so only the presence of the key on the receiver carries
            // information; nothing from target other than the receiver itself is used.
            1 -> {
                (target as SemanticsPropertyReceiver).set(SemanticsProperties.p, Unit)
                return Unit
            }

            // The three assignments change the builder that was passed in and keep no reference to
            // it. The branch returns Unit, which matches the shape of the configuration lambda
            // kotlinx.serialization hands a JsonBuilder to. A target of any other type throws at
            // the first cast, before any flag is set.
            2 -> {
                (target as JsonBuilder).c = true
                (target as JsonBuilder).g = true
                (target as JsonBuilder).e = true
                return Unit
            }

            // Ignores target completely, neither casting nor reading it, and returns Unit; branch
            // 11 behaves the same way.
            3 -> return Unit

            // Takes a FloatPair and hands both floats to m2.f_2 as one Long, keeping their exact
            // bit patterns rather than any rounded value.
            4 -> {
                val pair = target as FloatPair
                val first = pair.first
                // toRawBits keeps the IEEE 754 bit pattern. After toLong a negative pattern is
                // sign-extended, so the low half is masked with 0xffffffffL; without the mask its
                // upper 32 ones would overwrite first in the or. The high half needs no mask,
                // because shl 32 pushes its sign-extended bits out past bit 63.
                val second = pair.second
                // Packs both floats into one long: first in the high 32 bits, second in the low 32 bits
                val packed = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
                // Worked example: first = 1.0f (bits 0x3F800000) and second = -2.0f (bits
                // 0xC0000000) give packed = 0x3F800000C0000000. Without the mask, second would
                // widen to 0xFFFFFFFFC0000000, and the or would replace first with all ones.
                return m2.f_2(packed)
            }

            // Delegates to defineTicketsBeans. That method needs a Koin Module as target and
            // returns Unit once every tickets definition has been declared on it.
            5 -> return defineTicketsBeans(target)

            // Puts the SystemKeyStoreProvider definition in a separate child module instead of
            // declaring it on the incoming one. The definition then reaches Koin through module's
            // includedModules when the outer module is loaded.
            6 -> {
                // target must be a Koin Module. Any other type throws ClassCastException before
                // the child module or its definition is built.
                val module = target as Module
                SigningLocalModule()
                // A new child Module is created on every call. Running this branch twice on the
                // same module therefore includes two child modules, each holding its own
                // SystemKeyStoreProvider definition under the same key.
                val signingModule = Module()
                val signingModules = arrayOf(signingModule)
                // This SigningLocalModule instance is the one handed to the definition object
                // together with the number 2, so instances built by the definition can only reach
                // this particular object.
                val moduleInstance = SigningLocalModule()
                // Kind.Factory with FactoryInstanceFactory makes Koin run SigningDefinitions on
                // every lookup, so each injection of SystemKeyStoreProvider gets a new object. The
                // definition uses the root scope and no name qualifier.
                val factory = FactoryInstanceFactory(
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        SystemKeyStoreProvider::class,
                        null,
                        SigningDefinitions(moduleInstance, 2),
                        Kind.Factory,
                        emptyList()
                    )
                )
                // Indexes the factory under SystemKeyStoreProvider's own key in the child module;
                // without this step the definition could not be found by its primary type.
                signingModule.indexPrimaryType(factory)
                KoinDefinition(signingModule, factory) bind SystemKeyStoreProvider::class
                // Only this step links the child to the outer module; its definitions become
                // visible to whoever loads module, not before.
                module.includedModules.addAll(signingModules)
                return Unit
            }

            // Reads three CompositionLocals through the composer passed as target. The result is
            // built only when the third one holds a value.
            7 -> {
                val composer = target as q1.q_2
                // The composer's i call takes each CompositionLocal key, and its result is cast
                // straight to the expected type; a value of a different type throws
                // ClassCastException here.
                val context = composer.i(LocalContext) as Context
                val density = composer.i(LocalDensity) as Density
                // The local at h0.u1_2.a is read as nullable. When it holds null the branch
                // returns null without calling h0.h_2, so whatever calls this branch must accept a
                // null result.
                val overscrollConfiguration = composer.i(h0.u1_2.a) as h0.t1_2?
                return if (overscrollConfiguration != null) {
                    h0.h_2(
                        context,
                        density,
                        overscrollConfiguration.a,
                        overscrollConfiguration.b
                    )
                } else null
            }

            // Kotlin's Any?.toString() turns a null target into the text "null" instead of
            // throwing, which makes this one of the three branches that accept null.
            8 -> return target.toString()

            // Makes the same call as the else branch: o3.h0_2.j with the receiver and 0, then
            // Unit.
            9 -> {
                o3.h0_2.j(target as SemanticsPropertyReceiver, 0)
                return Unit
            }

            // Rebuilds a value from a three-element list by position and passes the pieces to
            // n2.d1_2. Each piece must be present, or one of the !! checks below throws.
            10 -> {
                // Restores the value from its saved list of color, offset and float components
                val values = target as List<Any?>
                // The list must hold at least three entries: index 0 for the color, 1 for the
                // offset and 2 for the float. A shorter list throws IndexOutOfBoundsException at
                // the first missing position.
                val colorValue = values[0]
                val color = if (colorValue != null) {
                    // The comparison is true only for the Boolean false, which selects androidx.compose.ui.graphics.Color.l.
                    // Any other non-null value must be an Int, so a true at index 0 throws
                    // ClassCastException.
                    if (colorValue == false) {
                        androidx.compose.ui.graphics.Color(androidx.compose.ui.graphics.Color.l)
                    } else {
                        androidx.compose.ui.graphics.Color(pq.e_2.b(colorValue as Int))
                    }
                } else null
                // A null at index 0 leaves color null, so this !! throws NullPointerException; the
                // same holds for the offset and the float below. Only the a field of the Color is
                // used further.
                val packedColor = color!!.a
                // A non-null offsetValue of any type is handed to r3.c0_2.x.b. A result that is
                // not an Offset throws ClassCastException at the cast, before the !! is reached.
                val offsetValue = values[1]
                val offset = if (offsetValue != null) {
                    // offsetValue goes through r3.c0_2.x.b and the result is cast to androidx.compose.ui.geometry.Offset. Only
                    // its a field is passed on.
                    r3.c0_2.x.b.invoke(offsetValue) as androidx.compose.ui.geometry.Offset
                } else null
                val packedOffset = offset!!.a
                // The cast to Float? does not convert numbers, so a Double or Int stored at index
                // 2 throws ClassCastException here instead of being widened or narrowed.
                val blurRadius = values[2] as Float?
                return n2.d1_2(packedColor, packedOffset, blurRadius!!)
            }

            // Another branch that does nothing: target is neither cast nor used, and Unit is
            // returned.
            11 -> return Unit

            // Takes an editor state as target. It uses the low 32 bits of its Long field f as a
            // position in the text read from g.b, and returns either a w3.j_2 built from that
            // position or null.
            12 -> {
                val editorState = target as i1.j1_2
                val text = editorState.g.b
                val selection = editorState.f
                // and 0xffffffffL keeps only the low 32 bits of f, so anything in the high half is
                // ignored. For example, f = 0x0000000300000005 gives position 5, and that position
                // and the text go to z90.i0_2.b.
                val indexOfFrom = z90.i0_2.b((selection and 0xffffffffL).toInt(), text)
                // A result of -1 from z90.i0_2.b counts as no match, and the branch returns null
                // instead of building a w3.j_2.
                return if (indexOfFrom != -1) {
                    // The second argument is the distance from the position to the returned index,
                    // with the position recomputed from f in the same way. A position of 5 and a
                    // returned index of 9 give w3.j_2(0, 4).
                    w3.j_2(0, indexOfFrom - (editorState.f and 0xffffffffL).toInt())
                } else null
            }

            // Only a Boolean target passes the cast. A null or a non-Boolean throws before
            // onWithIconSwitchChanged runs, and that function's result is returned unchanged.
            13 -> return onWithIconSwitchChanged(target as Boolean)

            // Generic types are erased at runtime, so the cast checks only that target is a List.
            // Elements of an unexpected type pass here and surface, if at all, inside
            // onEditOperationTicketsChanged.
            14 -> return onEditOperationTicketsChanged(target as List<Any>)

            else -> {
                // Every lambdaIndex outside 0 to 14 lands here and behaves exactly like branch 9,
                // so a new branch must be added to the when before its index is used.
                o3.h0_2.j(target as SemanticsPropertyReceiver, 0)
                return Unit
            }
        }
    }

    /**
     * Fills the given Koin Module with the tickets definitions and returns Unit. It declares
     * singletons first, then factory definitions, then calls the Module extension registrations in
     * a fixed order. To resolve a definition through an interface, most declarations here add the
     * interface to secondaryTypes and save an extra mapping by hand, which matches what Koin's
     * bind does; two declarations use binds directly. A target that is not a Module throws
     * ClassCastException before anything is declared.
     */
    private fun defineTicketsBeans(arg: Any?): Any {
        val module = arg as Module
        // Every definition built directly in this method uses this root scope qualifier and a null
        // name qualifier. Each type therefore has only one key here, and a second definition of
        // the same type would reuse that key.
        val qualifier = ScopeRegistry.rootScopeQualifier
        // An empty starting list of secondary types, so a definition can be found only under its
        // primary type until a binding adds more.
        val options = emptyList<KClass<*>>()
        // Used by the declarations up to BrandLogoHelper. From EventsManager on, Kind.Factory is
        // written out in each definition instead.
        val kind = Kind.Singleton

        // A bound definition also gets its secondary type and a mapping under that type's key
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                PSDKBridgeImpl::class,
                null,
                ModuleDefinitions(5),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            // plus returns a new list rather than adding in place, so the reassignment is what
            // makes the extra type stick on the definition.
            definition.secondaryTypes = definition.secondaryTypes + PSDKBridge::class
            // The key follows Koin's index format: full class name, qualifier value and scope
            // qualifier, joined by colons. With no qualifier the middle part is empty, so the key
            // is the class name, two colons and the root scope qualifier. Lookups of PSDKBridge
            // then reach the PSDKBridgeImpl singleton through this factory.
            module.saveMapping(
                "${PSDKBridge::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // Same binding pattern: lookups of AddToWalletSheetProps return the
        // AddToWalletSheetPropsImpl singleton, built on first use and reused after that.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                AddToWalletSheetPropsImpl::class,
                null,
                ModuleDefinition(7),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + AddToWalletSheetProps::class
            module.saveMapping(
                "${AddToWalletSheetProps::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // AnalyticsApi and TmxProxyAnalyticsApi keys point to one SingleInstanceFactory, so code
        // that asks for either type receives the same object.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                TmxProxyAnalyticsApi::class,
                null,
                DependencyFactory(2),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + AnalyticsApi::class
            module.saveMapping(
                "${AnalyticsApi::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // ConfigManager is also exposed as ApigeeSetter. Because it is a singleton, calls made
        // through ApigeeSetter act on the same ConfigManager instance that other code resolves.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                ConfigManager::class,
                null,
                ConfigDefinitions(3),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + ApigeeSetter::class
            module.saveMapping(
                "${ApigeeSetter::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // Indexed only under TMLoginApi, with no secondary type, so it cannot be resolved through
        // any interface. SingleInstanceFactory runs DefinitionDispatcher(8) on the first lookup
        // and keeps that instance.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    TMLoginApi::class,
                    null,
                    DefinitionDispatcher(8),
                    kind,
                    options
                )
            )
        )

        // A single-key singleton like TMLoginApi: DependencyFactory(3) runs only on the first
        // TokenManager lookup, and the same object is returned to every later one.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    TokenManager::class,
                    null,
                    DependencyFactory(3),
                    kind,
                    options
                )
            )
        )

        // UserInfoManager and UserInfoUpdater resolve to one shared instance, so updates made
        // through UserInfoUpdater are seen by everyone holding the UserInfoManager.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                UserInfoManager::class,
                null,
                ModuleDefinitionDispatcher(6),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + UserInfoUpdater::class
            module.saveMapping(
                "${UserInfoUpdater::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // TmxLoginConfigManager is kept as a singleton of its own type only. It is a separate
        // definition from ConfigManager above, with no binding between the two.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    TmxLoginConfigManager::class,
                    null,
                    DefinitionFactory(7),
                    kind,
                    options
                )
            )
        )

        // binds adds both listed types as secondary types and indexes each one. The single
        // TmxNetworkRequestQueue instance then answers for RequestQueue.RequestFinishedListener,
        // IQueueNetworkRequests and its own class.
        KoinDefinition(
            module,
            DefinitionRegistry.declare(
                BeanDefinition(
                    qualifier,
                    TmxNetworkRequestQueue::class,
                    null,
                    QueueDefinitions(8),
                    kind,
                    options
                ),
                module
            )
        ) binds arrayOf(RequestQueue.RequestFinishedListener::class, IQueueNetworkRequests::class)

        // A singleton here, while NetworkConnectivityManager further down is a separate factory
        // definition; no binding in this method links the two types.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    ReactiveNetworkConnectivityManager::class,
                    null,
                    ModuleDefinitionDispatcher(4),
                    kind,
                    options
                )
            )
        )

        // SupportedCountriesSource is a singleton, so every CountrySelector component that asks
        // for it shares one instance, while the repository that sits on top of it is a factory.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    SupportedCountriesSource::class,
                    null,
                    CountryDefinitions(8),
                    kind,
                    options
                )
            )
        )

        // AssignSource, TicketsSource and ContactsSource are each singletons under their own type
        // only, built by different definition objects.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    AssignSource::class,
                    null,
                    ModuleDefinition(4),
                    kind,
                    options
                )
            )
        )

        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    TicketsSource::class,
                    null,
                    TicketsSourceDefinitions(2),
                    kind,
                    options
                )
            )
        )

        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    ContactsSource::class,
                    null,
                    ModuleBindingLambda(7),
                    kind,
                    options
                )
            )
        )

        // AssignSenderNavigationManager resolves to the AssignSenderNavigationManagerImpl
        // singleton, so all users of the interface share one navigation manager and its state.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                AssignSenderNavigationManagerImpl::class,
                null,
                NavigationDefinitions(4),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + AssignSenderNavigationManager::class
            module.saveMapping(
                "${AssignSenderNavigationManager::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // Lookups of TransferRequestManager return the one TransferRequestManagerImpl built by
        // TransferDefinitions(9).
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                TransferRequestManagerImpl::class,
                null,
                TransferDefinitions(9),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + TransferRequestManager::class
            module.saveMapping(
                "${TransferRequestManager::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // ClientSupportFlow is the primary type and ClientSupportLocalDataSource the bound one, so
        // code asking for the data source receives the ClientSupportFlow singleton.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                ClientSupportFlow::class,
                null,
                NavigationDefinitions(7),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + ClientSupportLocalDataSource::class
            module.saveMapping(
                "${ClientSupportLocalDataSource::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // PendingAssignLocalDataSource resolves to the PendingAssignsCacheImpl singleton, so every
        // reader and writer of pending assigns goes through one cache object.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                PendingAssignsCacheImpl::class,
                null,
                TransferDefinitions(8),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + PendingAssignLocalDataSource::class
            module.saveMapping(
                "${PendingAssignLocalDataSource::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // GameDayManager is a singleton under its own type only.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GameDayManager::class,
                    null,
                    GameDayDefinitions(3),
                    kind,
                    options
                )
            )
        )

        // StringProvider lookups get the AndroidStringProvider singleton, built once by
        // ServiceDefinition(4).
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                AndroidStringProvider::class,
                null,
                ServiceDefinition(4),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + StringProvider::class
            module.saveMapping(
                "${StringProvider::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // PreferencesProvider is answered by the SharedPreferencesManager singleton, so both types
        // share one preferences object.
        DefinitionRegistry.declare(
            BeanDefinition(
                qualifier,
                SharedPreferencesManager::class,
                null,
                DispatcherLambdaThree(9),
                kind,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + PreferencesProvider::class
            module.saveMapping(
                "${PreferencesProvider::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // The last singleton declared in this method; every declaration after it uses
        // Kind.Factory.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    qualifier,
                    BrandLogoHelper::class,
                    null,
                    ModuleBindingFunction(6),
                    kind,
                    options
                )
            )
        )

        // From here on, FactoryInstanceFactory runs the definition on every lookup. Each get or
        // inject of EventsManager builds a new object, and nothing is shared between callers.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    EventsManager::class,
                    null,
                    TicketsSourceDefinitions(3),
                    Kind.Factory,
                    options
                )
            )
        )

        // GetBaseHostUrlUseCase and GetBaseUserOrderURLUseCase are plain factories indexed only
        // under their own classes.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetBaseHostUrlUseCase::class,
                    null,
                    ConfigDefinitions(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetBaseUserOrderURLUseCase::class,
                    null,
                    ServiceModules(3),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    ErrorBannerHelper::class,
                    null,
                    DefinitionFactory2(2),
                    Kind.Factory,
                    options
                )
            )
        )

        // FactoryRegistry.declareLazy gets a Kind.Factory definition and returns its factory so
        // the FileHelper mapping can be added. Each FileHelper lookup then builds a new
        // FileHelperImpl.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                FileHelperImpl::class,
                null,
                FileDefinitions(4),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + FileHelper::class
            module.saveMapping(
                "${FileHelper::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // The TicketsSdkKoinComponent key saved here is saved again for TmxTicketsPagerPresenter
        // and AccountSwitchPresenter below, since all three use the same qualifier and scope. Keep
        // this in mind when reordering or removing any of them.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                TmxTicketsPagerModel::class,
                null,
                QueueDefinitions(7),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + TicketsSdkKoinComponent::class
            module.saveMapping(
                "${TicketsSdkKoinComponent::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // binds registers three secondary types at once, so lookups of BasePresenter and
        // TmxTicketsPagerContract.Presenter each get a new TmxTicketsPagerPresenter. Its
        // TicketsSdkKoinComponent key is the one also written for the pager model and
        // AccountSwitchPresenter.
        KoinDefinition(
            module,
            FactoryRegistry.declareLazy(
                BeanDefinition(
                    qualifier,
                    TmxTicketsPagerPresenter::class,
                    null,
                    NavigationDefinitions(3),
                    Kind.Factory,
                    options
                ),
                module
            )
        ) binds arrayOf(BasePresenter::class, TmxTicketsPagerContract.Presenter::class, TicketsSdkKoinComponent::class)

        // The third definition that writes the TicketsSdkKoinComponent key; AccountSwitchPresenter
        // itself is a factory, built anew for each lookup.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                AccountSwitchPresenter::class,
                null,
                DispatcherLambdaFour(6),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + TicketsSdkKoinComponent::class
            module.saveMapping(
                "${TicketsSdkKoinComponent::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // TmxEventListModel is a factory under its own type only, so each screen that injects it
        // gets its own model.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    TmxEventListModel::class,
                    null,
                    FileDefinitions(9),
                    Kind.Factory,
                    options
                )
            )
        )

        // TmxEventListRepo lookups build a new TmxEventListRepoImpl every time.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                TmxEventListRepoImpl::class,
                null,
                CountryDefinitions(6),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + TmxEventListRepo::class
            module.saveMapping(
                "${TmxEventListRepo::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // EventListRepository is indexed only under its own class. It is not linked to
        // TmxEventListRepo, so the two names resolve to unrelated definitions.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    EventListRepository::class,
                    null,
                    ModuleDefinitionDispatcher(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetEventListUseCase::class,
                    null,
                    DefinitionFactory2(5),
                    Kind.Factory,
                    options
                )
            )
        )

        // EventListService is exposed as EventListRemoteDataSource, and each lookup of the data
        // source builds a new service object.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                EventListService::class,
                null,
                ServiceFactory(8),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + EventListRemoteDataSource::class
            module.saveMapping(
                "${EventListRemoteDataSource::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // MFATokenVerifier and NetworkConnectivityManager are plain factories. Each lookup gets a
        // new object rather than the ReactiveNetworkConnectivityManager singleton declared above.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    MFATokenVerifier::class,
                    null,
                    CountryDefinitions(3),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    NetworkConnectivityManager::class,
                    null,
                    CountryDefinitions(4),
                    Kind.Factory,
                    options
                )
            )
        )

        // PostExecutionThread resolves to a new PostExecutionThreadImpl on every lookup.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                PostExecutionThreadImpl::class,
                null,
                QueueDefinitions(5),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + PostExecutionThread::class
            module.saveMapping(
                "${PostExecutionThread::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // CurrentUserRepository is a factory of its own type and is not bound to the PSDKBridge
        // singleton declared at the top.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    CurrentUserRepository::class,
                    null,
                    GameDayDefinitions(7),
                    Kind.Factory,
                    options
                )
            )
        )

        // CountrySelectorRepository lookups build a new CountrySelectorRepositoryImpl each time;
        // the SupportedCountriesSource it may inject stays the shared singleton.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                CountrySelectorRepositoryImpl::class,
                null,
                ServiceDefinition(5),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + CountrySelectorRepository::class
            module.saveMapping(
                "${CountrySelectorRepository::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // This use case and the three after it, through GetPhoneNumberWithoutCountryCode, are
        // plain factories reachable only by their own class.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetCountryCodeByCurrentPhoneRegionUseCase::class,
                    null,
                    UseCaseDefinitions(8),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetCountryCodeByPhoneNumberUseCase::class,
                    null,
                    ModuleBindingLambda(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetCountryCodeOptionsUseCase::class,
                    null,
                    ServiceModules(2),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetPhoneNumberWithoutCountryCode::class,
                    null,
                    FileDefinitions(3),
                    Kind.Factory,
                    options
                )
            )
        )

        // LocaleCountryResolver lookups get a new DeviceCountry each time, built by
        // DispatcherLambdaFour(7).
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                DeviceCountry::class,
                null,
                DispatcherLambdaFour(7),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + LocaleCountryResolver::class
            module.saveMapping(
                "${LocaleCountryResolver::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // Because this is a factory, each AssignSenderCache lookup yields a new
        // AssignSenderCacheImpl, and data held in its fields is not shared between lookups.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                AssignSenderCacheImpl::class,
                null,
                CacheDefinitions(7),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + AssignSenderCache::class
            module.saveMapping(
                "${AssignSenderCache::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // ContactsPrefsManager resolves to a new ContactsPrefsManagerImpl on every request.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                ContactsPrefsManagerImpl::class,
                null,
                CacheDefinitions(3),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + ContactsPrefsManager::class
            module.saveMapping(
                "${ContactsPrefsManager::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // AssignSenderContactsPicker lookups build a new AssignSenderContactsPickerImpl each time.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                AssignSenderContactsPickerImpl::class,
                null,
                DefinitionFactory2(6),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + AssignSenderContactsPicker::class
            module.saveMapping(
                "${AssignSenderContactsPicker::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // AssignSenderRepository is bound to AssignSenderRepositoryImpl as a factory, the last
        // bound definition declared by hand in this method.
        FactoryRegistry.declareLazy(
            BeanDefinition(
                qualifier,
                AssignSenderRepositoryImpl::class,
                null,
                ServiceFactory(5),
                Kind.Factory,
                options
            ),
            module
        ).also { factory ->
            val definition = factory.beanDefinition
            definition.secondaryTypes = definition.secondaryTypes + AssignSenderRepository::class
            module.saveMapping(
                "${AssignSenderRepository::class.getFullName()}:${definition.qualifier?.value ?: ""}:${definition.scopeQualifier}",
                factory
            )
        }

        // Every use case from here to SelectOwnerTicketUseCase is a plain factory indexed only
        // under its own class, with no secondary types.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    AbortAssignUseCase::class,
                    null,
                    UseCaseDefinitions(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    AreAllTicketsAssigned::class,
                    null,
                    ConfigDefinitions(6),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    BulkCancelUseCase::class,
                    null,
                    TransferDefinitions(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    CanDeleteOwnerTicketsUseCase::class,
                    null,
                    CountryDefinitions(7),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    CanLaunchTransferFlowFromStep1UseCase::class,
                    null,
                    ModuleBindingFunction(7),
                    Kind.Factory,
                    options
                )
            )
        )

        // DefinitionFunction takes a Byte 0 in addition to the number, unlike the other definition
        // objects here; GetEventUseCase below uses the same form.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    CanLaunchTransferFlowFromStep3UseCase::class,
                    null,
                    DefinitionFunction(0.toByte(), 5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    ConfirmAssigneeUseCase::class,
                    null,
                    FeatureBindingFactory(6),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    ConfirmOwnerTicketsUseCase::class,
                    null,
                    DefinitionFactory(4),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    DeleteAssigneeUseCase::class,
                    null,
                    ModuleBindingLambda(9),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    EditAssigneeUseCase::class,
                    null,
                    CacheDefinitions(2),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    EditContactUseCase::class,
                    null,
                    ContactDefinitions(8),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    EditOwnerTicketsUseCase::class,
                    null,
                    UseCaseDefinitions(7),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetAcceptTicketsMessageUseCase::class,
                    null,
                    ServiceFactory(7),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetAllTicketsUseCase::class,
                    null,
                    DefinitionDispatcher(4),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetAssigneeInProgressContactUseCase::class,
                    null,
                    DispatcherLambdaFour(8),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetAvailableAndConfirmedTicketsForAssignee::class,
                    null,
                    GameDayDefinitions(4),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetConfirmedTicketsForStep3UseCase::class,
                    null,
                    ModuleBindingLambda(6),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetContactDetailsUseCase::class,
                    null,
                    ModuleBindingFunction(8),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetCurrentStepUseCase::class,
                    null,
                    DependencyFactory(5),
                    Kind.Factory,
                    options
                )
            )
        )

        // Built by DefinitionFunction with the same Byte 0 as
        // CanLaunchTransferFlowFromStep3UseCase, but with 6 instead of 5.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetEventUseCase::class,
                    null,
                    DefinitionFunction(0.toByte(), 6),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetOwnerCanCancelUseCase::class,
                    null,
                    DefinitionFactory(6),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetOwnerCanEditUseCase::class,
                    null,
                    NavigationDefinitions(6),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetOwnerDependantsUseCase::class,
                    null,
                    DefinitionDispatcher(7),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetOwnerTicketUseCase::class,
                    null,
                    DispatcherLambdaFour(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetRecentContactsUseCase::class,
                    null,
                    UseCaseDefinitions(9),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTicketsCancelledMessageUseCase::class,
                    null,
                    TicketsSourceDefinitions(4),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTicketsForAssigneeDependants::class,
                    null,
                    TicketsSourceDefinitions(7),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTicketsForAssigneeEditionUseCase::class,
                    null,
                    DependencyFactoryLambda(3),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTicketsForAssigneeUseCase::class,
                    null,
                    ModuleDefinition(3),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTicketsForOwnerDependantsUseCase::class,
                    null,
                    DefinitionDispatcher(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTicketsForOwnerEdition::class,
                    null,
                    ContactDefinitions(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    GetTransferSentMessageUseCase::class,
                    null,
                    DefinitionDispatcher(9),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    ResetOwnerTicketsUseCase::class,
                    null,
                    ModuleBindingFunction(9),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    SaveNewContactUseCase::class,
                    null,
                    DependencyFactoryLambda(2),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    SelectAssigneeTicketUseCase::class,
                    null,
                    ModuleBindingLambda(8),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    SelectContactUseCase::class,
                    null,
                    ServiceModules(5),
                    Kind.Factory,
                    options
                )
            )
        )

        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    qualifier,
                    SelectOwnerTicketUseCase::class,
                    null,
                    ModuleDefinitions(6),
                    Kind.Factory,
                    options
                )
            )
        )

        // SetAssignInProgressUseCase goes through ModuleRegistrar.declareFactory instead, and no
        // secondary type or extra mapping is added afterwards.
        ModuleRegistrar.declareFactory(
            BeanDefinition(
                qualifier,
                SetAssignInProgressUseCase::class,
                null,
                FileDefinitions(6),
                Kind.Factory,
                options
            ),
            module
        )

        // The remaining definitions come from Module extension functions, called in this fixed
        // order after every explicit declaration above. Their kinds, bindings and keys are set
        // inside those functions.
        module.registerStoreEventUseCase()
        module.registerUnselectAssigneeTicketUseCase()
        module.registerUnselectContactUseCase()
        module.registerUnselectOwnerTicketUseCase()
        module.registerAssignSenderNetwork()
        module.registerClientSupportRepository()
        module.registerGetClientConfigUseCase()
        module.registerClientSupportService()
        module.registerCMSModuleRepository()
        module.registerCMSPromoModuleRepository()
        module.registerFetchCMSModuleRemoteUseCase()
        module.registerCMSNavigation()
        module.registerPendingTransfersRepository()
        // The pending-transfer, event, resale and transfer registrations below run one after
        // another on the same module, so a key declared by an earlier call is already present when
        // a later one runs.
        module.registerAcceptPendingTransferUseCase()
        module.registerAcceptTransferPollingUseCase()
        module.registerGetPendingTransferDetailsUseCase()
        module.registerGetPendingTransfersUseCase()
        module.registerPendingInviteService()
        module.registerPendingInvitePollingService()
        module.registerIsMfaEnabledForEventUseCase()
        module.registerEventSecureTicketsRepository()
        module.registerGetAssignStatusUseCase()
        module.registerFetchEventByIdUseCase()
        module.registerFormatEventDateUseCase()
        module.registerFormatPurchaseDateUseCase()
        module.registerGetAssignFlowLearnMoreUrlUseCase()
        module.registerGetEventActionEligibilitiesUseCase()
        module.registerGetExtrasEnabledUseCase()
        module.registerGetHideViewTicketsUseCase()
        module.registerGetInvoiceDetailsUrlUseCase()
        module.registerGetOrderActionEligibilitiesUseCase()
        module.registerGetOrderDetailsUrlUseCase()
        module.registerGetReceiptDetailsUrlUseCase()
        module.registerGetResaleEligibilityUseCase()
        module.registerGetTicketInfoUseCase()
        module.registerGetTicketStatusInfoUseCase()
        module.registerGetTicketTitleUseCase()
        module.registerGetTransferEligibilityUseCase()
        module.registerGetTransferSmsDataUseCase()
        module.registerGetUpgradeEligibilityUseCase()
        module.registerLoadCmsModulesUseCase()
        module.registerLoadEventUseCase()
        module.registerLoadExternalModulesUseCase()
        module.registerTicketTypeTextMapper()
        module.registerGetCancelListingFlowTypeUseCase()
        module.registerLegacyEditListingWebIntentUseCase()
        module.registerGetManageTicketsWebIntentUseCase()
        module.registerEventTicketsAddOnsViewModel()
        module.registerGetResaleWebIntentUseCase()
        module.registerEventTicketsViewModel()
        module.registerLegacySendSellButtonsModuleResaleUseCase()
        module.registerTicketsPagerViewModel()
        module.registerLegacyTransferSellOrderResaleUseCase()
        module.registerEventsViewModel()
        module.registerGetVenueSuppressionUseCase()
        module.registerAccountManagerViewModel()
        module.registerGetCancelTransferDataUseCase()
        module.registerGetTransferFlowTypeUseCase()
        module.registerLegacySendSellButtonsModuleTransferFlowTypeUseCase()
        module.registerLegacyTransferSellOrdersHandlerFlowTypeUseCase()
        module.registerGetUpgradesWebIntentUseCase()
        module.registerAssignSenderViewModel()
        module.registerEventSecureTicketsCache()
        module.registerEventSecureTicketsService()
        module.registerOrdersViewModel()
        module.registerTermsOfUseRepository()
        module.registerAcceptTermsOfUseUseCase()
        module.registerLoadTermsOfUseUseCase()
        module.registerTermsOfUseLocalManager()
        module.registerTermsOfUseService()
        module.registerTermsOfUseViewModel()
        module.registerSensorDataRepository()
        module.registerTicketDetailsRepository()
        module.registerGetHelpCenterStringUseCase()
        module.registerGetSensorDataUseCase()
        module.registerLoadTicketDetailsUseCase()
        module.registerShouldHideBarcodeAfterEntryUseCase()
        module.registerShouldShowAssignInfoUseCase()
        module.registerTicketDetailsLocalDataSource()
        module.registerTicketDetailsRemoteDataSource()
        module.registerTicketItemUIMapper()
        module.registerTicketUIMapper()
        module.registerSensorDataViewModel()
        module.registerTicketDetailsViewModel()
        module.registerWayfinderOverlayViewModel()
        module.registerCancelTransferRepository()
        module.registerCancelTransferUseCase()
        module.registerCancelTransferRemoteDataSource()
        module.registerCancelTransferViewModel()
        module.registerAcceptTransferPollingViewModel()
        module.registerCancelTransferPollingViewModel()
        module.registerCreateTransferPollingUseCase()
        module.registerCreateTransferPollingViewModel()
        // The last registration; once it returns, the module holds everything this method adds.
        module.registerCookieResolver()
        // Returns Unit so the method fits the Any? result that branch 5 of invoke passes straight
        // back.
        return Unit
    }
}
