/*
 * Defines the contract for loading an event's tickets and a factory that builds one of three
 * implementations based on where the event comes from. The factory pulls shared services from the
 * Koin container and reads session tokens, the member id and emails once to build a Retrofit
 * instance. It then builds a remote repository, a file-backed local repository, mappers, a clock
 * and order helpers, and hands them to the implementation chosen by the event's source. Callers
 * use only fetchTickets and read the outcome from the Either it returns.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either

import retrofit2.Retrofit

/**
 * Implementations are created only through Factory.create, which binds each one to the EventInfo
 * it was built for.
 */
interface TicketsFetcher {
    /**
     * Yields either a String or a Response; isNfcSupported is passed straight to the
     * implementation, which decides what it changes.
     */
    suspend fun fetchTickets(eventInfo: EventInfo, isNfcSupported : Boolean): Either<String, Response>

    /**
     * Groups tickets into a posting list and a transfer list, both empty by default, so a missing
     * side reads as an empty list rather than null.
     */
    data class PostingTransferTickets(
        val postingTickets: List<EventTicket> = emptyList(),
        val transferTickets: List<EventTicket> = emptyList()
    )

    /**
     * Every ticket list and ticketToSelect default to null, and the binding flag defaults to
     * false. Only eventInfo and eventDetails must always be supplied.
     */
    data class Response(
        val eventInfo: EventInfo,
        val ticketInfoList: List<EventTicket>? = null,
        val resealableTickets: List<EventTicket>? = null,
        val transferableTickets: List<EventTicket>? = null,
        val ticketToSelect: EventTicket? = null,
        val didDeviceBindingFailDueToTooManyBindings : Boolean = false,
        val eventDetails: EventDetails
    )

    /**
     * Builds a fresh dependency graph on every call; nothing is cached between calls.
     */
    class Factory {
        // Gathers the dependencies common to all sources first and then branches once on
        // eventInfo.mSource, so a new source needs one branch here and its own private builder
        // below.
        fun create(
                eventInfo: EventInfo
        ): TicketsFetcher {
            // Each Koin get() throws if the type is not registered in TicketsSdkKoinContext, so
            // the SDK's Koin module must be loaded before create runs.
            val context: Context = TicketsSdkKoinContext.getKoin().get()
            val tokenManager: TokenManager = TicketsSdkKoinContext.getKoin().get()
            val sessionUserInfoManager: UserInfoManager = TicketsSdkKoinContext.getKoin().get()

            // Tokens, member id and emails are read here, at creation time. A missing member
            // record for either backend becomes an empty email string instead of null.
            val sessionData = SessionInterceptor.Data(
                    hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                    memberId = sessionUserInfoManager.memberId,
                    hostEmail = sessionUserInfoManager.getMemberInfoFromStorage(
                            TMLoginApi.BackendName.HOST
                    )?.email ?: "",
                    archticsEmail = sessionUserInfoManager.getMemberInfoFromStorage(
                            TMLoginApi.BackendName.ARCHTICS
                    )?.email ?: ""
            )

            val configManager: ConfigManager = TicketsSdkKoinContext.getKoin().get()
            // The Retrofit instance carries this session data, so every service created from it
            // below uses the same tokens.
            val retrofit = configManager.configurationWrapper.getRetrofit(context, sessionData)

            // The repository gets the singleton TokenManager and UserInfoManager from
            // getInstance(), not the Koin-resolved instances read above.
            val ticketsFetcherRepository = TicketsFetcherRepository.Factory(configManager)
                    .create(eventInfo, retrofit, TokenManager.getInstance(), UserInfoManager.getInstance())

            // The local store is a Koin-provided list storage typed to EventTicket.
            val ticketsLocalRepository = FileTicketsLocalRepository(
                    listDataStorage = TicketsSdkKoinContext.getKoin().get<TmxListDataStorage<EventTicket>>()
            )
            val eventTicketMapper = EventTicketMapper()
            // This same VoidTicketMapper instance is passed both to the voided-order adder and to
            // the Archtics fetcher.
            val voidTicketMapper = VoidTicketMapper()
            val availablePostingTransferMapper = AvailablePostingTransferMapper()
            val timeService = CommonUtils.getCalriVexClock(context)
            // Both order helpers are built for every source and take the same eventInfo the
            // fetcher is created for.
            val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
            val voidedOrderAdder = HostVoidedOrderAdder(eventInfo, voidTicketMapper)

            val userInfoManager = UserInfoManager.getInstance()
            // Any source other than ARCHTICS or MICROFLEX falls to the host fetcher. For example,
            // an event whose mSource is ARCHTICS gets an ArchticsTicketsFetcher, and any other
            // unnamed source gets a HostTicketsFetcher.
            return when (eventInfo.mSource) {
                EventSource.ARCHTICS -> createForArchtics(
                        ticketsFetcherRepository = ticketsFetcherRepository,
                        ticketsLocalRepository = ticketsLocalRepository,
                        eventTicketMapper = eventTicketMapper,
                        voidTicketMapper = voidTicketMapper,
                        availablePostingTransferMapper = availablePostingTransferMapper,
                        calriVexClock = timeService,
                        context = context,
                        retrofit = retrofit,
                        userInfoManager = userInfoManager,
                        configManager = configManager
                )
                // The Microflex builder takes no ConfigManager and no VoidTicketMapper, unlike the
                // host and Archtics builders.
                EventSource.MICROFLEX -> createForMicroflex(
                    context = context,
                    ticketsFetcherRepository = ticketsFetcherRepository,
                    ticketsLocalRepository = ticketsLocalRepository,
                    eventTicketMapper = eventTicketMapper,
                    availablePostingTransferMapper = availablePostingTransferMapper,
                    calriVexClock = timeService,
                    encodedOrderSetter = encodedOrderSetter,
                    voidedOrderAdder = voidedOrderAdder,
                    userInfoManager = userInfoManager
                )
                else -> createForHost(
                    context = context,
                    ticketsFetcherRepository = ticketsFetcherRepository,
                    ticketsLocalRepository = ticketsLocalRepository,
                    eventTicketMapper = eventTicketMapper,
                    availablePostingTransferMapper = availablePostingTransferMapper,
                    calriVexClock = timeService,
                    encodedOrderSetter = encodedOrderSetter,
                    voidedOrderAdder = voidedOrderAdder,
                    userInfoManager = userInfoManager,
                    configManager = configManager
                )
            }
        }

