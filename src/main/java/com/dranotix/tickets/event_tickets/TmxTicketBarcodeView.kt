/*
 * Shows one event ticket's entry screen as a fragment: the barcode or secure-entry token, section,
 * row and seat, holder details, delivery method and wallet buttons. newInstance writes the ticket
 * and a boolean flag into the arguments bundle, and lazy properties read them back to build the
 * model and the presenter. Once the view exists, the presenter is given this fragment through
 * setView and started inside lifecycleScope; the overriding methods are the
 * TmxTicketBarcodeContract.View callbacks it can call, and most of them inflate a sub-layout into
 * the single ticketsFlBarcodeWrapper container. The binding exists only between onCreateView and
 * onDestroyView, and the wallet-button methods act only after displaySecuredEntryView has stored
 * calriVexBinding.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.dranotix.presence.RetVersion
import com.dranotix.presence.CalriVexFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsFragmentTicketWithDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewAssignBarcodeBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeDeliveryOptionBinding
import com.dranotix.tickets.databinding.TicketsViewBarcodeSeatDataBinding
import com.dranotix.tickets.databinding.TicketsViewCalriVexBinding
import com.dranotix.tickets.databinding.TicketsViewSuperbowlTicketBinding
import com.dranotix.tickets.databinding.TicketsViewTicketDelayedBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.event_tickets.addtowalletsheet.showAddToWalletBottomSheet
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TmxWebUriHelper
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Holds no ticket data of its own beyond the arguments bundle, so a recreated fragment rebuilds
 * the model and presenter from the same bundle; the only extra state is the sub-bindings and
 * firstTimeOpen.
 */
internal class TmxTicketBarcodeView : Fragment(), TicketsSdkKoinComponent, TmxTicketBarcodeContract.View {
    companion object {
        private const val BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY = "barcode_view_event_ticket_bundle_key"
        private const val BARCODE_VIEW_ALTERNATE_DEPENDENT_MESSAGE_BUNDLE_KEY =
            "barcode_view_alternate_dependent_message_bundle_key"

        /**
         * This is the only place the arguments are written. A fragment created with the bare
         * constructor has null arguments, and the first read of eventTicket then throws
         * IllegalArgumentException.
         */
        fun newInstance(
            ticket: EventTicket,
            alternateDependentMessage: Boolean
        ): TmxTicketBarcodeView = TmxTicketBarcodeView().apply {
            arguments = Bundle().apply {
                // putSerializable needs EventTicket to be Serializable, and the ticket is restored
                // as a copy wherever the bundle is read back.
                putSerializable(
                    BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY,
                    ticket
                )
                putBoolean(BARCODE_VIEW_ALTERNATE_DEPENDENT_MESSAGE_BUNDLE_KEY, alternateDependentMessage)
            }
        }
    }

