/*
 * Holds the state of a ticket transfer dialog and runs the transfer request. Setters such as
 * setEmailOrPhone, setContactName and setCountryCode fill in the recipient fields.
 * initiateTransfer then builds a JSON body from the selected tickets with createTransferPostBody,
 * queues the request and suspends until the network listener answers. What happens after success
 * depends on the ticket source: HOST and MICROFLEX may poll for completion, while ARCHTICS fetches
 * transfer details and writes transfer ids back onto the transferring tickets. The listener, the
 * response body, the recipient and transferringTickets are shared mutable state written along this
 * path, so contact details must be set before initiateTransfer is called.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.google.gson.Gson
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.transfer.InitiateTransferPostBody.ProductItem
import com.dranotix.tickets.transfer.InitiateTransferPostBody.TransferRecipient
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PhoneNumberHelper
import com.dranotix.tickets.util.TransferUrlUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.inject
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume

/**
 * Instances are not thread-bound, but the setters and the network callbacks all write the same var
 * fields, so callers should keep one transfer in flight per instance.
 */
internal class TmxTransferDialogModel constructor(
    private val context: Context,
    private val emailPattern: Pattern,
    private val requestQueue: TmxNetworkRequestQueue,
    val eventTickets: List<EventTicket>?,
    private val transferDetailsRepo: TmxTransferDetailsRepo,
    private val userInfoManager: UserInfoManager,
    private val factories: Factories = Factories(
        configManagerFactory = { ConfigManager.getInstance() },
        tokenManagerFactory = { TokenManager.getInstance() }
    ),
    private val mfaTokenVerifier: MFATokenVerifier = TicketsSdkKoinContext.koin.get()
) : TicketsSdkKoinComponent {

    // The factory runs at most once, on first access, so the singleton lookup is deferred until a
    // request or a config check actually needs it.
    private val configManager: ConfigManager by lazy {
        factories.configManagerFactory()
    }

    private val tokenManager: TokenManager by lazy {
        factories.tokenManagerFactory()
    }

    // Resolved lazily through the Koin component on first use; only pollUntilTransferCompletion
    // uses it.
    private val createTransferPollingUseCase: CreateTransferPollingUseCase by inject()

    // Set by handleTransferResponse and updated by pollUntilTransferCompletion; a parse failure
    // sets it to null.
    private var transferInitiateResponseBody: TmxInitiateTransferResponseBody? = null

    // Captured by createTransferPostBody so the same recipient can be copied into the parsed
    // response later.
    private var recipient: TransferRecipient? = null

    var contactEmail: String? = null
        private set
    var contactFirstName: String? = null
        private set
    var contactLastName: String? = null
        private set
    var contactPhone: String? = null
        private set
    var note: String? = null
    var selectedTickets: List<EventTicket>? = null
    var selectedGroupKey: String? = null
    // Decided by the most recent setContactEmail or setContactPhone call; createTransferPostBody
    // uses it to choose whether contactPhone is cleared or formatted.
    private var transferRecipientType: TransferRecipientType? = null
    private var countryCode: CountryOption? = null
    var transferringTickets: List<EventTicket>? = null
        private set
    var validPhoneNumber: Boolean = false
        private set

    companion object {
        private const val UNAUTHORIZED_ERROR_CODE = 400
        private const val FORBIDDEN_ERROR_CODE = 403
        private const val SMALLEST_PHONE_LENGTH = 5
        private const val DEFAULT_EMAIL = "noreply@sender.example"
    }

    // Lets the caller supply how ConfigManager and TokenManager are obtained; the defaults use the
    // singletons.
    data class Factories(
        val configManagerFactory: () -> ConfigManager,
        val tokenManagerFactory: () -> TokenManager
    )

    internal var tmxTransferDialogListener: TmxTransferDialogListener? = null

    // Used for the ARCHTICS details lookup. Both callbacks end with onTransferCompleted, so a
    // failed details fetch still completes the dialog; it only skips writing transfer ids.
    val transferDetailsListener: TmxNetworkRequestListener =
        object : TmxNetworkRequestListener {
            override fun onError(statusCode: Int, error: String?) {
                tmxTransferDialogListener?.onTransferCompleted()
            }

            override fun onResponse(response: String?) {
                response?.let {
                    processTransferDetailsResponse(it)
                }
                tmxTransferDialogListener?.onTransferCompleted()
            }
        }


    // Taken from the first selected ticket only; null when nothing is selected. This drives the
    // MFA check, error mapping and post-success branching.
    val source: EventSource?
        get() = selectedTickets?.firstOrNull()?.source

    // Returns the raw response body on success and null on failure. Contact details and
    // selectedTickets must be set beforehand, because the body and the recipient are built from
    // them here.
    suspend fun initiateTransfer(
        listener: TmxTransferDialogListener?,
        tmxNetworkRequestFactory: (String, String?, TmxNetworkRequestListener, Boolean, String?) -> TmxNetworkRequest = ::getNewInitiateTransferNetworkRequest,
    ): String? {
        tmxTransferDialogListener = listener

        // The DVT is fetched before suspending because getDVT is a suspend function and cannot be
        // called inside the non-suspending callback block below.
        val dvt = getDVT()
        // The coroutine is resumed only from the request listener's callbacks; with a null or
        // empty selection no request is queued.
        val result = suspendCancellableCoroutine<BaseResult<String, Exception>> { continuation ->
            selectedTickets?.let { tickets ->
                if (tickets.isNotEmpty()) {
                    val firstTicket = tickets.first()
                    val requestBody = createTransferPostBody(tickets)
                    // MFA is considered enabled only when a source exists and the config says so;
                    // a null source gives false and selects the non-MFA URL.
                    val mfaEnabled = this.source?.let { source ->
                        configManager.isMfaEnabledForSource(source)
                    } == true

                    val transferUrl = if (mfaEnabled) {
                        TransferUrlUtils.getTransferUrlForMfa(firstTicket)
                    } else {
                        TransferUrlUtils.getTransferUrl(firstTicket)
                    }

                    val request = tmxNetworkRequestFactory.invoke(
                        transferUrl,
                        requestBody,
                        object : TmxNetworkRequestListener {
                            override fun onError(statusCode: Int, error: String?) {
                                // After the first resume, or after cancellation, isActive is
                                // false, so a late or repeated callback does not resume the
                                // continuation a second time.
                                if (!continuation.isActive) return
                                Log.e(TmxTransferDialogModel::class.java.simpleName, "Transfer failed:$error")
                                // This maps the status code and also clears transferringTickets as
                                // a side effect, before the failure is reported to the listener.
                                val errorResponse = handleTransferErrorResponse(statusCode, error)
                                tmxTransferDialogListener?.onTransferFailed(errorResponse)
                                continuation.resume(BaseResult.GenericError("TmxTransferError: $errorResponse"))
                            }

                            override fun onResponse(response: String?) {
                                if (!continuation.isActive) return
                                // This must run before resume so that transferInitiateResponseBody
                                // is already parsed when the polling check below reads it.
                                handleTransferResponse(response)
                                continuation.resume(response.orEmpty().toSuccessResult())
                            }
                        },
                        mfaEnabled,
                        dvt
                    )
                    request.setTag(RequestTag.START_TRANSFER)
                    requestQueue.addNewRequest(request)
                }
            }
        }
        // Successful results are routed by source; any other source reaches the empty branch and
        // no completion callback is fired from here.
        if (result is BaseResult.Success) {
            when (source) {
                EventSource.HOST,
                EventSource.MICROFLEX -> {
                    // Polling needs an ACCEPTED status, a non-empty key and a rate. If any of
                    // these is missing, the transfer is reported as completed right away.
                    if (PollingTransferStatus.ACCEPTED == transferInitiateResponseBody?.pollingStatus) {
                        val key = transferInitiateResponseBody?.pollingKey
                        val rate = transferInitiateResponseBody?.pollingRate
                        if (!key.isNullOrEmpty() && rate != null) {
                            pollUntilTransferCompletion(key, rate)
                        } else {
                            tmxTransferDialogListener?.onTransferCompleted()
                        }
                    } else {
                        tmxTransferDialogListener?.onTransferCompleted()
                    }
                }

                EventSource.ARCHTICS -> {
                    // Depends on transferringTickets that were set by createTransferPostBody
                    // during this call; completion is signalled later by transferDetailsListener.
                    getTransferDetailsArchtics(transferDetailsListener)
                }

                else -> {}
            }
        } else {
            Log.e(TmxTransferDialogModel::class.java.simpleName, "TransferInitiateRequest error: $result")
            return null
        }

        return result.value
    }

    private suspend fun getDVT(): String? {
        return mfaTokenVerifier.getDVT(userInfoManager.memberId)
    }

    // The default request factory. Each backend gets its own data slot, and a slot is filled only
    // if some event ticket comes from that backend.
    private fun getNewInitiateTransferNetworkRequest(
        url: String,
        requestBody: String?,
        listener: TmxNetworkRequestListener,
        isMfaEnabled: Boolean,
        dvt: String?,
    ): TmxNetworkRequest {
        return InitiateTransferNetworkRequest(
            configManager,
            url,
            requestBody,
            listener,
            isMfaEnabled,
            dvt,
            source,
            globalUserId = userInfoManager.globalUserId,
            hostData = makeBackendData(
                backendName = TMLoginApi.BackendName.HOST,
                source = eventTickets?.find { it.source == EventSource.HOST }?.source
            ),
            archticsData = makeBackendData(
                backendName = TMLoginApi.BackendName.ARCHTICS,
                source = eventTickets?.find { it.source == EventSource.ARCHTICS }?.source
            ),
            microfluxData = makeBackendData(
                backendName = TMLoginApi.BackendName.MICROFLEX,
                source = eventTickets?.find { it.source == EventSource.MICROFLEX }?.source
            ),
            sportxrData = makeBackendData(
                backendName = TMLoginApi.BackendName.SPORTXR,
                source = eventTickets?.find { it.source == EventSource.SPORTXR }?.source
            )
        )
    }

    // Returns data only when stored member info exists, the access token is non-empty and the
    // given source maps to the same backend name. For example, with no HOST ticket the source is
    // null and the HOST slot becomes null.
    private fun makeBackendData(
        backendName: TMLoginApi.BackendName,
        source: EventSource?,
    ): TmxNetworkRequest.BackendData? {
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val token = tokenManager.getAccessToken(backendName)

        return if (userInfo != null && token.isNotEmpty() && source?.toBackendName() == backendName) {
            TmxNetworkRequest.BackendData(userInfo, token)
        } else null
    }

    // Malformed JSON is caught and yields null, which overwrites any earlier body. On success the
    // body is copied with the recipient, note and recipient type captured when the request was
    // built.
    fun handleTransferResponse(response: String?) {
        val responseBody = try {
            Gson().fromJson(response, TmxInitiateTransferResponseBody::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        transferInitiateResponseBody = responseBody?.copy(
            recipient = recipient,
            note = note,
            transferType = transferRecipientType
        )
    }

    // The completion callback fires whether polling succeeds or fails; only success replaces
    // transferUrl on the stored body.
    suspend fun pollUntilTransferCompletion(pollingKey: String, pollingRate: Long) {
        val result = createTransferPollingUseCase.invoke(pollingKey, pollingRate)
        if (result is BaseResult.Success) {
            transferInitiateResponseBody = transferInitiateResponseBody?.copy(
                transferUrl = result.value.transferUrl
            )
        } else {
            Log.e(TmxTransferDialogModel::class.java.simpleName, "pollForTransferCompletion error: $result")
        }

        tmxTransferDialogListener?.onTransferCompleted()
    }

    // Every case maps to GENERIC except a FORBIDDEN_ERROR_CODE status when MFA is enabled for the
    // source, which maps to INVALID_DVT.
    fun handleTransferErrorResponse(
        statusCode: Int,
        error: String?,
    ): TmxTransferError {
        // The tickets that were being transferred are dropped on any error, so a later
        // getTransferDetailsArchtics call requests nothing.
        transferringTickets = null
        var transferError = TmxTransferError.GENERIC
        val source = this.source
        when (statusCode) {
            UNAUTHORIZED_ERROR_CODE -> {
                // SDK will refresh token if token is invalid
                if (error != null && error.contains("Unauthorized")) {
                    // A token refresh is triggered only when the error text contains
                    // "Unauthorized" and the source maps to a backend name; the returned error
                    // stays GENERIC either way.
                    source?.toBackendName()?.let {
                        TokenManager.getInstance().refreshAccessToken(it)
                    }
                    transferError = TmxTransferError.GENERIC
                }
            }

            FORBIDDEN_ERROR_CODE -> {
                transferError = if (source?.let { configManager.isMfaEnabledForSource(it) } == true) {
                    TmxTransferError.INVALID_DVT
                } else {
                    TmxTransferError.GENERIC
                }
            }
        }
        return transferError
    }

    // Returns null for an empty list. Otherwise it also writes transferringTickets, contactPhone
    // and recipient, so calling it changes model state as well as producing the JSON.
    internal fun createTransferPostBody(tickets: List<EventTicket>): String? {
        if (tickets.isEmpty()) return null

        val firstTicket = tickets.first()

        val fullOrderToken = firstTicket.orderToken
        val mEncodedOrderId = firstTicket.mEncodedOrderId
        // The per-source grouping id comes from the first ticket. Later filters keep only tickets
        // whose matching field equals it, ignoring case, so tickets from another order are left
        // out of those lists.
        val mOrderId = when (firstTicket.source) {
            EventSource.HOST -> firstTicket.mOrderId // (ticket.orderId = ticket.mOrderId) for HOST
            EventSource.ARCHTICS -> firstTicket.mEventId // (ticket.orderId = ticket.mEventId) for ARCHTICS
            EventSource.MICROFLEX -> firstTicket.mUniqueId // (ticket.orderId = ticket.mUniqueId) for MICROFLEX
            EventSource.SPORTXR -> firstTicket.mOrderId
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> null
            else -> null
        }

        // Only send "transferIds" if Source = HOST or MICROFLEX
        val transferIds = when (firstTicket.source) {
            EventSource.SPORTXR -> null
            // For example, with HOST tickets whose mOrderId values are "a1", "A1" and "b2" and a
            // first ticket of "a1", only the first two contribute their mSeatTransferId; null ids
            // are dropped.
            EventSource.HOST -> tickets.filter { it.mOrderId.equals(mOrderId, ignoreCase = true) }
                .mapNotNull { it.mSeatTransferId }
            EventSource.MICROFLEX -> tickets.filter { it.mUniqueId.equals(mOrderId, ignoreCase = true) }
                .mapNotNull { it.mSeatId }
            EventSource.ARCHTICS -> null
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> null
            else -> null
        }

        // For every source except ARCHTICS, ticketIds includes all non-product tickets without an
        // order filter; ARCHTICS keeps only non-product tickets from the first ticket's event.
        val ticketIds = when (firstTicket.source) {
            EventSource.HOST,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            null -> {
                tickets.filter { !it.isProductItem }
                    .mapNotNull { it.mTicketId }
            }
            EventSource.ARCHTICS -> {
                tickets.filter {
                    it.mEventId.equals(mOrderId, ignoreCase = true) && !it.isProductItem
                }
                    .mapNotNull { it.mTicketId }
            }
        }

        // This local selection, and not the selectedTickets property, becomes transferringTickets
        // for the later ARCHTICS detail matching.
        val selectedTickets = when (firstTicket.source) {
            EventSource.HOST,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT,
            null -> {
                tickets.filter {
                    it.mOrderId.equals(mOrderId, ignoreCase = true)
                }
            }
            EventSource.ARCHTICS -> {
                tickets.filter {
                    it.mEventId.equals(mOrderId, ignoreCase = true)
                }
            }
            EventSource.MICROFLEX -> {
                tickets.filter {
                    it.mUniqueId.equals(mOrderId, ignoreCase = true)
                }
            }
        }
        this.transferringTickets = selectedTickets

        // contactPhone is overwritten here. Email recipients and an unset recipient type get null,
        // and SMS recipients get the helper's formatted value, which is sent in the recipient and
        // kept on the model.
        this.contactPhone = when (transferRecipientType) {
            TransferRecipientType.RECIPIENT_TYPE_EMAIL -> null // contactPhone = null
            TransferRecipientType.RECIPIENT_TYPE_SMS -> contactPhone?.let {
                PhoneNumberHelper.validateAndFormatPhoneNumber(
                    phoneNumber = it
                )
            }

            else -> null
        }

        // An empty or null contactEmail is replaced with DEFAULT_EMAIL, so an SMS recipient still
        // carries an email field.
        val recipient = TransferRecipient(
            firstName = contactFirstName,
            lastName = contactLastName,
            email = if (contactEmail.isNullOrEmpty()) {
                DEFAULT_EMAIL
            } else {
                contactEmail
            },
            phone = contactPhone
        )
        this.recipient = recipient

        // Only product items that have a ticket id, a product id and a variant SKU are sent; the
        // non-null assertions below cannot fail after this filter.
        val productItems = tickets
            .filter { eventTicket ->
                eventTicket.isProductItem
                        && eventTicket.mTicketId != null
                        && eventTicket.productId != null
                        && eventTicket.variantSKU != null
            }
            .map { eventTicket ->
                ProductItem(
                    ticketId = eventTicket.mTicketId!!,
                    productId = eventTicket.productId!!,
                    variantSKU = eventTicket.variantSKU!!
                )
            }

        // eventId falls back to mUniqueId when mEventId is null or empty. isTwoDimTransfer is true
        // for ARCHTICS and MICROFLEX and null otherwise; Gson leaves null fields out by default.
        val body = InitiateTransferPostBody(
            eventId = firstTicket.mEventId.takeIf { it?.isNotEmpty() == true }
                ?: firstTicket.mUniqueId,
            fullOrderToken = fullOrderToken,
            mEncodedOrderId = mEncodedOrderId,
            transferIds = transferIds,
            ticketIds = ticketIds,
            isTwoDimTransfer = if (firstTicket.source == EventSource.ARCHTICS
                || firstTicket.source == EventSource.MICROFLEX
            ) true else null,
            productItems = productItems,
            note = note,
            recipient = recipient
        )

        val gsonBuilder = GsonBuilder()
        // Without this, Gson would write characters such as '<', '>', '=' and '&' as unicode
        // escapes in names, notes and emails.
        gsonBuilder.disableHtmlEscaping()
        return gsonBuilder.create().toJson(body)
    }

    // Uses the event id of the first transferring ticket. If there are no transferring tickets, no
    // request is made and the listener is never called.
    fun getTransferDetailsArchtics(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        val eventId = transferringTickets?.firstOrNull()?.mEventId
        eventId?.let {
            transferDetailsRepo.getTransferDetailsArchtics(it, tmxNetworkRequestListener)
        }
    }

    // Tickets are matched by a "seat-section-row" key, compared without regard to case. For
    // example, a detail entry with labels "12", "A", "3" gives "12-A-3" and updates every local
    // ticket with the same labels. When several entries share a key, the later one's transferId
    // wins.
    fun processTransferDetailsResponse(response: String) {
        try {
            val gson = Gson()
            val type: Type = object : TypeToken<List<TmxTransferDetailItem>>() {}.type
            val details = gson.fromJson<List<TmxTransferDetailItem>>(response, type)
            transferringTickets?.let {

                // Each ticket entry is paired with the transferId of its own detail item.
                val groupInfoAndTransferIdMap = details.flatMap { item ->
                    item.tickets.orEmpty().map { entry -> entry to item.transferId }
                }
                for ((ticket, transferId) in groupInfoAndTransferIdMap) {
                    val groupInfo = String.format(
                        Locale.getDefault(),
                        "%s-%s-%s",
                        ticket.seatLabel,
                        ticket.sectionLabel,
                        ticket.rowLabel
                    )
                    // Null labels format as the text "null" on both sides, so two tickets missing
                    // the same labels still match each other.
                    val ticketListToUpdate = it.filter {
                        val key =
                            String.format(
                                Locale.getDefault(),
                                "%s-%s-%s",
                                it.mSeatLabel,
                                it.mSectionLabel,
                                it.mRowLabel
                            )
                        key.equals(groupInfo, ignoreCase = true)
                    }
                    ticketListToUpdate.forEach { ticket ->
                        ticket.mTransferId = transferId
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
        }
    }

    fun clearTransferringTickets() {
        transferringTickets = null
    }

    // Fields are set to empty strings rather than null; resetContactPhone instead sets the phone
    // to null.
    fun resetContactDetails() {
        contactFirstName = ""
        contactLastName = ""
        contactEmail = ""
        contactPhone = ""
    }

    fun resetContactPhone() {
        contactPhone = null
    }

    fun setContactEmail(email: String) {
        this.transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL
        this.contactEmail = email
        // The phone counts as valid here only when no phone is stored, so an earlier phone entry
        // leaves this false.
        this.validPhoneNumber = contactPhone.isNullOrEmpty()
    }

    fun setContactName(firstName: String?, lastName: String?) {
        // Trimming removes spaces and control characters at both ends, and a null name becomes an
        // empty string.
        this.contactFirstName = firstName?.trim { it <= ' ' } ?: ""
        this.contactLastName = lastName?.trim { it <= ' ' } ?: ""
    }

    // Validity is reset first. Input of SMALLEST_PHONE_LENGTH (5) characters or fewer leaves
    // contactPhone unchanged and validPhoneNumber false, while for example a 6-digit input is
    // processed.
    fun setContactPhone(phone: String) {
        this.transferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS
        this.validPhoneNumber = false

        if (phone.isNotEmpty() || !phone.isNullOrBlank()) {
            if (phone.length > SMALLEST_PHONE_LENGTH) {
                var orgPhone = phone

                // For the "other" country option, which has no ISO code, a '+' is added so the
                // number is parsed as international.
                if (countryCode?.iso.isNullOrEmpty() &&
                    countryCode?.code == R.string.country_code_other) {
                    orgPhone = "+$phone"
                }

                val phoneNumber = PhoneNumberHelper.parsePhoneNumber(
                    orgPhone,
                    countryCode?.iso
                )

                // The selector is re-synced from the parsed calling code. For example, if the
                // option found for calling code 44 has no ISO code, national number 2071234567 is
                // stored as "+442071234567".
                if (phoneNumber != null) {
                    // Syncs country code selector to be correct with the phone number
                    this.countryCode =
                        SupportedCountriesSource().getCountryOptionByCountryCode(phoneNumber.countryCode)

                    if (!this.countryCode?.iso.isNullOrEmpty()) {
                        applyCountryCode(
                            phone = phoneNumber.nationalNumber.toString(),
                            countryCodeOption = this.countryCode!!
                        )
                    } else {
                        contactPhone =
                            "+${phoneNumber.countryCode}${phoneNumber.nationalNumber}"
                    }

                    this.validPhoneNumber = true
                } else {
                    // An unparseable number is still marked valid and stored exactly as typed.
                    this.validPhoneNumber = true
                    this.contactPhone = phone
                }
            }
        }
    }

    // The option's code is a string resource id, and its text is joined to the national number
    // with no separator.
    private fun applyCountryCode(phone: String, countryCodeOption: CountryOption) {
        val countryCode =
            context.getString(countryCodeOption.code)
        contactPhone = countryCode + phone
    }

    fun setCountryCode(countryCodeOption: CountryOption) {
        this.countryCode = countryCodeOption
    }

    // A full match against the email pattern is needed for email; any other input is treated as a
    // phone number.
    fun setEmailOrPhone(emailOrPhone: String) = if (emailPattern.matcher(emailOrPhone).matches()) {
        setContactEmail(emailOrPhone)
    } else {
        setContactPhone(emailOrPhone)
    }

    fun getTransferInitiateResponseBody(): TmxInitiateTransferResponseBody? {
        return transferInitiateResponseBody
    }

    // Only the HOST member email is compared. A missing sender email becomes an empty string, so
    // an empty contactEmail also counts as equal.
    fun isRecipientEqualSender(): Boolean {
        val userMemberInfo =
            userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        val senderEmail = userMemberInfo?.email ?: ""
        return senderEmail.equals(contactEmail, ignoreCase = true)
    }
}
