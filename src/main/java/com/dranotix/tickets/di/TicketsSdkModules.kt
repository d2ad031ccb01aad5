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
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.newarchitecture.util.AndroidStringProvider
import com.dranotix.tickets.newarchitecture.util.PreferencesProvider
import com.dranotix.tickets.newarchitecture.util.SharedPreferencesManager
import com.dranotix.tickets.newarchitecture.util.StringProvider
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The tickets SDK's own definitions, loaded into [TicketsSdkKoinContext] by
 * TicketsSDKSingleton.init. They are the SDK module's cases (app.dispatch.TicketsModuleLambda
 * case 5, its data storages app.di5.ModuleDispatcher case 3 and the view models of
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
}