        // A pure pass-through that maps named arguments onto HostTicketsFetcher and adds no logic
        // of its own.
        private fun createForHost(
                context: Context,
                ticketsFetcherRepository: TicketsFetcherRepository,
                ticketsLocalRepository: TicketsLocalRepository,
                eventTicketMapper: EventTicketMapper,
                availablePostingTransferMapper: AvailablePostingTransferMapper,
                calriVexClock: CalriVexClock,
                encodedOrderSetter: EncodedOrderSetter,
                voidedOrderAdder: VoidedOrderAdder,
                userInfoManager: UserInfoManager,
                configManager: ConfigManager
        ): TicketsFetcher = HostTicketsFetcher(
                context = context,
                ticketsFetcherRepository = ticketsFetcherRepository,
                ticketsLocalRepository = ticketsLocalRepository,
                eventTicketMapper = eventTicketMapper,
                availablePostingTransferMapper = availablePostingTransferMapper,
                calriVexClock = calriVexClock,
                encodedOrderSetter = encodedOrderSetter,
                voidedOrderAdder = voidedOrderAdder,
                userInfoManager = userInfoManager,
                configManager = configManager
        )

        // Same pass-through shape as createForHost, minus configManager.
        private fun createForMicroflex(
            context: Context,
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            calriVexClock: CalriVexClock,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
            userInfoManager: UserInfoManager
        ): TicketsFetcher = MicroflexTicketFetcher(
            ticketsFetcherRepository = ticketsFetcherRepository,
            ticketsLocalRepository = ticketsLocalRepository,
            eventTicketMapper = eventTicketMapper,
            availablePostingTransferMapper = availablePostingTransferMapper,
            calriVexClock = calriVexClock,
            encodedOrderSetter = encodedOrderSetter,
            voidedOrderAdder = voidedOrderAdder,
            userInfoManager = userInfoManager,
            context = context
        )

        // Only this branch creates its own Retrofit service, a postings repository and a posting
        // mapper in addition to the shared dependencies.
        private fun createForArchtics(
                ticketsFetcherRepository: TicketsFetcherRepository,
                ticketsLocalRepository: TicketsLocalRepository,
                eventTicketMapper: EventTicketMapper,
                voidTicketMapper: VoidTicketMapper,
                availablePostingTransferMapper: AvailablePostingTransferMapper,
                calriVexClock: CalriVexClock,
                context: Context,
                retrofit: Retrofit,
                userInfoManager: UserInfoManager,
                configManager: ConfigManager
        ): TicketsFetcher {
            // The !! turns a null from retrofit.create into a NullPointerException here, at build
            // time, instead of deferring it into the fetcher.
            val service = retrofit.create(TmxTicketPostingsRepository.Service::class.java)!!
            val repo = TmxTicketPostingsRepository(service)
            val mapper = TicketPostingMapper()

            // Read once at build time and passed into the fetcher as it stands. The ?. use of this
            // same call in create shows it can be null.
            val memberInfo = UserInfoManager.getInstance()
                    .getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)

            // Arguments are positional here, so their order must match the ArchticsTicketsFetcher
            // constructor exactly. Reordering either side without the other would mismatch any
            // parameters that share a type.
            return ArchticsTicketsFetcher(
                    context,
                    ticketsFetcherRepository,
                    repo,
                    ticketsLocalRepository,
                    mapper,
                    eventTicketMapper,
                    voidTicketMapper,
                    availablePostingTransferMapper,
                    calriVexClock,
                    memberInfo,
                    configManager,
                    userInfoManager
            )
        }
    }

    companion object {
        /**
         * Name shared by implementations through this companion so every use refers to one
         * constant.
         */
        const val TICKET_INFO_LIST_NAME = "ticketInfoList"
        /**
         * Fixed text for the too-many-bindings case, kept beside Response, whose matching flag
         * stays false unless an implementation sets it.
         */
        const val DEVICE_BINDING_TOO_MANY_BINDINGS_ERROR_MESSAGE = "Maximum number of device key bindings reached"
    }
}