    private var _binding: TicketsFragmentTicketWithDeliveryOptionBinding? = null
    /**
     * Non-null access to _binding, so it may be read only between onCreateView and onDestroyView;
     * any read outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!
    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    /**
     * From API 33 the typed getSerializable overload is used; older versions cast with as?, so a
     * value of another type becomes null, and requireNotNull then fails with the given message.
     */
    private val eventTicket by lazy {
        requireNotNull(
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY, EventTicket::class.java)
                } else {
                    args.getSerializable(BARCODE_VIEW_EVENT_TICKET_BUNDLE_KEY) as? EventTicket
                }
            },
            lazyMessage = { "barcode ticket cannot be null" }
        )
    }

    /**
     * getBoolean falls back to false when the key is missing, so this throws only when arguments
     * itself is null.
     */
    private val alternateDependentMessage: Boolean by lazy {
        requireNotNull(
            arguments?.getBoolean(BARCODE_VIEW_ALTERNATE_DEPENDENT_MESSAGE_BUNDLE_KEY, false)
        )
    }

    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance()
    }

    private val proxyAnalyticsApi: AnalyticsApi by lazy {
        TmxProxyAnalyticsApi.getInstance()
    }

    /**
     * Built on first use, which happens while the presenter is constructed, so the argument reads
     * above run at that moment.
     */
    private val model: TmxTicketBarcodeModel by lazy {
        TmxTicketBarcodeModel(eventTicket, alternateDependentMessage)
    }
    private val addToWalletSheetProps: AddToWalletSheetProps by inject()
    private val psdkBridge: PSDKBridge by inject()

    /**
     * First accessed from onCreate through sendRenderBarcodeToAnalytics, so the presenter, model
     * and argument reads all happen there, before any view exists.
     */
    private val mPresenter: TmxTicketBarcodePresenter by lazy {
        // The label getters are computed on every read. The default ones call getString, which
        // needs the fragment attached to a context. A null seatInfoLabel becomes an empty string.
        TmxTicketBarcodePresenter(model, configManager, object : SeatSupressionLabels {
            override val displayRowLabel: String get() = getDisplayTextForLabel(model.eventTicket.mRowLabel)

            override val displaySeatLabel: String get() = model.eventTicket.seatInfoLabel.orEmpty()

            override val displaySectionLabel: String get() = getDisplayTextForLabel(model.eventTicket.mSectionLabel)

            override val defaultRowLabel: String get() = getString(R.string.tickets_row_label)

            override val defaultSeatLabel: String get() = getString(R.string.tickets_seat_label)

            override val defaultSectionLabel: String get() = getString(R.string.tickets_section_label)

            override val generalAdmission: String get() = getString(R.string.tickets_general_admission_label)
        }, psdkBridge, addToWalletSheetProps)
    }
    /**
     * Each sub-binding is reassigned whenever its display method runs. Outside those methods only
     * calriVexBinding is read again, by the wallet-button methods.
     */
    private var superBowlBinding: TicketsViewSuperbowlTicketBinding? = null
    private var ticketDeliveryWrapperBinding: TicketsViewBarcodeDeliveryOptionBinding? = null
    private var ticketsDelayedBinding: TicketsViewTicketDelayedBinding? = null
    private var assignBinding: TicketsViewAssignBarcodeBinding? = null
    private var calriVexBinding: TicketsViewCalriVexBinding? = null
    /**
     * Stays true until the first onStop. Example: create then resume sends one render event with
     * true from onCreate; a later stop and resume sends a second one with false.
     */
    private var firstTimeOpen = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TicketsFragmentTicketWithDeliveryOptionBinding
            .inflate(inflater, container, false)
            .also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This coroutine follows the fragment's lifecycle, not the view's, so it is cancelled at
        // onDestroy and not at onDestroyView.
        lifecycleScope.launch {
            with(mPresenter) {
                // setView comes before start, so any callback the presenter makes during start
                // already has this view.
                setView(this@TmxTicketBarcodeView)
                // Connectivity is sampled once here; the wallet buttons check it again on each
                // click.
                start(TmxNetworkUtil.isDeviceConnected(), requireContext())
                handleLiveNationColorization()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding the
        // destroyed hierarchy. The sub-bindings are not cleared here.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, whose render event onCreate has already sent with isFirstTime =
        // true.
        if (!firstTimeOpen) {
            sendRenderBarcodeToAnalytics(false)
        }
    }

    override fun onStop() {
        super.onStop()
        firstTimeOpen = false
    }

    override fun applyLiveNationColorization(
        backgroundColor: String?,
        labelColor: String?,
        foregroundColor: String?
    ) {
        // Each of the three colors is parsed on its own. A group whose color fails to parse keeps
        // the colors it already has.
        binding.run {
            val parsedTextColor = getBrandingColorParsed(foregroundColor)
            val parsedLabelColor = getBrandingColorParsed(labelColor)
            val parsedBackgroundColor = getBrandingColorParsed(backgroundColor)

            if (parsedBackgroundColor != null) {
                ticketsClBarcode.setBackgroundColor(parsedBackgroundColor)
            }
            if (parsedTextColor != null) {
                ticketsTvTicketBarcodeGate.setTextColor(parsedTextColor)
                ticketsTvValueSectionBarcode.setTextColor(parsedTextColor)
                ticketsTvValueRowBarcode.setTextColor(parsedTextColor)
                ticketsTvValueSeatBarcode.setTextColor(parsedTextColor)
            }
            if (parsedLabelColor != null) {
                ticketsTitleLeftBar.setTextColor(parsedLabelColor)
                ticketsTitleCenterBar.setTextColor(parsedLabelColor)
                ticketsTitleRightBar.setTextColor(parsedLabelColor)
                ticketsTvSeatType.setTextColor(parsedLabelColor)
                ticketsTvVipText.setTextColor(parsedLabelColor)
                ticketsGeneralAdmissionLabel.setTextColor(parsedLabelColor)
            }
        }
    }

    /**
     * Color.parseColor throws for null, unknown names and malformed hex. Every failure becomes
     * null, so every parsed color, opaque white (-1) included, is applied.
     */
    private fun getBrandingColorParsed(color: String?): Int? = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }

    override fun disableScreenCapture() {
        // The flag is set on the whole activity window, so it covers every screen of that
        // activity; nothing in this class clears it. With no activity, the call does nothing.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun presentAddingToWalletSheet() {
        // The sheet is anchored to ticketsClBarcode. The first lambda adds all tickets to the
        // wallet and the second starts the assign flow, both through the presenter.
        binding.ticketsClBarcode.showAddToWalletBottomSheet(
            { mPresenter.addAllTicketsToWallet() },
            { mPresenter.startAssignFlow() }
        )
    }

    /**
     * The with block ends in an assignment, so the method returns Unit, as the contract expects.
     */
    override fun showProgress(isLoading: Boolean) = with(binding) {
        ticketsProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun displayAndroidPay(url: String, eventId: String?) {
        // If no app handles the URL, startActivity throws ActivityNotFoundException and the wallet
        // tracking below is skipped. Tracking needs a non-null eventId.
        val netIntent = Intent(Intent.ACTION_VIEW)
        netIntent.data = Uri.parse(url)
        startActivity(netIntent)
        eventId?.let { proxyAnalyticsApi.trackWallet(it) }
    }

    override fun displayGoogleWallet(url: String, ticket: EventTicket?) {
        // Both the activity lookup and the ticket must be non-null; otherwise nothing happens, and
        // no analytics are sent.
        if (requireContext().getActivity() != null && ticket != null) {
            // The ticket id is sent before the tab opens; a null id is sent as an empty string.
            TicketGoogleBinding.handler.sendTicketId(ticket.mTicketId.orEmpty())
            GoogleSignInClient().openTab(requireActivity())
            ticket.mEventId?.let { proxyAnalyticsApi.trackWallet(it) }
        }
    }

    override fun updateTickets(eventTicket: EventTicket) {
        // requireContext runs inside the coroutine, so it throws if the fragment has been detached
        // by the time the coroutine runs.
        lifecycleScope.launch {
            mPresenter.updateTickets(eventTicket, requireContext())
        }
    }

    override fun displaySuperBowlTicket(
        section: String?,
        row: String?,
        seat: String?,
        delivery: Delivery?
    ) {
        // Hides the ticket info wrapper and shows the inflated layout in its place.
        with(binding) {
            ticketsClTicketInfoWrapper.visibility = View.GONE
            ticketsFlBarcodeWrapper.apply {
                // The layout is inflated against the wrapper for its layout params but attached by
                // addView, so each call appends one more copy.
                superBowlBinding = TicketsViewSuperbowlTicketBinding.inflate(
                    LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false
                ).apply {
                    sectionRowSeatView.run {
                        ticketsDescRightBarSection.text = section
                        ticketsDescCenterBarRow.text = row
                        ticketsDescLeftBarSeat.text = seat
                        ticketsSeatType.visibility = View.GONE
                    }
                    // With a null delivery, the location labels keep whatever text the layout
                    // gives them.
                    delivery?.run {
                        ticketsTicketViewSuperbowlLocationLabel.text = descriptionLine1.orEmpty()
                        ticketsTicketViewSuperbowlLocation.text = descriptionLine2.orEmpty()
                    }
                    addView(root)
                }
            }
        }
    }

    override fun displayDeliverableTicket(deliveryServiceType: String?, isNFCSegmentType: Boolean) {
        // A null type adds nothing. Matching ignores case, so "mail" takes the MAIL branch. An
        // unmatched type still inflates and adds the layout, with its texts and image unchanged.
        deliveryServiceType?.let { deliveryTypeName ->
            binding.ticketsFlBarcodeWrapper.apply {
                ticketDeliveryWrapperBinding = TicketsViewBarcodeDeliveryOptionBinding.inflate(
                    LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false
                ).apply {
                    when {
                        deliveryTypeName.equals("CREDITCARD", true) -> {
                            ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_credit_card)
                            ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_credit_card)
                            ticketsIvNonMobileDelivery.apply {
                                setImageResource(R.drawable.tickets_credit_card_delivery_page)
                                // The tag records which drawable was set, because the ImageView
                                // itself keeps only the Drawable. The same holds in each branch.
                                tag = R.drawable.tickets_credit_card_delivery_page
                            }
                        }
                        deliveryTypeName.equals("BOXOFFICE", true) -> {
                            getBoxOfficePickupInfoByMarketplace(
                                ticketsTvNonMobileDeliveryName,
                                ticketsTvNonMobileDeliveryDescription
                            )
                            ticketsIvNonMobileDelivery.apply {
                                setImageResource(R.drawable.tickets_pickup_info_delivery_page)
                                tag = R.drawable.tickets_pickup_info_delivery_page
                            }
                        }
                        deliveryTypeName.equals("PRINTER", true) -> {
                            ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_print_at_home)
                            ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_print_at_home)
                            ticketsIvNonMobileDelivery.apply {
                                setImageResource(R.drawable.tickets_print_at_home_delivery_page)
                                tag = R.drawable.tickets_print_at_home_delivery_page
                            }
                        }
                        deliveryTypeName.equals("MAIL", true) -> {
                            ticketsTvNonMobileDeliveryName.setText(R.string.tickets_delivery_type_name_mail)
                            ticketsTvNonMobileDeliveryDescription.setText(R.string.tickets_delivery_type_description_mail)
                            ticketsIvNonMobileDelivery.apply {
                                setImageResource(R.drawable.tickets_sent_by_mail_icon)
                                tag = R.drawable.tickets_sent_by_mail_icon
                            }
                        }
                    }
                    addView(root)
                }
            }
        }
    }

    private fun getBoxOfficePickupInfoByMarketplace(
        mTvDeliveryTypeName: TextView,
        mTvDeliveryTypeDescription: TextView
    ) {
        // Title and description use the same isMx() check, so they always switch between the _mx
        // and default strings together.
        val titleRes =
            if (configManager.isMx()) {
                R.string.tickets_delivery_type_name_pickup_info_mx
            } else {
                R.string.tickets_delivery_type_name_pickup_info
            }

        val descriptionRes =
            if (configManager.isMx()) {
                R.string.tickets_delivery_type_description_pickup_info_mx
            } else {
                R.string.tickets_delivery_type_description_pickup_info
            }

        mTvDeliveryTypeName.setText(titleRes)
        mTvDeliveryTypeDescription.setText(descriptionRes)
    }

    override fun displayTicketHeading(headingText: String?) {
        with(binding) {
            if (headingText.isNullOrEmpty()) {
                // INVISIBLE keeps the heading's space in the layout, so the views around it do not
                // shift when there is no heading.
                ticketsTvVipText.visibility = View.INVISIBLE
            } else {
                ticketsTvVipText.text = headingText
                ticketsTvVipText.visibility = View.VISIBLE
            }
        }
    }

    override fun displaySeatRestrictions(seatData: List<TMXSeatData.SeatRestriction>?) {
        with(binding) {
            // The container becomes visible even for a null or empty list, and each call appends
            // rows to what is already there.
            ticketsSeatData.visibility = View.VISIBLE
            // Destructuring uses the restriction's first two components. A non-empty label is
            // upper-cased in the default locale and formatted into the placeholder, so "access"
            // becomes the placeholder filled with "ACCESS".
            seatData?.forEach { (label, value) ->
                val dataView = if (label.isNotEmpty()) {
                    composeSeatDataView(
                        getString(
                            R.string.tickets_seat_label_placeholder,
                            label.uppercase(Locale.getDefault())
                        ),
                        value
                    )
                } else {
                    composeSeatDataViewWithoutLabel(value)
                }
                ticketsSeatData.addView(dataView)
            }
        }
    }

    override fun displayCustomerName(customerName: String?) = with(binding) {
        ticketsSeatData.visibility = View.VISIBLE
        // The label is built from the same placeholder string with String.format instead of
        // getString with arguments, so it uses the default locale for formatting.
        val customerNameView = composeSeatDataView(
            label = String.format(getString(R.string.tickets_seat_label_placeholder), resources.getString(R.string.tickets_seat_ticket_holder)),
            value = customerName
        ).apply {
            // Start padding is tickets_text_margin, top and bottom are tickets_seat_value_height,
            // and end padding is zero, which separates the holder row from the restriction rows.
            setPadding(
                resources.getDimensionPixelSize(R.dimen.tickets_text_margin),
                resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height),
                0,
                resources.getDimensionPixelSize(R.dimen.tickets_seat_value_height)
            )
        }
        ticketsSeatData.addView(customerNameView)
    }

    override fun displayCustomerReferenceNumber(customerId: String?) = with(binding) {
        // The view is shown even when customerId is null, leaving it with empty text.
        ticketsTvCustomerReferenceNumber.visibility = View.VISIBLE
        ticketsTvCustomerReferenceNumber.text = customerId
    }

    override fun displayEntryGate(entryGate: String?) = with(binding) {
        // Only the text changes here; the gate view's visibility is left as it is.
        ticketsTvTicketBarcodeGate.text = entryGate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the first use of mPresenter, and its construction from
        // the arguments, happens here.
        sendRenderBarcodeToAnalytics(true)
    }

    override fun displayGoogleWalletButton(isVisible: Boolean) {
        // No-op until displaySecuredEntryView has inflated calriVexBinding, so that call has to
        // come first.
        calriVexBinding?.run {
            ticketsBtnSaveToGoogleWallet.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                // The listener is attached only when the button is visible. Connectivity is
                // checked on every click; when offline, the dialog is shown and neither the
                // analytics event nor the presenter call happens.
                ticketsBtnSaveToGoogleWallet.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        // The initiate event carries eventTicket.eventId, put into the bundle even
                        // if it is null, and is sent before the presenter handles the click.
                        UserAnalyticsDelegate
                            .handler
                            .sendAnalyticsEvent(
                                UserAnalyticsDelegate.AnalyticsData(
                                    UserAnalyticsActions.Action.ACTION_ADD_TO_WALLET_INITIATE.actionName,
                                    Bundle().also { it.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventTicket.eventId) }
                                )
                            )
                        mPresenter.saveToGoogleWalletClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    override fun displaySaveToPhoneButton(isVisible: Boolean) {
        calriVexBinding?.run {
            // Same pattern as the Google Wallet button, without the initiate analytics event.
            ticketsBtnSaveToAndroidPay.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                ticketsBtnSaveToAndroidPay.setOnClickListener {
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        mPresenter.saveToAndroidPayClicked()
                    } else {
                        showNoInternetDialog()
                    }
                }
            }
        }
    }

    override fun startAssign() {
        // finish() only schedules the activity's end, so navigateToAssign still runs afterwards.
        // With no activity, only the navigation runs.
        activity?.finish()
        senderNavigationManager.navigateToAssign()
    }

    override fun displaySecuredEntryView(
        secureTokenOrBarcode: String?,
        isThirdParty: Boolean,
        retVersion: RetVersion
    ) {
        with(binding) {
            ticketsFlBarcodeWrapper.apply {
                calriVexBinding = TicketsViewCalriVexBinding.inflate(
                    LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false
                ).run {
                    // The root is attached first, so the container with
                    // tickets_secure_entry_view_container is in the hierarchy before the fragment
                    // transaction refers to it.
                    addView(root)
                    // A null token shows the null-entry message instead of a CalriVexFragment.
                    if (secureTokenOrBarcode != null) {
                        ticketsCalriVexNullMessage.visibility = View.GONE
                        ticketsCalriVexViewContainer.visibility = View.VISIBLE

                        // allowEmptyAssertion is read from configManager at the time of this call.
                        val securedTokenData = CalriVexFragment.TokenData(
                            token = secureTokenOrBarcode,
                            isThirdParty = isThirdParty,
                            retVersion = retVersion,
                            allowEmptyAssertion = configManager.allowEmptyAssertion
                        )
                        val contentDescription = resources.getString(R.string.tickets_screenshot_subtitle_text)
                        val calriVexFragment = CalriVexFragment.newInstance(
                            securedTokenData,
                            contentDescription,
                            null,
                            true
                        )

                        // commit is asynchronous, so the child fragment appears after this method
                        // returns. replace means a second call swaps the child fragment instead of
                        // stacking a new one, although the container layout itself is appended
                        // again.
                        childFragmentManager.commit {
                            replace(
                                R.id.tickets_secure_entry_view_container,
                                calriVexFragment
                            )
                        }
                        // The container gets the same content description that was passed to the
                        // fragment.
                        ticketsCalriVexViewContainer.contentDescription = getString(R.string.tickets_screenshot_subtitle_text)
                    } else {
                        ticketsCalriVexNullMessage.visibility = View.VISIBLE
                        ticketsCalriVexViewContainer.visibility = View.GONE
                    }
                    // run returns the binding itself, so calriVexBinding stays set for the
                    // wallet button methods.
                    this
                }
            }
        }
    }

    override fun displayAssignTicket(ticket: TicketPreviewUI?, barcodeUrl: String?) {
        with(binding) {
            ticketsFlBarcodeWrapper.apply {

                // Like the other display methods, this appends a new layout to the wrapper on each
                // call.
                assignBinding = TicketsViewAssignBarcodeBinding.inflate(
                    LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false
                )
                // setting color
                assignBinding?.ticketsBtnAssignViewEntryDetails?.setBackgroundColor(
                    TicketsSDKSingleton.getClientColors().primary.toArgb()
                )

                // The title is the assign string alone, or "<assign string> - <barcodeTitle>" when
                // the title is non-empty; a null ticket gives the assign string alone.
                val assignTicketTitle = StringBuilder().apply {
                    append(getString(R.string.tickets_assign_your_ticket))
                    if (!ticket?.barcodeTitle.isNullOrEmpty()) {
                        append(" - ")
                        append(ticket?.barcodeTitle)
                    }
                }.toString()
                assignBinding?.ticketsTvAssignBarcodeTitle?.text = assignTicketTitle
                // The message is shown only for a non-empty subtitle, otherwise it is GONE, so a
                // null ticket hides it.
                if (!ticket?.subtitle.isNullOrEmpty()) {
                    assignBinding?.ticketsTvAssignBarcodeMessage?.apply {
                        visibility = View.VISIBLE
                        text = ticket?.subtitle
                    }
                } else {
                    assignBinding?.ticketsTvAssignBarcodeMessage?.visibility = View.GONE
                }
                assignBinding?.ticketsBtnAssignViewEntryDetails?.setOnClickListener {
                    // With a null barcodeUrl the button stays clickable but does nothing.
                    barcodeUrl?.let {
                        startActivity(
                            TmxWebUriHelper.openWebUriWebView(requireContext(), it)
                        )
                    }
                }
                assignBinding?.root?.let { addView(it) }
            }
        }
    }

    override fun displaySeatSupressionViews(data: SeatSupression?) {
        with(binding) {
            // The full-width banner is decided first and applies whichever branch runs below.
            ticketsTvSeatType.visibility =
                if (data?.specialCase?.showGAFullWidthBanner == true) View.VISIBLE else View.GONE

            // The inner let ends in an assignment and so yields Unit when
            // sectionAsGATitleForBarcode is set, and null otherwise. The fallback after ?:
            // therefore runs when data, specialCase or sectionAsGATitleForBarcode is null.
            data?.specialCase?.let { specialCase ->
                specialCase.sectionAsGATitleForBarcode?.let { sectionAsGATitle ->
                    setupView(ticketsTitleLeftBar, sectionAsGATitle.title)
                    setupView(ticketsTvValueSectionBarcode, sectionAsGATitle.value)

                    // In the section-as-GA case only the left title and the section value stay;
                    // row, seat, their titles and the side label are hidden.
                    ticketsGeneralAdmissionLabel.visibility = View.GONE
                    ticketsTitleCenterBar.visibility = View.GONE
                    ticketsTvValueRowBarcode.visibility = View.GONE
                    ticketsTitleRightBar.visibility = View.GONE
                    ticketsTvValueSeatBarcode.visibility = View.GONE
                }
            } ?: apply {
                // The side banner is VISIBLE only when showGASideBanner is true. A null
                // specialCase makes it INVISIBLE, which keeps its space.
                ticketsGeneralAdmissionLabel.visibility =
                    if (data?.specialCase?.showGASideBanner == true) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }

                // Each title and value goes through setupView, so a null part hides its view and
                // an empty part only blanks it.
                setupView(ticketsTitleLeftBar, data?.section?.title)
                setupView(ticketsTvValueSectionBarcode, data?.section?.value)
                setupView(ticketsTitleCenterBar, data?.row?.title)
                setupView(ticketsTvValueRowBarcode, data?.row?.value)
                setupView(ticketsTitleRightBar, data?.seat?.title)
                setupView(ticketsTvValueSeatBarcode, data?.seat?.value)
            }
        }
    }

    /**
     * Three states: null gives GONE and frees the space, an empty string gives INVISIBLE and keeps
     * it, and any other value is shown. In the first two cases the previous text stays in the
     * view.
     */
    private fun setupView(
        tv: TextView,
        value: String?
    ) {
        when {
            value == null -> tv.visibility = View.GONE
            value.isEmpty() -> tv.visibility = View.INVISIBLE
            else -> {
                tv.visibility = View.VISIBLE
                tv.text = value
            }
        }
    }

    override fun displayDelayedTicket() {
        binding.ticketsFlBarcodeWrapper.apply {
            // The delayed layout is appended as it is inflated; no ticket data is bound to it.
            ticketsDelayedBinding = TicketsViewTicketDelayedBinding.inflate(
                LayoutInflater.from(this@TmxTicketBarcodeView.context), this, false
            )
            ticketsDelayedBinding?.run { addView(root) }
        }
    }

    override fun showNoInternetDialog() {
        // Without an activity no dialog is shown. The OK button only dismisses the dialog.
        activity?.let { safeActivity ->
            AlertDialog.Builder(safeActivity, R.style.TMTicketsBrandingColorDialogStyle).also { builder ->
                builder.setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
                builder.setPositiveButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }

                builder.show()
            }
        }
    }

    private fun sendRenderBarcodeToAnalytics(isFirstTime: Boolean) {
        // The ticket and event ids are read from the presenter at every call; the call from
        // onCreate is what first constructs it.
        proxyAnalyticsApi.renderBarcode(isFirstTime, mPresenter.getTicketId(), mPresenter.getEventId())
    }

    override fun isAppSupportingColorization(): Boolean =
        CommonUtils.checkIfLnApp(context) || CommonUtils.checkIfTmApp(context)

    private fun composeSeatDataView(label: String?, value: String?): View =
        TicketsViewBarcodeSeatDataBinding.inflate(
            layoutInflater,
            null,
            false
        ).run {
            ticketsSeatDataLabel.text = label
            ticketsSeatDataValue.text = value
            root
        }

    private fun composeSeatDataViewWithoutLabel(value: String?): View =
        TicketsViewBarcodeSeatDataBinding.inflate(
            layoutInflater,
            null,
            false
        ).run {
            // The label is GONE, not just empty, so the value takes the label's space.
            ticketsSeatDataLabel.visibility = View.GONE
            ticketsSeatDataValue.text = value
            root
        }
}
