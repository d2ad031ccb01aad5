/*
 * Registers ticketing classes with a Koin module, one extension function per class, so each object
 * is built on demand with its constructor arguments drawn from the same dependency graph. Each
 * function must be called inside a module { } block, and its definition only takes effect once
 * that module is loaded into Koin. Every definition is a factory, so Koin builds a new object on
 * each lookup and keeps no instance between lookups. Where a bind follows, lookups by the named
 * interface return that implementation, so consumers can depend on the abstraction while the
 * concrete class is chosen here. Dependencies are resolved lazily at lookup time, so the order in
 * which these functions are called does not matter.
 */
package app.di.bindings3

import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.bind

import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.event_tickets.EventTicketsViewModel
import com.dranotix.tickets.event_tickets.TicketsPagerViewModel
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.clientsupport.data.ClientSupportRepositoryImpl
import com.dranotix.tickets.newarchitecture.clientsupport.data.api.ClientSupportRemoteDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientSupportRepository
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.clientsupport.network.ClientSupportService
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.PendingTransfersRepositoryImpl
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.PendingInviteService
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling.PendingInvitePollingService
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.data.EventSecureTicketsRepositoryImpl
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetInvoiceDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetReceiptDetailsUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetResaleEligibilityUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferEligibilityUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetUpgradeEligibilityUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.TicketTypeTextMapper
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.legacy.LegacyEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.local.EventSecureTicketsCacheImpl
import com.dranotix.tickets.newarchitecture.orders.network.EventSecureTicketsService
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRemoteDataSource
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseRepositoryImpl
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.local.TermsOfUseLocalManager
import com.dranotix.tickets.newarchitecture.termsofuse.remote.TermsOfUseService
import com.dranotix.tickets.newarchitecture.termsofuse.ui.TermsOfUseViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.SensorDataRepositoryImpl
import com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories.TicketDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.local.TicketDetailsService
import com.dranotix.tickets.newarchitecture.ticketdetails.remote.TicketDetailsService as RemoteTicketDetailsService
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.SensorDataViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketItemUIMapper
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketUIMapper
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayfinderOverlayViewModel
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRemoteDataSource
import com.dranotix.tickets.newarchitecture.transfer.data.CancelTransferRepositoryImpl
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferRepository
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferUseCase
import com.dranotix.tickets.newarchitecture.transfer.remote.CancelTransferService
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.util.CookieResolver

/*
 * Koin module extensions. Each one registers a factory definition in the root scope
 * and, for implementations, also binds it to the interface it is looked up by.
 */

fun Module.registerAccountManagerViewModel() {
    // new(::AccountManagerViewModel) resolves every constructor parameter with get(), so each
    // parameter type needs a definition in some loaded module. If one is missing, the lookup
    // throws NoBeanDefFoundException when the object is created, not when the module loads.
    // Parameters with default values are still fetched from the graph, because the constructor
    // reference covers the full parameter list.
    factory { new(::AccountManagerViewModel) }
}

fun Module.registerAcceptPendingTransferUseCase() {
    // Being a factory, two consumers that each inject this use case receive separate instances,
    // and nothing stored in one instance's fields is visible through the other.
    factory { new(::AcceptPendingTransferUseCase) }
}

fun Module.registerAcceptTermsOfUseUseCase() {
    factory { new(::AcceptTermsOfUseUseCase) }
}

fun Module.registerAcceptTransferPollingUseCase() {
    // No bind follows, so this definition is found only by its own class. A consumer whose
    // parameter is declared as an interface or supertype of it would not resolve.
    factory { new(::AcceptTransferPollingUseCase) }
}

/**
 * A factory rather than Koin's viewModel definition, so Koin does not attach the object to an
 * Android ViewModelStore. Each get returns a new one, and whether it survives configuration
 * changes depends on how the caller obtains and holds it.
 */
fun Module.registerAcceptTransferPollingViewModel() {
    factory { new(::AcceptTransferPollingViewModel) }
}

