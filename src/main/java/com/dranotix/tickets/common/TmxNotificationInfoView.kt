/*
 * Fills one shared error layout with the image, texts, links and button that fit a single
 * NotificationInfoState read from the fragment arguments. onCreateView inflates the binding,
 * installs a custom action-bar view, keeps its title view, and caches the mobile-transfer flag,
 * status code and description. onViewCreated reads the state again and branches on it, building
 * tappable text through modifySpannableString and the help-center URL helpers. The retry button
 * passes the current state to retryCallback, and the returned AfterAction decides whether nothing
 * happens, the parent is asked to reset its events fragment, or the user is signed out. Both
 * lifecycle methods read the arguments, so they must be set through newInstance before the
 * fragment is attached.
 */
package com.dranotix.tickets.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentErrorViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CountryHelper

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Shows an error or third-party ticket information screen depending on the [NotificationInfoState]
 * passed in the arguments.
 */
internal class TmxNotificationInfoView : Fragment(), TicketsSdkKoinComponent {
    /**
     * Result of retryCallback that tells the retry click handler what to do next: NONE leaves the
     * progress indicator showing, REPLACE_WITH_EVENTS_FRAGMENT posts a fragment result to the
     * parent, and SIGN_OUT clears the cache and logs out.
     */
    enum class AfterAction {
        NONE,
        REPLACE_WITH_EVENTS_FRAGMENT,
        SIGN_OUT
    }

    /**
     * Screen variant stored in the arguments under NOTIFICATION_INFO_STATE; onViewCreated has one
     * branch per value except UNKNOWN, which, like a null state, falls into the empty else branch
     * and leaves the layout's defaults untouched.
     */
    enum class NotificationInfoState {
        OFFLINE_ERROR,
        TOO_MANY_REQUESTS_ERROR, GENERIC_ERROR,
        VOIDED_ORDER_ERROR,
        PAST_EVENT_EMPTY_TICKET,
        RESALE_LIST_PRICE_INFO,
        DUAL_LOGIN_ERROR_FATAL,
        DUAL_LOGIN_ERROR_APIGEE,
        DUAL_LOGIN_ERROR_JS,
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        NON_USER_INFO_ERROR,
        UNKNOWN
    }

    /**
     * Set only inside the action-bar block of onCreateView, so it stays false when the host
     * activity has no support action bar; the three third-party branches use it to pick their
     * mobile-transfer text and back icon.
     */
    private var mIsMobileTransfer = false
    /**
     * Starts as UNKNOWN but is replaced with null in onCreateView when there are no arguments; the
     * retry callback receives whatever value it holds when the button is clicked.
     */
    private var mNotificationInfoState: NotificationInfoState? = NotificationInfoState.UNKNOWN
    private var _binding: TicketsFragmentErrorViewBinding? = null

    /**
     * Throws until onCreateView assigns _binding, so every view getter below is only usable from
     * onCreateView onward.
     */
    private val binding get() = _binding!!

    private val errorStateImageView get() = binding.ticketsIvErrorState
    private val tooManyRequestsErrorStateImageView get() = binding.ticketsIvTooManyRequestsErrorState
    private val mBtnRetry get() = binding.ticketsBtnRetry
    private val mRetryProgress get() = binding.ticketsRetryProgress
    private val mTvErrorMessage get() = binding.ticketsTvErrorMessage
    private val mTvErrorDetails get() = binding.ticketsTvErrorDetails
    private val mTvStatusCode get() = binding.ticketsTvStatusCodeId

    /**
     * Set by the host; it gets the current state on each retry click and must return
     * synchronously, because its AfterAction is acted on right away in the click handler.
     */
    var retryCallback: ((NotificationInfoState?) -> AfterAction)? = null

    /**
     * Title view of the custom action bar; it stays null when there is no support action bar, so
     * every titleView?. call is then a no-op.
     */
    private var titleView: TextView? = null

