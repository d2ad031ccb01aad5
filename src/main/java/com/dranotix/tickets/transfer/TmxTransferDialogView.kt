/*
 * Runs a three-step ticket transfer inside a bottom sheet: seat selection, recipient choice and
 * send confirmation. Each step is a child fragment swapped into one container. The sheet is the
 * view for a presenter built lazily from a model, and that model holds the tickets read from the
 * arguments, the contact helpers and the network helpers. Taps and contact entries are forwarded
 * to the presenter, which calls back into the show methods here to change page. The page field and
 * the current child fragment are the shared state read by the back key, the transfer button and
 * the back and forward labels. Instances must come from getInstance so the arguments exist before
 * any lazy value is read.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.databinding.TicketsFragmentBaseBottomSheetBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.getTicketIdsFromEventTickets
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.regex.Pattern

/**
 * Acts as the presenter's view and as the send-to page's callback, so recipient choices made in
 * the child page reach the presenter through this sheet.
 */
class TmxTransferDialogView : TmxBaseBottomSheetFragment(), TmxTransferDialogContract.View,
    TmxSendToView.Callback, TicketsSdkKoinComponent {

    /**
     * Set in onCreateView; every method that touches a view relies on it having run, since reading
     * a lateinit before assignment throws.
     */
    private lateinit var binding: TicketsFragmentBaseBottomSheetBinding

    /**
     * Read from the arguments once, on first access, and passed into the model.
     */
    private val tickets: List<EventTicket> by lazy { readTickets(this) }

    private val userInfoManager by inject<UserInfoManager>()
    private val tokenManager by inject<TokenManager>()
    private val transferDetailsRepo by lazy { createTransferDetailsRepo(this) }
    private val requestQueue by lazy { getSharedRequestQueue() }
    /**
     * These lazy values depend on one another. The first access to presenter builds the model, and
     * the model pulls in the email pattern, the request queue, the tickets, the transfer details
     * repo and the user info manager. That first access therefore needs both arguments and an
     * attached context.
     */
    internal val presenter by lazy { createPresenter(this) }
    private val model by lazy { createModel(this) }
    /**
     * Shared by setContactEmailOrPhone and the model, so both classify recipient input with the
     * same rule.
     */
    private val emailPattern by lazy { createEmailPattern() }
    private val isBulkTransferEnabled by lazy { readBulkTransferEnabled(this) }

    /**
     * Getter to get the [EventSource] of the tickets in Transfer.
     * Returns null if the inner logic fails to retrieve the
     * corresponding event source of the tickets in Transfer.
     */
    private val eventSource: EventSource?
            get() = this.model.selectedTickets?.firstOrNull()?.source


    /**
     * This method observes the TransferToastMessageFlow and shows a Tmx Snackbar
     * with each message it emits.
     */
    private fun observeTransferToastMessage() {

        // Collection lives in the fragment's lifecycleScope and stops when the fragment is
        // destroyed; showMessage does not suspend, so each emitted message is shown as it arrives.
        this.lifecycleScope.launch {
            TransferToastMessageFlow.transferToastMessage.collectLatest { message ->
                this@TmxTransferDialogView.showMessage(message)
            }
        }

    }

    /**
     * Last fragment passed to showFragment; handleTransferClick only proceeds when this is the
     * send-tickets page.
     */
    private var childFragment: Fragment? = null

    /**
     * The steps in flow order; handleBackKey consumes the back key on the second and third.
     */
    enum class TransferPage {
        PAGE_SEAT_SELECTION, PAGE_SEND_TO, PAGE_SEND_TICKETS
    }

    /**
     * Null until the presenter shows a first page; a null page lets the back key through, the same
     * as the seat-selection page.
     */
    private var page: TransferPage? = null

    companion object {

        /**
         * Keyboard size used when the host activity cannot calculate it.
         */
        private const val MAX_KEYBOARD_SIZE = 100

        /**
         * Height of the sheet for the transfer flow.
         */
        private const val HIGH_DIALOG = 480f

        /**
         * Companion method for creating instances of this class. Always call this method for
         * creating instance of this class.
         *
         * @param tickets: the event tickets available for transfer.
         * @param isBulkTransferEnabled: whether bulk transfer is enabled.
         */
        fun getInstance(
            tickets: List<EventTicket>,
            isBulkTransferEnabled: Boolean
        ): TmxTransferDialogView {
            val transferSheet = TmxTransferDialogView()
            val bundle = Bundle()
            // Wrapped in an ArrayList because the bundle needs a Serializable value. The two key
            // strings must match the ones read by readTickets and readBulkTransferEnabled.
            bundle.putSerializable("event_tickets", ArrayList(tickets))
            bundle.putBoolean("bulk_transfer_enabled", isBulkTransferEnabled)
            transferSheet.arguments = bundle
            return transferSheet
        }
    }


    /**
     * Listener to notify [TmxTransferDialogView] status. Use this to show messages.
     */
    internal var createTransferListener: TmxCreateTransferListener? = null


    /**
     * Enables or disables the initiate transfer button.
     *
     * @param enabled: whether to enable the initiate transfer button or not.
     */
    private fun setInitiateButtonEnabled(
        binding: TicketsFragmentBaseBottomSheetBinding,
        enabled: Boolean
    ) {
        binding.ticketsBtnInitiateTransfer.isEnabled = enabled
    }

    /**
     * Call this when the next button is clicked.
     */
    fun nextScreen() {
        presenter.sendToTapped()
    }

    // onAttach
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener takes precedence over the host activity.
        // If neither implements it, the listener stays null and every notification below is
        // skipped.
        createTransferListener = parentFragment as? TmxCreateTransferListener
            ?: context as? TmxCreateTransferListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment machinery adds the
        // returned root itself.
        binding =
            TicketsFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including dismissWithStateLoss, so the listener hears
        // about each close.
        createTransferListener?.onTransferCreateDismissed()
    }

    override fun onEnterRecipientSelected() {
        presenter.enterRecipientTapped()
    }

    override fun onTransferInitiateResponse(
        tickets: List<EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody?
    ) {
        createTransferListener?.onTransferCreateResponse(tickets, transferResponseBody)
    }

    override fun onTransferInitiateStarted(postBody: InitiateTransferPostBody) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is handed over before start so the presenter has its view when it begins.
        presenter.setView(this)
        presenter.start()
        subscribeMoreTicketActions()
        // HIGH_DIALOG is passed to the base sheet's setHeight.
        setHeight(HIGH_DIALOG)
        // The transfer button acts only while the send-tickets page is shown; see
        // handleTransferClick.
        this.binding.ticketsBtnInitiateTransfer.setOnClickListener { clickedView: View ->
            handleTransferClick(this, clickedView)
        }
        CommonUtils.changeButtonsToBranding(
            requireContext(),
            binding.ticketsBtnInitiateTransfer
        )

        // Back
        this.binding.ticketsTvBack.setOnClickListener { clickedView: View ->
            handleBackToSeatsClick(this, clickedView)
        }

        // Forward
        this.binding.ticketsTvForward.run {
            // This first forward listener is replaced whenever a seat-selection page is shown,
            // using the handler that matches whether seats were preselected.
            setText(R.string.tickets_transfer_send_to)
            setOnClickListener { clickedView: View ->
                handleSendClick(
                    this@TmxTransferDialogView, this@TmxTransferDialogView.binding, clickedView
                )
            }
        }

        // Key events on the dialog go to handleBackKey, which decides whether back may close the
        // sheet.
        requireDialog().setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            handleBackKey(this, dialog, keyCode, event)
        }

        this.observeTransferToastMessage()
    }


    /**
     * Receives the current seat selection. With 3 tickets, the button and the count message use
     * the plural form for 3. An empty list hides the count message and disables the forward label,
     * which each seat-selection page also starts disabled.
     */
    fun setSelectedTickets(
        eventTickets: List<EventTicket>, selectedGroupKey: String?
    ) {
        binding.ticketsBtnInitiateTransfer.text = resources.getQuantityString(
            R.plurals.tickets_button_text_send_tickets_plural,
            eventTickets.size,
            eventTickets.size
        )
        binding.ticketsTvMessageSend.run {
            text = resources.getQuantityString(
                R.plurals.tickets_transfer_quantity_selected_plural,
                eventTickets.size,
                eventTickets.size
            )
            announceForAccessibility(
                getString(
                    R.string.tickets_transfer_quantity_selected_to_transfer,
                    eventTickets.size
                )
            )
            visibility = if (eventTickets.isNotEmpty()) View.VISIBLE else View.GONE
        }
        binding.ticketsTvForward.isEnabled = eventTickets.isNotEmpty()
        // The presenter is given the tickets and group key only after the labels have been
        // updated.
        presenter.run {
            setSelectedTickets(eventTickets)
            setSelectedGroupKey(selectedGroupKey)
        }
    }

    fun setNote(note: String?) {
        presenter.setNote(note)
    }

    // Phone View Methods
    // ---------------------------------------------------------------------------------------------
    override fun resetContactDetails() {
        presenter.resetContactDetails()
    }

    override fun resetContactPhone() {
        presenter.resetContactPhone()
    }

    override fun setContactEmail(email: String) {
        presenter.setContactEmail(email)
    }

    override fun setContactEmailOrPhone(emailOrPhone: String) {
        if (emailPattern.matcher(emailOrPhone).matches()) {
            presenter.setContactEmail(emailOrPhone)
        } else {
            presenter.setContactPhone(emailOrPhone)
        }
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        presenter.setContactName(firstName, lastName)
    }

    override fun setContactPhone(phone: String) {
        presenter.setContactPhone(phone)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        presenter.setCountryCode(countryOption)
    }
    // ---------------------------------------------------------------------------------------------

    // Dialog View
    // ---------------------------------------------------------------------------------------------

    override fun dismissWithStateLoss() {
        dismissAllowingStateLoss()
    }

    override fun showError(error: TmxTransferError?) {
        // A null error is dropped without notifying the listener.
        error?.let { tmxTransferError ->
            createTransferListener?.onTransferCreateError(tmxTransferError)
        }
    }

    override fun showErrorMessageToRetry() {
        // Only the button text changes; its enabled state is left as it was.
        binding.ticketsBtnInitiateTransfer.text =
            getString(R.string.tickets_transfer_initiate_retry)
    }

    override fun showInvalidNumberError() {
        TmxToast.showShort(context, R.string.tickets_error_invalid_number)
    }

    override fun showNeedDifferentRecipientDialog() {
        DialogUtils.showNeedDifferentRecipientDialog(
            requireContext(),
            null
        )
    }

    override fun showNumberParseError() {
        TmxToast.showShort(context, R.string.tickets_error_parse_number)
    }

    override fun showOfflineError() {
        TmxToast.showLong(context, R.string.tickets_tmx_error_view_offline_error)
    }

    /**
     * Show a progress bar or not (Showing overlay on top of the view).
     *
     * @param progress: whether to show the overlay or not.
     */
    override fun showProgress(progress: Boolean) {
        // Locks the sheet through the base class while work runs, and the clickable overlay
        // absorbs taps so the page underneath cannot be used.
        setDialogLocked(progress)
        binding.ticketsFlProgress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.ticketsResellOverlayMain.run {
            visibility = if (progress) View.VISIBLE else View.GONE
            isClickable = progress
        }
    }

    /**
     * Show the Seat Selection View (Page 1).
     *
     * @param eventTickets: TmxEventTicketsResponseBody.EventTicket
     */
    override fun showSeatSelectionFragment(eventTickets: List<EventTicket>) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.run {
            isEnabled = false
            visibility = View.VISIBLE
            setOnClickListener { clickedView: View ->
                handleSendClick(
                    this@TmxTransferDialogView, this@TmxTransferDialogView.binding, clickedView
                )
            }
        }
        // The tickets are written to a file, and the child fragment receives only the file name.
        // Both seat-selection methods use the same name, so each call overwrites the previous list
        // and the two strings must stay equal.
        PresenceSdkFileUtils.storeTicketList(
            eventTickets, "presence_sdk_tickets_for_barcode_view.ser"
        )
        val barcode = TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(
            "presence_sdk_tickets_for_barcode_view.ser",
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
            isBulkTransferEnabled
        )
        showFragment(barcode)
    }

    override fun showSeatSelectionFragmentWithPreselectedSeats(
        eventTickets: List<EventTicket>,
        selectedTickets: List<EventTicket>?,
        selectedGroupKey: String?
    ) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.run {
            isEnabled = false
            visibility = View.VISIBLE
            // With preselected seats the forward label uses handlePreselectedSeatsForwardClick,
            // which branches the same way as handleSendClick.
            setOnClickListener { clickedView: View ->
                handlePreselectedSeatsForwardClick(
                    this@TmxTransferDialogView, this@TmxTransferDialogView.binding, clickedView
                )
            }
        }
        PresenceSdkFileUtils.storeTicketList(
            eventTickets, "presence_sdk_tickets_for_barcode_view.ser"
        )
        // Preselected tickets are reduced to their ids; a null selection passes null ids.
        val barcode = TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(
            "presence_sdk_tickets_for_barcode_view.ser",
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
            selectedTickets?.getTicketIdsFromEventTickets(),
            selectedGroupKey,
            isBulkTransferEnabled
        )
        showFragment(barcode)
    }

    /**
     * Show the Send Tickets View (Page 3).
     *
     * @param firstName: first name of the recipient.
     * @param lastName: last name of the recipient.
     * @param email: email of the recipient.
     * @param phone: phone of the recipient.
     * @param selectedTickets: the tickets for transfer.
     */
    override fun showSendTicketsFragment(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        selectedTickets: List<EventTicket>?
    ) {
        // Dragging is off on this page, unlike the other two. The transfer button starts disabled
        // until the child reports a valid form through onValidationStateChanged.
        disableDragging()
        page = TransferPage.PAGE_SEND_TICKETS
        binding.ticketsBtnInitiateTransfer.run {
            visibility = View.VISIBLE
            isEnabled = false
        }
        // Back from this page goes through handleSendTicketsBackClick, which depends on the event
        // source.
        binding.ticketsTvBack.run {
            visibility = View.VISIBLE
            setOnClickListener { clickedView: View ->
                handleSendTicketsBackClick(
                    this@TmxTransferDialogView, this@TmxTransferDialogView.binding, clickedView
                )
            }
        }
        binding.ticketsTvForward.run {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_tickets))
        }

        val sendTickets = TmxSendTicketsView.getInstance(
            firstName,
            lastName,
            email,
            phone,
            selectedTickets ?: emptyList()
        )
        sendTickets.onValidationStateChanged = { isValid: Boolean ->
            setInitiateButtonEnabled(this@TmxTransferDialogView.binding, isValid)
        }
        showFragment(sendTickets)
    }

    /**
     * Show the Send To View (Page 2).
     */
    override fun showSendToFragment() {
        // Hides the count message and the transfer button; the recipient is picked inside
        // TmxSendToView, and its choices come back through the Callback methods.
        enableDragging()
        page = TransferPage.PAGE_SEND_TO
        binding.ticketsTvMessageSend.visibility = View.GONE
        binding.ticketsBtnInitiateTransfer.visibility = View.GONE
        binding.ticketsTvBack.run {
            visibility = View.VISIBLE
            setOnClickListener { clickedView: View ->
                handleSendToBackClick(this@TmxTransferDialogView, clickedView)
            }
        }
        binding.ticketsTvForward.run {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_to))
        }
        showFragment(TmxSendToView.newInstance())
    }

    /**
     * Show child fragment inside the bottom sheet.
     *
     * @param fragment: [Fragment] for showing.
     */
    private fun showFragment(fragment: Fragment) {
        // Recorded before the transaction. Because commit schedules the replace, the child may not
        // yet be attached when this returns.
        childFragment = fragment
        childFragmentManager.beginTransaction().apply {
            replace(R.id.tickets_fragments_container, fragment)
            commit()
        }
    }

    /**
     * Enable/Disable scrolling the main view of the bottom sheet. This is usually called when
     * keyboard is opened/closed.
     *
     * @param modeOn: to enable or disable scrolling on the main view of the bottom sheet.
     */
    fun scrollToBottomWithKeyboardOn(modeOn: Boolean) {
        // Acts only while the dialog has a window and the sheet's parent uses CoordinatorLayout
        // params.
        requireDialog().window?.let { window ->
            val view = requireView().parent as? ViewGroup
            (view?.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                params.topMargin = 0
                // Both margins are reset first, so turning the mode off leaves the sheet at zero
                // margins.
                params.bottomMargin = 0
                if (modeOn) {
                    // What we need is the size of the keyboard, but system does not provide it, so
                    // here what we can do is:
                    // Set top margin negative of the keyboard, set bottom the same positive value
                    // and the sheets goes up, so to be able to scroll to the bottom.
                    val keyboardSize = ((activity as? EventTicketsInterface)
                        ?.calcSoftKeyboardSize() ?: MAX_KEYBOARD_SIZE)
                    // For a keyboard size of 300, the top margin becomes -300 and the bottom 300,
                    // moving the sheet up by 300 without shrinking it. If the activity is not an
                    // EventTicketsInterface, the fallback of 100 is used.
                    params.topMargin = -keyboardSize
                    params.bottomMargin = keyboardSize
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                } else {
                    // No keyboard
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                }
                // Reassigning the params makes the parent apply the new margins.
                view?.layoutParams = params
            }
        }
    }

    /**
     * Show some snack bar messages.
     *
     * @param message: message resource id.
     */
    internal fun showMessage(@StringRes message: Int) {
        // Attaches to the window's root view rather than to the sheet's own layout.
        CustomSnackbar(layoutInflater, binding.root.rootView).showSnackbar(getString(message))
    }
    // ---------------------------------------------------------------------------------------------

    private fun createEmailPattern(): Pattern =
        Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    private fun readBulkTransferEnabled(view: TmxTransferDialogView): Boolean =
        view.requireArguments().getBoolean("bulk_transfer_enabled")

    private fun createModel(view: TmxTransferDialogView): TmxTransferDialogModel =
        TmxTransferDialogModel(
            view.requireContext(),
            view.emailPattern,
            view.requestQueue,
            view.tickets,
            view.transferDetailsRepo,
            view.userInfoManager,
        )

    /**
     * Uses the typed getSerializable on API 33 and later and the deprecated form before that. A
     * missing key, or a value that is not a list, yields an empty list, and toList returns a new
     * list rather than the one held in the arguments.
     */
    private fun readTickets(view: TmxTransferDialogView): List<EventTicket> {
        val arguments = view.requireArguments()
        val tickets: List<EventTicket>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("UNCHECKED_CAST")
            (arguments.getSerializable("event_tickets", ArrayList::class.java) as? List<EventTicket>)?.toList()
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            (arguments.getSerializable("event_tickets") as? List<EventTicket>)?.toList()
        }
        return tickets ?: emptyList()
    }

    /**
     * The presenter reaches tickets, contacts and network helpers only through the model.
     */
    private fun createPresenter(view: TmxTransferDialogView): TmxTransferDialogPresenter =
        TmxTransferDialogPresenter(view.model)

    /**
     * A shared singleton queue, so requests from this sheet go through the same queue as other
     * callers.
     */
    private fun getSharedRequestQueue(): TmxNetworkRequestQueue =
        TmxNetworkRequestQueue.getInstance()

    private fun createTransferDetailsRepo(view: TmxTransferDialogView): TmxTransferDetailsRepoImpl =
        TmxTransferDetailsRepoImpl(
            view.userInfoManager,
            view.tokenManager
        )

    private fun handleSendTicketsBackClick(
        view: TmxTransferDialogView,
        binding: TicketsFragmentBaseBottomSheetBinding,
        @Suppress("UNUSED_PARAMETER") clickedView: View
    ) {
        // For a MICROFLEX source, back returns straight to seat selection and hides the transfer
        // button. Any other source, or no selected ticket, calls nextScreen, the same presenter
        // step as the forward label.
        if (view.eventSource == EventSource.MICROFLEX) {
            binding.ticketsBtnInitiateTransfer.visibility = View.GONE
            view.presenter.backToSeatsTapped()
        } else {
            view.nextScreen()
        }
    }

    private fun handleBackToSeatsClick(
        view: TmxTransferDialogView,
        @Suppress("UNUSED_PARAMETER") clickedView: View
    ) {
        view.presenter.backToSeatsTapped()
    }

    private fun handleSendToBackClick(
        view: TmxTransferDialogView,
        @Suppress("UNUSED_PARAMETER") clickedView: View
    ) {
        view.presenter.backToSeatsTapped()
    }

    private fun handleSendClick(
        view: TmxTransferDialogView,
        binding: TicketsFragmentBaseBottomSheetBinding,
        @Suppress("UNUSED_PARAMETER") clickedView: View
    ) {
        // For MICROFLEX tickets, contact details are cleared and recipient entry starts directly,
        // without sendToTapped. Other sources, including a null eventSource, go through
        // sendToTapped.
        if (view.eventSource == EventSource.MICROFLEX) {
            binding.ticketsTvMessageSend.visibility = View.GONE
            view.resetContactDetails()
            view.onEnterRecipientSelected()
        } else {
            view.nextScreen()
        }
    }

    private fun handlePreselectedSeatsForwardClick(
        view: TmxTransferDialogView,
        binding: TicketsFragmentBaseBottomSheetBinding,
        @Suppress("UNUSED_PARAMETER") clickedView: View
    ) {
        if (view.eventSource == EventSource.MICROFLEX) {
            binding.ticketsTvMessageSend.visibility = View.GONE
            view.resetContactDetails()
            view.onEnterRecipientSelected()
        } else {
            view.nextScreen()
        }
    }

    private fun handleTransferClick(
        view: TmxTransferDialogView,
        @Suppress("UNUSED_PARAMETER") clickedView: View
    ) {
        // Taps on any page other than send-tickets are ignored.
        val sendTickets = view.childFragment as? TmxSendTicketsView ?: return

        // Connectivity and form validity are sampled at tap time and passed with the listener. The
        // presenter call runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
        view.lifecycleScope.launch {
            view.presenter.onTransferClicked(
                TmxNetworkUtil.isDeviceConnected(),
                sendTickets.isFormInputValid(),
                view.createTransferListener
            )
        }
    }

    /**
     * Returning true consumes the back press on pages 2 and 3 so the dialog stays open; on page 1,
     * or before any page is shown, the dialog handles it.
     */
    private fun handleBackKey(
        view: TmxTransferDialogView,
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
        // Consume the back key while on Page 2 or 3.
        view.page == TransferPage.PAGE_SEND_TO || view.page == TransferPage.PAGE_SEND_TICKETS
    } else {
        // Let the dialog handle other key events
        false
    }
}