fun Module.registerAssignSenderNetwork() {
    // bind adds AssignSenderNetwork as a secondary type. get<AssignSenderNetwork>() and
    // get<AssignSenderNetworkImpl>() both match this one definition, and each call builds a new
    // AssignSenderNetworkImpl.
    factory { new(::AssignSenderNetworkImpl) } bind AssignSenderNetwork::class
}

fun Module.registerAssignSenderViewModel() {
    factory { new(::AssignSenderViewModel) }
}

fun Module.registerCMSModuleRepository() {
    // bind is type-checked against the definition, so the constructor reference here can only be
    // swapped for another class that still implements CMSModuleRepository. Consumers asking for
    // the interface then pick up the new class with no other change.
    factory { new(::CMSModuleRepositoryImpl) } bind CMSModuleRepository::class
}

fun Module.registerCMSNavigation() {
    factory { new(::CMSNavigation) }
}

fun Module.registerCMSPromoModuleRepository() {
    // Kept apart from the CMSModuleRepository binding: the two interfaces are distinct types, so
    // each lookup is answered only by its own implementation.
    factory { new(::CMSPromoModuleRepositoryImpl) } bind CMSPromoModuleRepository::class
}

fun Module.registerCancelTransferPollingViewModel() {
    factory { new(::CancelTransferPollingViewModel) }
}

fun Module.registerCancelTransferRemoteDataSource() {
    // The function is named after the lookup type rather than the class. CancelTransferService is
    // what gets constructed, and CancelTransferRemoteDataSource is the type consumers declare to
    // receive it.
    factory { new(::CancelTransferService) } bind CancelTransferRemoteDataSource::class
}

fun Module.registerCancelTransferRepository() {
    // Example: a constructor declaring a CancelTransferRepository parameter triggers
    // get<CancelTransferRepository>(), which matches this binding. Koin then runs
    // new(::CancelTransferRepositoryImpl) and resolves that class's own parameters the same way,
    // so the whole chain is rebuilt on every top-level lookup.
    factory { new(::CancelTransferRepositoryImpl) } bind CancelTransferRepository::class
}

fun Module.registerCancelTransferUseCase() {
    factory { new(::CancelTransferUseCase) }
}

fun Module.registerCancelTransferViewModel() {
    factory { new(::CancelTransferViewModel) }
}

fun Module.registerClientSupportRepository() {
    factory { new(::ClientSupportRepositoryImpl) } bind ClientSupportRepository::class
}

/**
 * Unlike registerCancelTransferRemoteDataSource, this function carries the implementation's name,
 * yet consumers still look it up as ClientSupportRemoteDataSource.
 */
fun Module.registerClientSupportService() {
    factory { new(::ClientSupportService) } bind ClientSupportRemoteDataSource::class
}

fun Module.registerCookieResolver() {
    // Each injection point gets its own CookieResolver, since no single instance is held by the
    // container.
    factory { new(::CookieResolver) }
}

fun Module.registerCreateTransferPollingUseCase() {
    factory { new(::CreateTransferPollingUseCase) }
}

fun Module.registerCreateTransferPollingViewModel() {
    factory { new(::CreateTransferPollingViewModel) }
}

fun Module.registerEventSecureTicketsCache() {
    // A cache registered as a factory lives only as long as the consumer that received it. Data
    // kept in its own fields is not shared with other consumers, each of which gets a separate
    // EventSecureTicketsCacheImpl.
    factory { new(::EventSecureTicketsCacheImpl) } bind EventSecureTicketsLocalDataSource::class
}

fun Module.registerEventSecureTicketsRepository() {
    // The bound type is EventRepository, whose name does not follow the implementation's. Code
    // asking for EventRepository receives EventSecureTicketsRepositoryImpl, and renaming either
    // type means updating this line.
    factory { new(::EventSecureTicketsRepositoryImpl) } bind EventRepository::class
}

fun Module.registerEventSecureTicketsService() {
    // Remote and local access for secure tickets are published under separate interfaces. A class
    // needing both declares two parameters, and Koin resolves each to its own definition: this one
    // and the cache binding above.
    factory { new(::EventSecureTicketsService) } bind EventSecureTicketsRemoteDataSource::class
}

