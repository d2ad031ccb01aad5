package com.dranotix.tickets.di

import com.android.volley.RequestQueue
import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.assign.PSDKBridgeImpl
import com.dranotix.tickets.common.domain.usecases.GetBaseHostUrlUseCase
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxTicketsPagerContract
import com.dranotix.tickets.event_tickets.TmxTicketsPagerModel
import com.dranotix.tickets.event_tickets.TmxTicketsPagerPresenter
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.data.EventListRepository
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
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
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl
import com.dranotix.tickets.newarchitecture.clientsupport.data.local.ClientSupportLocalDataSource
import com.dranotix.tickets.newarchitecture.clientsupport.local.ClientSupportFlow
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.PendingAssignsCacheImpl as RecipientPendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.sources.PendingAssignsCache
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsModule
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.PendingAssignsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.sources.AssignDetailsNetwork
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.AssignDetailsRepository
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.newarchitecture.util.AndroidStringProvider
import com.dranotix.tickets.newarchitecture.util.PreferencesProvider
import com.dranotix.tickets.newarchitecture.util.SharedPreferencesManager
import com.dranotix.tickets.newarchitecture.util.StringProvider
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.event_tickets.EventTicketsViewModel
import com.dranotix.tickets.event_tickets.TicketsPagerViewModel
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.data.EventListRemoteDataSource
import com.dranotix.tickets.eventlist.remote.EventListService
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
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
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApi
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.SenderModule
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.PendingInviteService
import com.dranotix.tickets.newarchitecture.transfer.remote.CancelTransferService
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The tickets SDK's own definitions, loaded into [TicketsSdkKoinContext] by
 * TicketsSDKSingleton.init. They are the SDK module's cases (app.dispatch.TicketsModuleLambda
 * case 5, its data storages app.di5.ModuleDispatcher case 3 and the register helpers of
 * app.di.bindings3.TicketModulesKt) written out here until those tables compile, for the classes
 * that are in the build: singletons where the table has Kind.Singleton, factories elsewhere, each
 * bound to the types the table binds it to.
 */