    /**
     * Zero from the arguments is stored as null, so the GENERIC_ERROR branch writes status text
     * only for a nonzero code.
     */
    private var statusCode: Int? = null
    private var description: String? = null

    /**
     * Empties the app cache directory before sign-out; any exception is swallowed so that a failed
     * delete does not stop the logout that follows.
     */
    private fun clearAppCache() {
        try {
            requireContext().cacheDir?.deleteRecursively()
        } catch (e: Exception) {
        }
    }

    /**
     * Requires linkText to occur in builder, and only its first occurrence is linked; the span
     * covers the same indices before and after the replace.
     */
    private fun addSpannableWithUrl(builder: SpannableStringBuilder, linkText: String, url: String) {
        val startIndex = builder.toString().indexOf(linkText)
        val endIndex = startIndex + linkText.length

        // Swapping each underscore for a space keeps the length the same, so endIndex stays valid:
        // "Help_Center" at index 10 becomes "Help Center" and the span still runs from 10 to 21.
        builder.replace(startIndex, endIndex, linkText.replace("_", " "))
        builder.setSpan(object : URLSpan(url) {
            // Drops the default underline while keeping the link colour and click behaviour that
            // URLSpan provides.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns one of two help-center bases depending on isCurrentUserCanadian; callers either use
     * it as is or append a lang query parameter.
     */
    private fun getTicketNotificationHelpCenterUrl(source: EventSource?): String {
        return if (isCurrentUserCanadian(source)) {
            "https://help.vendor-ca.example/s/article/resale?language=FR"
        } else {
            "https://help.vendor.example/s/article/resale"
        }
    }

    private fun isCurrentUserCanadian(source: EventSource?): Boolean {
        // A result of -1 falls back to the device default locale's country (compared ignoring
        // case), 1 means Canadian, and every other value means not Canadian.
        return when (CountryHelper.isCountryMatches(context, "CA", source)) {
            -1 -> Locale.getDefault().country.equals("CA", true)
            1 -> true
            else -> false
        }
    }


    /**
     * Applies each text-to-URL pair to builder; map order decides the order in which the spans are
     * added. URLs starting with http: or https: become plain URL spans, app: URLs become click
     * handlers, and any other URL leaves its text unlinked.
     */
    private fun modifySpannableString(builder: SpannableStringBuilder, linkUrlPairs: Map<String, String>) {
        linkUrlPairs.forEach { (text, url) ->
            when {
                url.startsWith(LINK_PREFIX_HTTP) || url.startsWith(LINK_PREFIX_HTTPS) -> addSpannableWithUrl(builder, text, url)
                url.startsWith(LINK_PREFIX_APP) -> {
                    // Removes the four-character app: prefix, so "app:com.example.reader" yields
                    // the package name "com.example.reader".
                    val packageName = url.substring(4)
                    CommonUtils.addSpannableWithClick(builder, text) {
                        if (CommonUtils.isAppInstalled(requireContext(), packageName)) {
                            CommonUtils.launchApplication(requireContext(), packageName)
                        } else {
                            // If the app is not installed, the user is sent to its Play Store
                            // details page; ActivityNotFoundException is caught because a device
                            // may have no activity able to open that link.
                            try {
                                startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                                )
                            } catch (exception: ActivityNotFoundException) {
                                // Google Play not installed
                            }
                        }
                    }
                }
            }
        }
    }

    private fun replaceEventsFragment() {
        // parentFragmentManager throws when the fragment is not attached, so the result is posted
        // only while it is added; the empty bundle means the key alone carries the signal.
        if (isAdded) {
            parentFragmentManager.setFragmentResult("reset_event_fragment", Bundle())
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter;
        // attachToParent is false because the returned root is added by the fragment framework.
        _binding = TicketsFragmentErrorViewBinding.inflate(layoutInflater, container, false)
        val view = binding.root
        val receivedData = arguments
        val appCompatActivity = (activity as? AppCompatActivity)
        val supportActionBar = appCompatActivity?.supportActionBar
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            setCustomView(R.layout.tickets_tickets_action_bar)

            customView.apply {
                titleView = findViewById(R.id.tickets_actionbar_title)
                // The client's onPrimary Compose colour is converted to an ARGB int once and used
                // for both the title text and the back-icon tint.
                val titleColor = TicketsSDKSingleton.getClientColors().onPrimary.toArgb()
                titleView?.setTextColor(titleColor)

                // Reads the state here as well as in onViewCreated so that the back icon below can
                // be chosen; this read happens only when a support action bar exists.
                mNotificationInfoState = if (receivedData != null) {
                    // From API 33 the typed getSerializable overload is used; older releases use
                    // the untyped call with a safe cast, so a value of any other type becomes
                    // null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        receivedData.getSerializable(NOTIFICATION_INFO_STATE, NotificationInfoState::class.java)
                    } else {
                        receivedData.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
                    }
                } else {
                    null
                }
                mIsMobileTransfer = receivedData?.getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false) ?: false
                // The three third-party ticket states show a close icon unless the ticket is a
                // mobile transfer; every other state, including null, shows the back arrow.
                val arrowVector = when {
                    mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED
                            || mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED
                            || mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION ->
                        if (mIsMobileTransfer) R.drawable.tickets_ic_arrow_back else R.drawable.tickets_ic_cancel_white

                    else -> R.drawable.tickets_ic_arrow_back
                }
                checkNotNull(findViewById<ImageView>(R.id.tickets_action_bar_back)).apply {
                    // The drawable is tinted before it is set; the null-safe call covers a missing
                    // resource, in which case setImageDrawable receives null.
                    val arrow = requireContext().getDrawable(arrowVector).apply { this?.setTint(titleColor) }
                    setImageDrawable(arrow)//custom arrow back icon
                    setOnClickListener {
                        // The click is routed through the activity's back handling, so closing
                        // this screen behaves the same as the system back button.
                        activity?.onBackPressed()
                    }
                }
            }
        }
        // getInt returns 0 for a missing key, so a missing code and an explicit 0 both end up as
        // null on the next line.
        val statusCode = receivedData?.getInt("statusCode", 0)
        this.statusCode = if (receivedData == null || statusCode == 0) null else statusCode
        this.description = receivedData?.getString("description", null)
        return view
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val receivedData = arguments
        // All view setup needs both an attached activity and arguments; with either missing, only
        // the retry click listener below gets installed.
        activity?.let { context ->
            receivedData?.also { receivedData ->
                var errorImage = 0
                mNotificationInfoState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    receivedData.getSerializable(NOTIFICATION_INFO_STATE, NotificationInfoState::class.java)
                } else {
                    receivedData.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
                }
                val linkHashMap = mutableMapOf<String, String>()
                val builder = SpannableStringBuilder()
                // Same object as builder, so text appended through either name ends up in the one
                // buffer that is finally put on mTvErrorDetails.
                var spannableStringBuilder: SpannableStringBuilder = builder
                when (mNotificationInfoState) {
                    NotificationInfoState.NON_USER_INFO_ERROR -> {
                        errorImage = R.drawable.tickets_icon_something_wrong
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_non_user_retrieved)
                        mBtnRetry.setText(R.string.tickets_sign_out)
                        mTvErrorDetails.isVisible = false
                    }

                    NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN -> {
                        errorImage = R.drawable.tickets_ticket_exclamation_grey_bg_icon
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_obsolete_modern_accounts_login)
                        mBtnRetry.setText(R.string.tickets_logout)
                    }

                    NotificationInfoState.OFFLINE_ERROR -> {
                        errorImage = R.drawable.tickets_connection_error_icon
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_offline_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }

                    // Swaps the normal image for a dedicated one: errorImage stays 0 so
                    // setImageResource is skipped, the regular image view is made invisible (it
                    // keeps its space), and the alternative view is shown.
                    NotificationInfoState.TOO_MANY_REQUESTS_ERROR -> {
                        mTvStatusCode.isVisible = false
                        mBtnRetry.isVisible = false
                        errorImage = 0
                        errorStateImageView.isInvisible = true
                        tooManyRequestsErrorStateImageView.isVisible = true

                        mTvErrorMessage.run {
                            setText(R.string.orders_screen_429_error_title)
                            setTextColor(getColor(requireContext(), R.color.tickets_raven))
                            setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)
                            isVisible = true
                        }

                        mTvErrorDetails.run {
                            setText(R.string.orders_screen_429_error_subtitle)
                            setTextColor(getColor(requireContext(), R.color.tickets_raven))
                            setTextSize(COMPLEX_UNIT_SP, TEXT_SIZE)
                            isVisible = true
                        }
                    }