fun Module.registerEventTicketsAddOnsViewModel() {
    factory { new(::EventTicketsAddOnsViewModel) }
}

fun Module.registerEventTicketsViewModel() {
    factory { new(::EventTicketsViewModel) }
}

/**
 * All of these view model registrations use plain factory definitions, so each lookup yields an
 * object unrelated to any earlier one.
 */
fun Module.registerEventsViewModel() {
    factory { new(::EventsViewModel) }
}

fun Module.registerFetchCMSModuleRemoteUseCase() {
    factory { new(::FetchCMSModuleRemoteUseCase) }
}

fun Module.registerFetchEventByIdUseCase() {
    factory { new(::FetchEventByIdUseCase) }
}

fun Module.registerFormatEventDateUseCase() {
    factory { new(::FormatEventDateUseCase) }
}

fun Module.registerFormatPurchaseDateUseCase() {
    factory { new(::FormatPurchaseDateUseCase) }
}

fun Module.registerGetAssignFlowLearnMoreUrlUseCase() {
    factory { new(::GetAssignFlowLearnMoreUrlUseCase) }
}

fun Module.registerGetAssignStatusUseCase() {
    factory { new(::GetAssignStatusUseCase) }
}

fun Module.registerGetCancelListingFlowTypeUseCase() {
    factory { new(::GetCancelListingFlowTypeUseCase) }
}

fun Module.registerGetCancelTransferDataUseCase() {
    factory { new(::GetCancelTransferDataUseCase) }
}

/**
 * Registered by its concrete class only. The ClientSupportRepository binding above is what a
 * constructor parameter of the interface type would receive.
 */
fun Module.registerGetClientConfigUseCase() {
    factory { new(::GetClientConfigUseCase) }
}

fun Module.registerGetEventActionEligibilitiesUseCase() {
    factory { new(::GetEventActionEligibilitiesUseCase) }
}

fun Module.registerGetExtrasEnabledUseCase() {
    factory { new(::GetExtrasEnabledUseCase) }
}

fun Module.registerGetHelpCenterStringUseCase() {
    factory { new(::GetHelpCenterStringUseCase) }
}

fun Module.registerGetHideViewTicketsUseCase() {
    factory { new(::GetHideViewTicketsUseCase) }
}

fun Module.registerGetInvoiceDetailsUrlUseCase() {
    factory { new(::GetInvoiceDetailsUrlUseCase) }
}

fun Module.registerGetManageTicketsWebIntentUseCase() {
    factory { new(::GetManageTicketsWebIntentUseCase) }
}

fun Module.registerGetOrderActionEligibilitiesUseCase() {
    factory { new(::GetOrderActionEligibilitiesUseCase) }
}

fun Module.registerGetOrderDetailsUrlUseCase() {
    factory { new(::GetOrderDetailsUrlUseCase) }
}

fun Module.registerGetPendingTransferDetailsUseCase() {
    factory { new(::GetPendingTransferDetailsUseCase) }
}

/**
 * The pending-transfer use cases get their own definitions, independent of the repository binding
 * further down. A use case asking for PendingTransfersRepository is resolved through that binding
 * at creation time.
 */
fun Module.registerGetPendingTransfersUseCase() {
    factory { new(::GetPendingTransfersUseCase) }
}

fun Module.registerGetReceiptDetailsUrlUseCase() {
    factory { new(::GetReceiptDetailsUrlUseCase) }
}

fun Module.registerGetResaleEligibilityUseCase() {
    factory { new(::GetResaleEligibilityUseCase) }
}

fun Module.registerGetResaleWebIntentUseCase() {
    factory { new(::GetResaleWebIntentUseCase) }
}

fun Module.registerGetSensorDataUseCase() {
    factory { new(::GetSensorDataUseCase) }
}

fun Module.registerGetTicketInfoUseCase() {
    factory { new(::GetTicketInfoUseCase) }
}