val ticketsSdkModule: Module = module {
    single { new(::PSDKBridgeImpl) } bind PSDKBridge::class
    single { AddToWalletSheetPropsImpl() } bind AddToWalletSheetProps::class
    single { new(::TmxProxyAnalyticsApi) } bind AnalyticsApi::class
    // ConfigManager and ApigeeSetter resolve to one shared instance.
    single { new(::ConfigManager) } bind ApigeeSetter::class
    single { new(::TMLoginApi) }
    single { new(::TokenManager) }
    single { new(::UserInfoManager) } bind UserInfoUpdater::class
    single { new(::TmxLoginConfigManager) }
    single { new(::TmxNetworkRequestQueue) } binds arrayOf(RequestQueue.RequestFinishedListener::class, IQueueNetworkRequests::class)
    single { new(::ReactiveNetworkConnectivityManager) }
    single { SupportedCountriesSource() }
    single { AssignSource() }
    single { TicketsSource() }
    single { new(::ContactsSource) }
    single { AssignSenderNavigationManagerImpl() } bind AssignSenderNavigationManager::class
    single { TransferRequestManagerImpl() } bind TransferRequestManager::class
    single { ClientSupportFlow() } bind ClientSupportLocalDataSource::class
    single { PendingAssignsCacheImpl() } bind PendingAssignLocalDataSource::class
    single { GameDayManager() }
    single { new(::AndroidStringProvider) } bind StringProvider::class
    single { new(::SharedPreferencesManager) } bind PreferencesProvider::class
    single { new(::BrandLogoHelper) }

    factory { new(::EventsManager) }
    factory { new(::GetBaseHostUrlUseCase) }
    factory { new(::GetBaseUserOrderURLUseCase) }
    factory { new(::ErrorBannerHelper) }
    factory { new(::FileHelperImpl) } bind FileHelper::class
    // The tickets pager's model and presenter take what the screen passes: the event and its
    // transferable tickets, then the model.
    factory { (eventInfo: EventInfo, tickets: List<EventTicket>) ->
        TmxTicketsPagerModel(get(), get(), get(), eventInfo, tickets)
    } bind TicketsSdkKoinComponent::class
    factory { (model: TmxTicketsPagerModel) -> TmxTicketsPagerPresenter(model, get(), get()) } binds
        arrayOf(BasePresenter::class, TmxTicketsPagerContract.Presenter::class, TicketsSdkKoinComponent::class)
    factory { new(::TmxEventListModel) }
    factory { new(::TmxEventListRepoImpl) } bind TmxEventListRepo::class
    factory { new(::EventListRepository) }
    factory { new(::GetEventListUseCase) }
    factory { MFATokenVerifier() }
    factory { new(::NetworkConnectivityManager) }
    factory { PostExecutionThreadImpl() } bind PostExecutionThread::class
    factory { new(::CurrentUserRepository) }
    factory { new(::CountrySelectorRepositoryImpl) } bind CountrySelectorRepository::class
    factory { new(::GetCountryCodeByCurrentPhoneRegionUseCase) }
    factory { new(::GetCountryCodeByPhoneNumberUseCase) }
    factory { new(::GetCountryCodeOptionsUseCase) }
    factory { new(::GetPhoneNumberWithoutCountryCode) }
    factory { DeviceCountry() } bind LocaleCountryResolver::class
    factory { new(::AssignSenderCacheImpl) } bind AssignSenderCache::class
    factory { new(::ContactsPrefsManagerImpl) } bind ContactsPrefsManager::class
    factory { new(::AssignSenderContactsPickerImpl) } bind AssignSenderContactsPicker::class

    // The data storages: one file-backed storage class per shape; the element type only exists
    // at compile time, so one definition of each serves every caller.
    factory { DataStorageModule().provideTmEventListDataStorage(get()) }
    factory { DataStorageModule().provideTMLoginConfigurationObjectDataStorage(get()) }

    factory { new(::AccountManagerViewModel) }
    factory { new(::AccountSwitchPresenter) } bind TicketsSdkKoinComponent::class
    factory { new(::EventListService) } bind EventListRemoteDataSource::class
    factory { new(::AssignSenderRepositoryImpl) } bind AssignSenderRepository::class
    factory { new(::AbortAssignUseCase) }
    factory { new(::AreAllTicketsAssigned) }
    factory { new(::BulkCancelUseCase) }
    factory { new(::CanDeleteOwnerTicketsUseCase) }
    factory { new(::CanLaunchTransferFlowFromStep1UseCase) }
    factory { new(::CanLaunchTransferFlowFromStep3UseCase) }
    factory { new(::ConfirmAssigneeUseCase) }
    factory { new(::ConfirmOwnerTicketsUseCase) }
    factory { new(::DeleteAssigneeUseCase) }
    factory { new(::EditAssigneeUseCase) }
    factory { new(::EditContactUseCase) }
    factory { new(::EditOwnerTicketsUseCase) }
    factory { new(::GetAcceptTicketsMessageUseCase) }
    factory { new(::GetAllTicketsUseCase) }
    factory { new(::GetAssigneeInProgressContactUseCase) }
    factory { new(::GetAvailableAndConfirmedTicketsForAssignee) }
    factory { new(::GetConfirmedTicketsForStep3UseCase) }
    factory { new(::GetContactDetailsUseCase) }
    factory { new(::GetCurrentStepUseCase) }
    factory { new(::GetEventUseCase) }
    factory { new(::GetOwnerCanCancelUseCase) }
    factory { new(::GetOwnerCanEditUseCase) }
    factory { new(::GetOwnerDependantsUseCase) }
    factory { new(::GetOwnerTicketUseCase) }
    factory { new(::GetRecentContactsUseCase) }
    factory { new(::GetTicketsCancelledMessageUseCase) }
    factory { new(::GetTicketsForAssigneeDependants) }
    factory { new(::GetTicketsForAssigneeEditionUseCase) }
    factory { new(::GetTicketsForAssigneeUseCase) }
    factory { new(::GetTicketsForOwnerDependantsUseCase) }
    factory { new(::GetTicketsForOwnerEdition) }
    factory { new(::GetTransferSentMessageUseCase) }
    factory { new(::ResetOwnerTicketsUseCase) }
    factory { new(::SaveNewContactUseCase) }
    factory { new(::SelectAssigneeTicketUseCase) }
    factory { new(::SelectContactUseCase) }
    factory { new(::SelectOwnerTicketUseCase) }
    factory { new(::SetAssignInProgressUseCase) }

    // The cases the SDK module adds through its register helpers (app.di.bindings3.TicketModulesKt).
    factory { new(::StoreEventUseCase) }
    factory { new(::UnselectAssigneeTicketUseCase) }
    factory { new(::UnselectContactUseCase) }
    factory { new(::UnselectOwnerTicketUseCase) }
    factory { new(::AssignSenderNetworkImpl) } bind AssignSenderNetwork::class
    factory { new(::ClientSupportRepositoryImpl) } bind ClientSupportRepository::class
    factory { new(::GetClientConfigUseCase) }
    factory { new(::ClientSupportService) } bind ClientSupportRemoteDataSource::class
    factory { new(::CMSModuleRepositoryImpl) } bind CMSModuleRepository::class
    factory { new(::CMSPromoModuleRepositoryImpl) } bind CMSPromoModuleRepository::class
    factory { new(::FetchCMSModuleRemoteUseCase) }
    factory { new(::CMSNavigation) }
    factory { new(::PendingTransfersRepositoryImpl) } bind PendingTransfersRepository::class
    factory { new(::AcceptPendingTransferUseCase) }
    factory { new(::AcceptTransferPollingUseCase) }
    factory { new(::GetPendingTransferDetailsUseCase) }
    factory { new(::GetPendingTransfersUseCase) }
    factory { new(::PendingInviteService) } bind PendingInviteRemoteDataSource::class
    factory { new(::PendingInvitePollingService) } bind PendingTransferPollingRemoteDataSource::class
    factory { new(::IsMfaEnabledForEventUseCase) }
    factory { new(::EventSecureTicketsRepositoryImpl) } bind EventRepository::class
    factory { new(::GetAssignStatusUseCase) }
    factory { new(::FetchEventByIdUseCase) }
    factory { new(::FormatEventDateUseCase) }
    factory { new(::FormatPurchaseDateUseCase) }
    factory { new(::GetAssignFlowLearnMoreUrlUseCase) }
    factory { new(::GetEventActionEligibilitiesUseCase) }
    factory { new(::GetExtrasEnabledUseCase) }
    factory { new(::GetHideViewTicketsUseCase) }
    factory { new(::GetInvoiceDetailsUrlUseCase) }
    factory { new(::GetOrderActionEligibilitiesUseCase) }
    factory { new(::GetOrderDetailsUrlUseCase) }
    factory { new(::GetReceiptDetailsUrlUseCase) }
    factory { new(::GetResaleEligibilityUseCase) }
    factory { new(::GetTicketInfoUseCase) }
    factory { new(::GetTicketStatusInfoUseCase) }
    factory { new(::GetTicketTitleUseCase) }
    factory { new(::GetTransferEligibilityUseCase) }
    factory { new(::GetTransferSmsDataUseCase) }
    factory { new(::GetUpgradeEligibilityUseCase) }
    factory { new(::LoadCmsModulesUseCase) }
    factory { new(::LoadEventUseCase) }
    factory { new(::LoadExternalModulesUseCase) }
    factory { new(::TicketTypeTextMapper) }
    factory { new(::GetCancelListingFlowTypeUseCase) }
    factory { new(::LegacyEditListingWebIntentUseCase) }
    factory { new(::GetManageTicketsWebIntentUseCase) }
    viewModelOf(::EventTicketsAddOnsViewModel)
    factory { new(::GetResaleWebIntentUseCase) }
    factory { new(::EventTicketsViewModel) }
    factory { new(::LegacySendSellButtonsModuleResaleUseCase) }
    factory { new(::TicketsPagerViewModel) }
    factory { new(::LegacyTransferSellOrderResaleUseCase) }
    factory { new(::EventsViewModel) }
    factory { new(::GetVenueSuppressionUseCase) }
    factory { new(::GetCancelTransferDataUseCase) }
    factory { new(::GetTransferFlowTypeUseCase) }
    factory { new(::LegacySendSellButtonsModuleTransferFlowTypeUseCase) }
    factory { new(::LegacyTransferSellOrdersHandlerFlowTypeUseCase) }
    factory { new(::GetUpgradesWebIntentUseCase) }
    // More constructor parameters than new() takes: each is resolved by its type.
    factory { AssignSenderViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { new(::EventSecureTicketsCacheImpl) } bind EventSecureTicketsLocalDataSource::class
    factory { new(::EventSecureTicketsService) } bind EventSecureTicketsRemoteDataSource::class
    factory { OrdersViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { new(::TermsOfUseRepositoryImpl) } bind TermsOfUseRepository::class
    factory { new(::AcceptTermsOfUseUseCase) }
    factory { new(::LoadTermsOfUseUseCase) }
    factory { new(::TermsOfUseLocalManager) } bind TermsOfUseConfigDataSource::class
    factory { new(::TermsOfUseService) } bind TermsOfUseRemoteDataSource::class
    factory { new(::TermsOfUseViewModel) }
    factory { new(::SensorDataRepositoryImpl) } bind SensorDataRepository::class
    factory { new(::TicketDetailsRepositoryImpl) } bind TicketDetailsRepository::class
    factory { new(::GetHelpCenterStringUseCase) }
    factory { new(::GetSensorDataUseCase) }
    factory { new(::LoadTicketDetailsUseCase) }
    factory { new(::ShouldHideBarcodeAfterEntryUseCase) }
    factory { new(::ShouldShowAssignInfoUseCase) }
    factory { new(::TicketDetailsService) } bind TicketDetailsLocalDataSource::class
    factory { new(::RemoteTicketDetailsService) } bind TicketDetailsRemoteDataSource::class
    factory { new(::TicketItemUIMapper) }
    factory { new(::TicketUIMapper) }
    factory { new(::SensorDataViewModel) }
    factory { new(::TicketDetailsViewModel) }
    factory { new(::WayfinderOverlayViewModel) }
    factory { new(::CancelTransferRepositoryImpl) } bind CancelTransferRepository::class
    factory { new(::CancelTransferUseCase) }
    factory { new(::CancelTransferService) } bind CancelTransferRemoteDataSource::class
    factory { new(::CancelTransferViewModel) }
    factory { new(::AcceptTransferPollingViewModel) }
    // Accepting an incoming transfer from its details screen (TransferInAppDetailsActivity).
    factory { new(::AcceptTicketApiImpl) } bind AcceptTicketApi::class
    single<InvitesCache> { InvitesCacheImpl() }
    factory { new(::AcceptTicketRepositoryImpl) } bind AcceptTicketRepository::class
    factory { new(::AcceptTicket) }
    viewModelOf(::EventDetailsViewModel)
    factory { new(::CancelTransferPollingViewModel) }
    factory { new(::CreateTransferPollingUseCase) }
    factory { new(::CreateTransferPollingViewModel) }
    factory { new(::CookieResolver) }

    // The assign sender's and the pending assigns' services (app.dispatch.MultiLambda case 2 with
    // app.di5.ModuleLambdaDispatcher case 5) and the CMS data sources (app.dispatch.IndexedMapper
    // case 3), built through the SDK's Retrofit.
    factory { SenderModule().provideAssignSenderService(get()) }
    single { SenderModule().provideContactValidator(get()) }
    factory { AssignDetailsModule().providesAssignDetailsService(get()) } bind PendingAssignRemoteDataSource::class
    single { CMSModuleModule().provideCMSModuleRemoteDataSource(get()) }
    single { CMSModuleModule().providePromotionalDataSource(get()) }

    // The SDK's ktor client (app.dispatch.MixedActionDispatcher case 3): engine and client are
    // factories; the client reads the SDK's one JSON reader (TicketsSdkKoinContext.coreModule).
    factory { CoreNetworkModule().provideHttpClientEngine() }
    factory { CoreNetworkModule().provideHttpClient(get(), get(), get(), get(), get(), get(), get()) }

    // The pending assigns a member receives and their details (AssignActivity), read through the
    // SDK's Retrofit like the sender's service.
    factory { PendingAssignsModule().provideAssignSenderService(get()) }
    single { RecipientPendingAssignsCacheImpl() } bind PendingAssignsCache::class
    factory { new(::PendingAssignsRepositoryImpl) } bind PendingAssignsRepository::class
    factory { new(::GetPendingAssigns) }
    factory { new(::PendingAssignsViewModel) }
    factory { get<PSDKBridge>().retrofit.create(AssignDetailsService::class.java) }
    factory { new(::AssignDetailsNetworkImpl) } bind AssignDetailsNetwork::class
    factory { new(::AssignDetailsRepositoryImpl) } bind AssignDetailsRepository::class
    factory { new(::GetAssignDetails) }
    factory { new(::AcceptAssign) }
    factory { new(::AssignDetailsViewModel) }
}