                    NotificationInfoState.DUAL_LOGIN_ERROR_FATAL,
                    NotificationInfoState.DUAL_LOGIN_ERROR_APIGEE,
                    NotificationInfoState.DUAL_LOGIN_ERROR_JS -> {
                        errorImage = R.drawable.tickets_icon_something_wrong
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }

                    NotificationInfoState.GENERIC_ERROR -> {
                        mTvStatusCode.isVisible = true
                        // The status line is made visible even without a code; its text is filled
                        // only when onCreateView stored a nonzero code, with the description as
                        // the second format argument.
                        if (statusCode != null) {
                            mTvStatusCode.text = getString(R.string.generic_error, statusCode, description)
                        }

                        errorImage = R.drawable.tickets_icon_something_wrong
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                        mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                    }
                    NotificationInfoState.VOIDED_ORDER_ERROR -> {
                        errorImage = R.drawable.tickets_icon_voided_tickets
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_voided_order_error)
                        mBtnRetry.isVisible = false
                    }
                    NotificationInfoState.PAST_EVENT_EMPTY_TICKET -> {
                        errorImage = R.drawable.tickets_icon_voided_tickets
                        mTvErrorMessage.setText(R.string.tickets_tmx_error_view_past_event_empty_tickets)
                        mBtnRetry.isVisible = false
                    }

                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED -> {
                        // A missing tracking number becomes "-"; the tracking URL becomes the link
                        // for the tracking-number text, and it is linked only if it carries an
                        // http: or https: prefix.
                        val trackingNumber = receivedData.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, "-")
                        val trackingUrl = receivedData.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_URL, "")

                        val isFlashSeat = receivedData.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                        val isUPS = receivedData.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        // Sentinel -1 means "no title"; the branches that leave it unchanged make
                        // the code below clear the action-bar title.
                        var titleId = -1
                        var messageId = -1
                        // The checks run in order, so isUPS wins over isFlashSeat, and both win
                        // over mobile transfer; the else branch covers a plain third-party
                        // delivery.
                        when {
                            isUPS -> {
                                titleId = R.string.tickets_tracking_info
                                messageId = R.string.tickets_tracking_information
                                val content = getString(R.string.tickets_third_party_ticket_notification_ups_complete_text, trackingNumber)
                                spannableStringBuilder.append(content)
                                linkHashMap[trackingNumber] = trackingUrl
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            isFlashSeat -> {
                                titleId = R.string.tickets_more_info
                                messageId = R.string.tickets_third_party_ticket_notification_flash_seats_complete_message
                                val linkText1 = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1)
                                val linkText2 = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                                val content = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_text, linkText1, linkText2)
                                spannableStringBuilder.append(content)
                                val locale = Locale.getDefault().toString()
                                val eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                } else {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                }
                                val baseLink = getTicketNotificationHelpCenterUrl(eventSource)
                                val url1 = "${LINK_PREFIX_APP}com.flashseats.v2"
                                // The locale's underscore is turned into a hyphen, so a default
                                // locale of fr_CA gives lang=fr-CA, appended after a question
                                // mark.
                                val url2 = "$baseLink?lang=${locale.replace("_", "-")}"
                                linkHashMap[linkText1] = url1
                                linkHashMap[linkText2] = url2
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            mIsMobileTransfer -> {
                                // Defaults to an empty string, so details starts non-null; the
                                // loop then removes link markup one anchor at a time.
                                var details: String? = receivedData.getString(NOTIFICATION_INFO_DETAILS_TEXT, "")
                                messageId = R.string.tickets_third_party_mobile_transfer_ticket_completed_more_info_title
                                val tmxNotificationInfoViewHelper = TmxNotificationInfoViewHelper()
                                // Each pass asks the helper for one link URL and its text, strips
                                // that markup from details, and records the pair only when both
                                // are non-null; the loop ends once no "<a" remains.
                                do {
                                    val currentLink = tmxNotificationInfoViewHelper.getUrlFromDynamicString(details)
                                    val currentLinkText = tmxNotificationInfoViewHelper.getMessageLink(details)
                                    details = tmxNotificationInfoViewHelper.removeHtmlFromDynamicString(details, currentLinkText)
                                    if (currentLink != null && currentLinkText != null) {
                                        linkHashMap[currentLinkText] = currentLink
                                    }
                                } while (details!!.contains(LINK_TAG_PREFIX))

                                val linkText2 = getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)


                                // The cleaned details text is written into the shared buffer
                                // before the help-center paragraph, so the link texts gathered
                                // above can be found in it when the spans are applied.
                                builder.append(details)

                                spannableStringBuilder.append("\n\n")
                                spannableStringBuilder.append(getString(R.string.tickets_third_party_mobile_transfer_completed_more_info_text, linkText2))
                                val baseLink = getTicketNotificationHelpCenterUrl(
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                    } else {
                                        receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                    }
                                )
                                linkHashMap[linkText2] = baseLink
                                // The map now holds both the pairs taken from the details markup
                                // and the help-center link, and all of them are applied to the
                                // full text in one call.
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            else -> {
                                titleId = R.string.tickets_where_can_I_see_my_seat_info
                                messageId = R.string.tickets_your_seat_info_is_on_the_pdf
                                spannableStringBuilder.append(getString(R.string.tickets_your_seats_ready))
                            }
                        }
                        if (titleId != -1) {
                            titleView?.setText(titleId)
                        } else {
                            titleView?.text = ""
                        }

                        // The delivery image depends only on isUPS, whichever text branch ran
                        // above.
                        if (isUPS) {
                            errorImage = R.drawable.tickets_ups_delivery_icon
                        } else {
                            errorImage = R.drawable.tickets_ic_ticket_icon_bg
                        }

                        // messageId is set on every path through the when above, so no -1 reaches
                        // setText here.
                        mTvErrorMessage.setText(messageId)
                        mTvErrorDetails.run {
                            text = spannableStringBuilder
                            movementMethod = LinkMovementMethod.getInstance()
                            setLinkTextColor(context.getColor(R.color.tickets_tm_brand_blue))
                            gravity = Gravity.START
                            isVisible = true
                        }
                        mBtnRetry.isVisible = false
                    }

                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED -> {
                        val isFlashSeat = receivedData.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                        val isUPS = receivedData.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        when {
                            // Delivery tickets of either flag get the same two links: an app: link
                            // that opens or installs the companion app, and the help-center URL.
                            isFlashSeat || isUPS -> {
                                errorImage = R.drawable.tickets_ic_ticket_icon_bg
                                val linkText1 = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1)
                                val linkText2 = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                                val content = getString(R.string.tickets_third_party_ticket_progress_flash_seats_text, linkText1, linkText2)
                                spannableStringBuilder.append(content)
                                val eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                } else {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                }
                                val baseLink = getTicketNotificationHelpCenterUrl(eventSource)
                                linkHashMap[linkText1] = "${LINK_PREFIX_APP}com.flashseats.v2"
                                linkHashMap[linkText2] = baseLink
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            mIsMobileTransfer -> {
                                errorImage = R.drawable.tickets_ic_ticket_icon_bg
                                val linkText = getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                                val content = getString(R.string.tickets_third_party_mobile_transfer_ticket_progress_text, linkText)
                                spannableStringBuilder.append(content)
                                val eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                } else {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                }
                                linkHashMap[linkText] = getTicketNotificationHelpCenterUrl(eventSource)
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            else -> errorImage = R.drawable.tickets_seat_icon_bg
                        }

                        titleView?.setText(
                            when {
                                // Only isFlashSeat or mobile transfer switch to the "more info"
                                // texts, so a ticket with only isUPS builds the linked text above
                                // but shows the plain seat-number string in the details view.
                                isFlashSeat || mIsMobileTransfer -> R.string.tickets_more_info
                                else -> R.string.tickets_why_dont_I_have_a_seat
                            }
                        )
                        mTvErrorDetails.run {
                            text = when {
                                isFlashSeat || mIsMobileTransfer -> spannableStringBuilder
                                else -> getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)
                            }
                            movementMethod = LinkMovementMethod.getInstance()
                            setLinkTextColor(context.getColor(R.color.tickets_tm_brand_blue))
                            gravity = Gravity.START
                            isVisible = true
                        }

                        mTvErrorMessage.setText(
                            when {
                                isFlashSeat || mIsMobileTransfer -> R.string.tickets_third_party_ticket_progress_flash_seats_message
                                else -> R.string.tickets_your_seats_are_on_the_way
                            }
                        )
                        mBtnRetry.isVisible = false
                    }

                    // In this state the mobile-transfer branch's image is overwritten further down
                    // by the isUPS choice, and the message view is hidden whenever isFlashSeat is
                    // set.
                    NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION -> {
                        val isFlashSeat = receivedData.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                        val isUPS = receivedData.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                        when {
                            isFlashSeat || isUPS -> {
                                val linkText = getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
                                val content = getString(R.string.tickets_third_party_ticket_notification_flash_seats_text, linkText)
                                val eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                } else {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                }
                                val baseLink = getTicketNotificationHelpCenterUrl(eventSource)
                                val locale = Locale.getDefault().toString()
                                // The language parameter is appended with "&" when the base
                                // link already has a query string, and with "?" otherwise.
                                val supportLink = "$baseLink${if (baseLink.contains("?")) "&" else "?"}lang=${locale.replace("_", "-")}"
                                spannableStringBuilder.append(content)
                                linkHashMap[linkText] = supportLink
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            mIsMobileTransfer -> {
                                errorImage = R.drawable.tickets_ic_ticket_icon_bg
                                val linkText = getString(R.string.tickets_third_party_mobile_transfer_delayed_link)
                                val content = getString(R.string.tickets_third_party_mobile_transfer_ticket_delayed_more_info_content, linkText)
                                spannableStringBuilder.append(content)
                                val eventSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE, EventSource::class.java)
                                } else {
                                    receivedData.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as? EventSource
                                }
                                linkHashMap[linkText] = getTicketNotificationHelpCenterUrl(eventSource)
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }

                            else -> {
                                // Only this fallback branch sets the message text; the other two
                                // keep the layout's text, or have the message hidden entirely.
                                mTvErrorMessage.setText(R.string.tickets_your_seats_are_on_the_way)
                                val linkText = getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
                                val content = getString(R.string.tickets_third_party_ticket_notification_state_message_first_part, linkText)
                                linkHashMap[linkText] = "http://www.vendor.example/h/customer-service.html?tm_link=help_nav_4_contact"
                                spannableStringBuilder.append(content)
                                modifySpannableString(spannableStringBuilder, linkHashMap)
                            }
                        }

                        mTvErrorDetails.run {
                            text = spannableStringBuilder
                            movementMethod = LinkMovementMethod.getInstance()
                            setLinkTextColor(context.getColor(R.color.tickets_tm_brand_blue))
                            gravity = Gravity.START
                            isVisible = true
                        }

                        titleView?.setText(
                            when {
                                isFlashSeat || mIsMobileTransfer -> R.string.tickets_more_info
                                else -> R.string.tickets_why_dont_I_have_a_seat
                            }
                        )
                        // Decided after the when, so it replaces any image a branch assigned:
                        // isUPS gets the exclamation icon and every other case gets the ticket
                        // icon.
                        errorImage = if (isUPS) R.drawable.tickets_ticket_exclamation_grey_bg_icon else R.drawable.tickets_ic_ticket_icon_bg
                        mTvErrorMessage.isVisible = !isFlashSeat
                        mBtnRetry.isVisible = false
                    }

                    NotificationInfoState.RESALE_LIST_PRICE_INFO -> {
                        // Here context is the host activity from the let above, so this sets the
                        // activity title rather than the custom action-bar title.
                        context.setTitle(R.string.tickets_about_ticket_sell_price)
                        mTvErrorDetails.apply {
                            isVisible = true
                            setText(R.string.tickets_buyers_fee_and_commission_explanation)
                        }
                        errorImage = R.drawable.tickets_ic_ticket_icon_bg
                        mTvErrorMessage.setText(R.string.tickets_buyers_fee_and_commission)
                        mBtnRetry.isVisible = false
                    }
                    else -> {
                    }
                }
                // Zero skips setImageResource, which keeps the layout's default image for UNKNOWN,
                // a null state and the too-many-requests case.
                if (errorImage != 0) {
                    errorStateImageView.setImageResource(errorImage)
                }
            }
        }

        // Installed even when arguments are missing; with no retryCallback the click does nothing
        // and the button stays visible.
        mBtnRetry.setOnClickListener {
            retryCallback?.also { callback ->
                mBtnRetry.isVisible = false
                mRetryProgress.isVisible = true

                when (callback.invoke(mNotificationInfoState)) {
                    AfterAction.NONE -> {
                    }

                    AfterAction.REPLACE_WITH_EVENTS_FRAGMENT -> replaceEventsFragment()
                    AfterAction.SIGN_OUT -> {
                        // Runs in the fragment's lifecycle scope in a fixed order: the cache is
                        // cleared first, then logout, and only then is Unit emitted on
                        // sessionExpiredMutableFlow for its collectors.
                        lifecycleScope.launch {
                            clearAppCache()
                            TicketsSDKSingleton.logout()
                            TicketsSDKSingleton.sessionExpiredMutableFlow.emit(Unit)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TEXT_SIZE = 16F
        private const val LINK_PREFIX_HTTP = "http:"
        private const val LINK_PREFIX_HTTPS = "https:"
        private const val LINK_PREFIX_APP = "app:"
        /**
         * Opening of an HTML anchor tag; the mobile-transfer details loop keeps going while the
         * text still contains it.
         */
        private const val LINK_TAG_PREFIX = "<a"

        /**
         * Bundle keys shared by the callers that build the arguments and by both lifecycle methods
         * that read them.
         */
        const val NOTIFICATION_INFO_STATE = "notification_info_state_key"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER = "notification_info_3pe_ups_tracking_number"
        const val NOTIFICATION_INFO_3PE_UPS_TRACKING_URL = "notification_info_3pe_ups_tracking_url"
        const val NOTIFICATION_INFO_3PE_IS_FLASH_SEAT = "notification_info_3pe_is_flash_seat"
        const val NOTIFICATION_INFO_3PE_IS_UPS = "notification_info_3pe_is_ups"
        const val NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER = "notification_info_3pe_is_mobile_transfer"
        const val NOTIFICATION_INFO_DETAILS_TEXT = "notification_info_details_text"
        const val NOTIFICATION_INFO_EVENT_SOURCE = "notification_info_event_source"

        /**
         * With null args the arguments stay unset, so onViewCreated skips all per-state setup and
         * the action bar shows only the default back arrow.
         */
        fun newInstance(args: Bundle?) =
            TmxNotificationInfoView().apply {
                args?.also { arguments = it }
            }
    }
}