fun Module.registerGetTicketStatusInfoUseCase() {
    factory { new(::GetTicketStatusInfoUseCase) }
}

fun Module.registerGetTicketTitleUseCase() {
    factory { new(::GetTicketTitleUseCase) }
}

fun Module.registerGetTransferEligibilityUseCase() {
    factory { new(::GetTransferEligibilityUseCase) }
}

fun Module.registerGetTransferFlowTypeUseCase() {
    factory { new(::GetTransferFlowTypeUseCase) }
}

fun Module.registerGetTransferSmsDataUseCase() {
    factory { new(::GetTransferSmsDataUseCase) }
}

fun Module.registerGetUpgradeEligibilityUseCase() {
    factory { new(::GetUpgradeEligibilityUseCase) }
}

fun Module.registerGetUpgradesWebIntentUseCase() {
    factory { new(::GetUpgradesWebIntentUseCase) }
}

fun Module.registerGetVenueSuppressionUseCase() {
    factory { new(::GetVenueSuppressionUseCase) }
}

fun Module.registerIsMfaEnabledForEventUseCase() {
    factory { new(::IsMfaEnabledForEventUseCase) }
}

/**
 * Each of the five Legacy-prefixed use cases has its own definition keyed by its exact class. Even
 * where their names differ only in the suffix, they never answer each other's lookups.
 */
fun Module.registerLegacyEditListingWebIntentUseCase() {
    factory { new(::LegacyEditListingWebIntentUseCase) }
}

fun Module.registerLegacySendSellButtonsModuleResaleUseCase() {
    factory { new(::LegacySendSellButtonsModuleResaleUseCase) }
}

fun Module.registerLegacySendSellButtonsModuleTransferFlowTypeUseCase() {
    factory { new(::LegacySendSellButtonsModuleTransferFlowTypeUseCase) }
}

fun Module.registerLegacyTransferSellOrderResaleUseCase() {
    factory { new(::LegacyTransferSellOrderResaleUseCase) }
}

fun Module.registerLegacyTransferSellOrdersHandlerFlowTypeUseCase() {
    factory { new(::LegacyTransferSellOrdersHandlerFlowTypeUseCase) }
}

fun Module.registerLoadCmsModulesUseCase() {
    factory { new(::LoadCmsModulesUseCase) }
}

fun Module.registerLoadEventUseCase() {
    factory { new(::LoadEventUseCase) }
}

fun Module.registerLoadExternalModulesUseCase() {
    factory { new(::LoadExternalModulesUseCase) }
}

fun Module.registerLoadTermsOfUseUseCase() {
    factory { new(::LoadTermsOfUseUseCase) }
}

fun Module.registerLoadTicketDetailsUseCase() {
    factory { new(::LoadTicketDetailsUseCase) }
}

fun Module.registerOrdersViewModel() {
    factory { new(::OrdersViewModel) }
}

fun Module.registerPendingInvitePollingService() {
    // The polling service and the plain invite service below are bound to different data-source
    // interfaces. A consumer asking for PendingTransferPollingRemoteDataSource never receives
    // PendingInviteService, and the reverse also holds.
    factory { new(::PendingInvitePollingService) } bind PendingTransferPollingRemoteDataSource::class
}

fun Module.registerPendingInviteService() {
    factory { new(::PendingInviteService) } bind PendingInviteRemoteDataSource::class
}

fun Module.registerPendingTransfersRepository() {
    // Requests for PendingTransfersRepository get a new PendingTransfersRepositoryImpl. Its
    // parameters are resolved from the graph at that moment, so any data sources it declares must
    // already be registered in a loaded module.
    factory { new(::PendingTransfersRepositoryImpl) } bind PendingTransfersRepository::class
}

fun Module.registerSensorDataRepository() {
    // Only lookups by SensorDataRepository or SensorDataRepositoryImpl reach this definition. Each
    // returns a separate object, so repository state is not shared with other consumers through
    // Koin.
    factory { new(::SensorDataRepositoryImpl) } bind SensorDataRepository::class
}

fun Module.registerSensorDataViewModel() {
    factory { new(::SensorDataViewModel) }
}

fun Module.registerShouldHideBarcodeAfterEntryUseCase() {
    factory { new(::ShouldHideBarcodeAfterEntryUseCase) }
}

fun Module.registerShouldShowAssignInfoUseCase() {
    factory { new(::ShouldShowAssignInfoUseCase) }
}

fun Module.registerStoreEventUseCase() {
    factory { new(::StoreEventUseCase) }
}

fun Module.registerTermsOfUseLocalManager() {
    // TermsOfUseLocalManager answers lookups for TermsOfUseConfigDataSource. Because bind adds a
    // secondary type rather than replacing the primary one, asking for TermsOfUseLocalManager
    // directly also resolves.
    factory { new(::TermsOfUseLocalManager) } bind TermsOfUseConfigDataSource::class
}

fun Module.registerTermsOfUseRepository() {
    // The terms-of-use repository, local manager and remote service are bound to three separate
    // interfaces. Replacing one implementation changes only its own line.
    factory { new(::TermsOfUseRepositoryImpl) } bind TermsOfUseRepository::class
}

fun Module.registerTermsOfUseService() {
    // TermsOfUseService is exposed under TermsOfUseRemoteDataSource, mirroring how the other
    // remote services here are published under data-source interfaces.
    factory { new(::TermsOfUseService) } bind TermsOfUseRemoteDataSource::class
}

fun Module.registerTermsOfUseViewModel() {
    factory { new(::TermsOfUseViewModel) }
}

fun Module.registerTicketDetailsLocalDataSource() {
    // TicketDetailsService here is the class from the local package. The remote class with the
    // same simple name is imported as RemoteTicketDetailsService, and that alias is what lets both
    // classes be referenced in this file without an import clash.
    factory { new(::TicketDetailsService) } bind TicketDetailsLocalDataSource::class
}

fun Module.registerTicketDetailsRemoteDataSource() {
    // Resolves TicketDetailsRemoteDataSource to the remote-package service. Exchanging the two
    // constructor references would compile only if each class also implemented the other
    // interface, since bind checks the definition's type.
    factory { new(::RemoteTicketDetailsService) } bind TicketDetailsRemoteDataSource::class
}

fun Module.registerTicketDetailsRepository() {
    // If TicketDetailsRepositoryImpl's constructor declares the local or remote data-source
    // interfaces, the two bindings above supply them, each as a new object per repository.
    factory { new(::TicketDetailsRepositoryImpl) } bind TicketDetailsRepository::class
}

fun Module.registerTicketDetailsViewModel() {
    factory { new(::TicketDetailsViewModel) }
}

fun Module.registerTicketItemUIMapper() {
    // The UI mappers are factories too, so each class that injects one holds its own mapper
    // object.
    factory { new(::TicketItemUIMapper) }
}

fun Module.registerTicketTypeTextMapper() {
    factory { new(::TicketTypeTextMapper) }
}

fun Module.registerTicketUIMapper() {
    factory { new(::TicketUIMapper) }
}

fun Module.registerTicketsPagerViewModel() {
    factory { new(::TicketsPagerViewModel) }
}

fun Module.registerUnselectAssigneeTicketUseCase() {
    // The three Unselect use cases are registered separately with no shared interface, so each
    // must be injected by its exact class.
    factory { new(::UnselectAssigneeTicketUseCase) }
}

fun Module.registerUnselectContactUseCase() {
    factory { new(::UnselectContactUseCase) }
}

fun Module.registerUnselectOwnerTicketUseCase() {
    factory { new(::UnselectOwnerTicketUseCase) }
}

fun Module.registerWayfinderOverlayViewModel() {
    // Like every definition here, this one has no qualifier, so its class is the whole key. A
    // second definition of WayfinderOverlayViewModel in another loaded module would override or
    // clash with this one, depending on Koin's override setting.
    factory { new(::WayfinderOverlayViewModel) }
}
