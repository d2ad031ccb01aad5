/*
 * Builds the recipient form for transferring the selected tickets: first and last name, one field
 * that takes either an email or a mobile number, and an optional note. getInstance stores the
 * prefill values and tickets in the arguments, and setSelectedTicketsText copies them into the
 * views once the listeners are in place. Each edit goes through FormTextWatcher, which pushes
 * every field into the parent TmxTransferDialogView and reports validity through
 * onValidationStateChanged. The email and mobile links switch the shared field's input type,
 * accessibility text, country-code selector and constraints. A layout listener added in onStart
 * and removed in onStop tracks the soft keyboard so the note can be scrolled into view.
 */
package com.dranotix.tickets.transfer

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PhoneNumberHelper
import java.util.regex.Pattern

/**
 * Works only as a child of TmxTransferDialogView; most actions forward values to that parent and
 * are skipped when the parent is of another type.
 */
internal class TmxSendTicketsView : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketsFragmentSendTicketsBinding
    /**
     * Holds the last keyboard state, so the closing notice goes to the parent once per
     * open-to-closed transition and not on every layout pass.
     */
    private var isKeyboardOpened = false
    /**
     * Receives the result of isFormInputValid after every text change in any of the four fields.
     */
    var onValidationStateChanged: ((Boolean) -> Unit)? = null
    /**
     * Resolved once, on first access; if the parent is of another type, the error is logged once
     * and every call made through this property is skipped for the fragment's lifetime.
     */
    private val transferFragment: TmxTransferDialogView? by lazy(::resolveTransferFragment)

    private fun resolveTransferFragment(): TmxTransferDialogView? {
        (parentFragment as? TmxTransferDialogView)?.let { return it }
        Log.e(TAG, "TmxSendTicketsView has wrong parent Fragment (should be TmxTransferDialogView)")
        return null
    }

    /**
     * Also supplies the lookups that turn a country ISO or a dialing code into a selector option.
     */
    private val source = SupportedCountriesSource()
    /**
     * The dropdown lists countries in this order, with source.other last.
     */
    private val countries = listOf(
        source.unitedStates,
        source.canada,
        source.mexico,
        source.unitedKingdom,
        source.ireland,
        source.australia,
        source.newZealand,
        source.unitedArabEmirates,
        source.other
    )
    /**
     * Compose state; the leading view reads it inside setContent, so each assignment recomposes
     * it. It starts from the device locale's country.
     */
    private val selectedCountryCode = mutableStateOf(
        source.getCountryOptionByCountryISO(LocaleHelper.getCountryISO())
    )

    // Clears the EditText placed right before the clicked reset button
    private val resetFieldListener = View.OnClickListener { view ->
        val parent = view.parent as ViewGroup
        (parent.getChildAt(parent.indexOfChild(view) - 1) as EditText).setText(null)
    }

    /**
     * Runs on every global layout of the activity root. If the activity does not implement
     * EventTicketsInterface, the height falls back to MAX_KEYBOARD_SIZE, which fails the strict
     * check below, so the keyboard counts as closed.
     */
    private val keyboardObserver = ViewTreeObserver.OnGlobalLayoutListener {
        activity?.let {
            val keyboardHeight = (activity as? EventTicketsInterface)?.calcSoftKeyboardSize() ?: MAX_KEYBOARD_SIZE

            // The check is strict: a height of 100 counts as closed and 101 as open.
            if (keyboardHeight > MAX_KEYBOARD_SIZE) {
                isKeyboardOpened = true

                // Only the note gets the extra scroll; post delays fullScroll until the layout
                // that moved the keyboard has finished.
                if (binding.ticketsSendNote.hasFocus()) {
                    transferFragment?.scrollToBottomWithKeyboardOn(true)
                    binding.ticketsSendNote.post {
                        binding.ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            } else if (isKeyboardOpened) {
                // Runs only on the transition from open to closed, and passes false to the parent.
                isKeyboardOpened = false
                transferFragment?.scrollToBottomWithKeyboardOn(isKeyboardOpened)
            }
        }
    }

    companion object {
        private const val KEY_SELECTED_TICKETS = "selected_tickets"
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_EMAIL = "email"
        private const val KEY_PHONE = "phone"
        private const val TAG = "SendTicketsView"
        /**
         * A threshold in the same units that calcSoftKeyboardSize returns.
         */
        private const val MAX_KEYBOARD_SIZE = 100
        /**
         * The start margin of the email or mobile field in email mode; ConstraintSet.connect takes
         * it in pixels.
         */
        private const val MARGIN = 40

        /**
         * Puts the prefill values in the arguments Bundle so they survive fragment recreation.
         * Null strings are stored as given, and the list is copied into an ArrayList because
         * putSerializable needs a Serializable.
         */
        fun getInstance(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket>
        ): TmxSendTicketsView =
            TmxSendTicketsView().apply {
                arguments = Bundle().apply {
                    putString(KEY_FIRST_NAME, firstName)
                    putString(KEY_LAST_NAME, lastName)
                    putString(KEY_EMAIL, email)
                    putString(KEY_PHONE, phone)
                    putSerializable(KEY_SELECTED_TICKETS, ArrayList(selectedTickets))
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = TicketsFragmentSendTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {

        super.onStart()
        // The root is found through the parent's activity, so no keyboard listener is added when
        // the parent does not resolve.
        val rootView: View? = transferFragment?.activity
            ?.findViewById(R.id.tickets_cl_activity_tickets_root)

        if (rootView?.viewTreeObserver != null) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart, so the listener does not outlive the visible state of this fragment.
        transferFragment?.activity?.apply {
            findViewById<View?>(R.id.tickets_cl_activity_tickets_root)?.let {
                if (it.viewTreeObserver != null) {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The country selector is set up first so its state exists before prefilled phone data
        // assigns selectedCountryCode.
        configureCountryCode(view)

        // Throws IllegalStateException if the inflated layout lacks this ConstraintLayout, because
        // both mode switches rewrite its constraints.
        val constraintLayout =
            checkNotNull(view.findViewById<ConstraintLayout>(R.id.tickets_send_constraint_layout))

        binding.run {
            // Focusing an empty field shows its error at once; the field's FormTextWatcher hides
            // the error on the next edit.
            ticketsSendFirstName.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && ticketsSendFirstName.text.toString().isEmpty()) {
                    toggleError(ticketsSendFirstName, true)
                }
            }
            ticketsSendFirstName.addTextChangedListener(
                FormTextWatcher(ticketsSendFirstName)
            )

            ticketsSendLastName.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && ticketsSendLastName.text.toString().isEmpty()) {
                    toggleError(ticketsSendLastName, true)
                }
            }
            ticketsSendLastName.addTextChangedListener(FormTextWatcher(ticketsSendLastName))

            ticketsSendMailOrMobile.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && ticketsSendMailOrMobile.text.toString().isEmpty()) {
                    toggleError(ticketsSendMailOrMobile, true)
                }
            }
            ticketsSendMailOrMobile.addTextChangedListener(
                FormTextWatcher(ticketsSendMailOrMobile)
            )

            ticketsSendNote.addTextChangedListener(FormTextWatcher(ticketsSendNote))
            ticketsSendFirstNameReset.setOnClickListener(resetFieldListener)
            ticketsSendLastNameReset.setOnClickListener(resetFieldListener)
            ticketsSendEmailOrMobReset.setOnClickListener(resetFieldListener)

            // The form starts in email mode with the country code hidden, so any phone held by the
            // parent is cleared here.
            transferFragment?.resetContactPhone()
            // These listeners must exist before setSelectedTicketsText, which may call
            // performClick on the mobile link.
            configureMobileLinkListener(this, constraintLayout)
            configureEmailLinkListener(this, constraintLayout)
            hideCountryCode(this)

            // Tells the parent about the keyboard as soon as the note gains or loses focus, ahead
            // of the global layout listener.
            ticketsSendNote.setOnFocusChangeListener { _, hasFocus ->
                transferFragment?.scrollToBottomWithKeyboardOn(hasFocus)

                if (hasFocus) {
                    ticketsSendNote.post {
                        ticketsTransferScroll.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }

        // Runs last, so the prefilled setText calls go through the watchers, which pass the values
        // to the parent and report validity.
        setSelectedTicketsText()
    }

    /**
     * Fills the form from the arguments. A stored email wins. Otherwise a non-empty phone switches
     * the form to mobile mode and is parsed, and the matching country option sets the selector.
     */
    private fun setSelectedTicketsText() {
        binding.run {
            arguments?.let { args ->
                val firstName = args.getString(KEY_FIRST_NAME, null)
                val lastName = args.getString(KEY_LAST_NAME, null)
                var text: String? = args.getString(KEY_EMAIL, null)
                val phone = args.getString(KEY_PHONE, null)
                ticketsSendFirstName.setText(firstName)
                ticketsSendLastName.setText(lastName)

                // Without an email, the field is prefilled with the phone number
                if (text.isNullOrEmpty()) {
                    text = phone

                    if (!phone.isNullOrEmpty()) {
                        // Switches to mobile mode. This clears the field and shows the country
                        // code, so the setText below is reported to the parent as a phone number.
                        ticketsSendUseMobileLink.performClick()

                        // If parsing returns null, the raw phone string stays as the field text.
                        PhoneNumberHelper.parsePhoneNumber(phone)?.run {
                            source.getCountryOptionByCountryCode(countryCode).let {
                                selectedCountryCode.value = it

                                // When the matched option's iso is blank, code 7 with national
                                // number 123 gives "7123"; otherwise only "123" is kept, since the
                                // selector shows the code.
                                text = if (it.iso.isBlank()) {
                                    "$countryCode$nationalNumber"
                                } else nationalNumber.toString()
                            }
                        }
                    }
                }
                // With no email and no phone, text is null and the field is left empty.
                ticketsSendMailOrMobile.setText(text)

                // API 33 and later use the typed overload; older versions use the deprecated call
                // with a safe cast. Both yield null when the key is absent.
                val selectedTickets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(KEY_SELECTED_TICKETS, ArrayList::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable(KEY_SELECTED_TICKETS) as? ArrayList<*>
                }

                // The ticket list is a required argument: a missing list throws
                // IllegalArgumentException here.
                @Suppress("UNCHECKED_CAST")
                setInfoSelectedTicket(requireNotNull(selectedTickets) as ArrayList<EventTicket>)
            }
        }
    }

    /**
     * The mobile link changes the field's accessibility text and error wording to phone variants,
     * then swaps the visible controls and the constraints.
     */
    private fun configureMobileLinkListener(
        binding: TicketsFragmentSendTicketsBinding,
        constraintLayout: ConstraintLayout
    ) {
        binding.ticketsSendUseMobileLink.setOnClickListener {
            binding.ticketsSendEmailOrMobReset.contentDescription =
                getString(R.string.tickets_transfer_reset_phone_content_description)
            binding.ticketsTransferEmailNameLabel.contentDescription =
                getString(R.string.tickets_transfer_mobile_label_content_description)
            binding.ticketsSendMailOrMobile.contentDescription =
                getString(R.string.tickets_transfer_mobile_content_description)
            binding.ticketsSendMailOrMobile.inputType = InputType.TYPE_CLASS_PHONE
            binding.ticketsSendEmailOrMobileError.text =
                getString(R.string.tickets_transfer_form_phone_required_error)
            binding.ticketsSendEmailOrMobileError.contentDescription =
                getString(R.string.tickets_transfer_form_phone_required_error_content_description)

            // Reads the phone number digit by digit
            ViewCompat.setAccessibilityDelegate(binding.ticketsSendMailOrMobile, object : AccessibilityDelegateCompat() {
                // The hint is blanked and the text is read as spaced characters, so "123" is
                // announced as "1 2 3".
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.hintText = ""
                    info.text = (
                        binding.ticketsSendMailOrMobile.text?.toString().orEmpty()
                            .toCharArray()
                            .foldIndexed(StringBuilder("")) { index, sb, char ->
                                if (index > 0) {
                                    sb.append(" ")
                                }
                                sb.append(char)
                            }
                            .append("")
                            .toString()
                    )
                }
            })

            // showMobileFields clears the field while the country code is still hidden, so that
            // clear reaches the parent through setContactEmail before showCountryCode switches the
            // watcher to phone mode.
            showMobileFields(binding)
            showCountryCode(binding)
            configureConstraintsWhenMobile(constraintLayout)
        }
    }

    /**
     * The reverse of the mobile link: email input type, email wording and constraints.
     */
    private fun configureEmailLinkListener(
        binding: TicketsFragmentSendTicketsBinding,
        constraintLayout: ConstraintLayout
    ) {
        binding.ticketsSendUseEmailLink.setOnClickListener {
            binding.ticketsSendMailOrMobile.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            binding.ticketsSendEmailOrMobReset.contentDescription =
                getString(R.string.tickets_transfer_reset_email_content_description)
            binding.ticketsTransferEmailNameLabel.contentDescription =
                getString(R.string.tickets_transfer_email_label_content_description)
            binding.ticketsSendMailOrMobile.contentDescription =
                getString(R.string.tickets_transfer_email_hint)
            binding.ticketsSendEmailOrMobileError.text =
                getString(R.string.tickets_transfer_form_email_required_error)
            binding.ticketsSendEmailOrMobileError.contentDescription =
                getString(R.string.tickets_transfer_form_email_required_error_content_description)

            // Removes the digit-by-digit delegate, so an email is read as normal text.
            ViewCompat.setAccessibilityDelegate(binding.ticketsSendMailOrMobile, null)

            // showEmailFields clears the field while the country code is still visible, so that
            // clear is reported through setContactPhone before the code is hidden.
            showEmailFields(binding)
            configureConstraintsWhenEmail(constraintLayout)
        }
    }

    /**
     * FormTextWatcher decides between phone and email from this view's visibility, so hiding it
     * puts the form in email mode.
     */
    private fun hideCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    private fun showCountryCode(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendCountryCode.visibility = View.VISIBLE
    }

    /**
     * Resets the parent's phone, then shows the mobile link in place of the email link and clears
     * the shared field.
     */
    private fun showEmailFields(binding: TicketsFragmentSendTicketsBinding) {
        transferFragment?.resetContactPhone()
        binding.ticketsSendUseEmailLink.visibility = View.GONE
        binding.ticketsSendUseMobileLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_email)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint = getString(R.string.tickets_transfer_email_hint)
        binding.ticketsSendCountryCode.visibility = View.GONE
    }

    /**
     * Leaves the country code's visibility to showCountryCode, which the mobile link calls next.
     */
    private fun showMobileFields(binding: TicketsFragmentSendTicketsBinding) {
        binding.ticketsSendUseMobileLink.visibility = View.GONE
        binding.ticketsSendUseEmailLink.visibility = View.VISIBLE
        binding.ticketsTransferEmailNameLabel.text = getString(R.string.tickets_transfer_mobile)
        binding.ticketsSendMailOrMobile.text.clear()
        binding.ticketsSendMailOrMobile.hint =
            getString(R.string.tickets_assign_new_contacts_phone_placeholder)
    }

    /**
     * The start constraint is cleared first, which drops the link to the country code view; the
     * field is then anchored to the parent start with MARGIN.
     */
    private fun configureConstraintsWhenEmail(constraintLayout: ConstraintLayout) {
        ConstraintSet().apply {
            clone(constraintLayout)

            // Set email constraints
            clear(R.id.tickets_send_mail_or_mobile, ConstraintSet.START)

            connect(
                R.id.tickets_send_mail_or_mobile,
                ConstraintSet.START,
                R.id.tickets_send_constraint_layout,
                ConstraintSet.START,
                MARGIN
            )
            applyTo(constraintLayout)
        }
    }

    /**
     * connect replaces any start constraint, placing the field right after the country code view
     * with no margin.
     */
    private fun configureConstraintsWhenMobile(constraintLayout: ConstraintLayout) {
        ConstraintSet().apply {
            clone(constraintLayout)

            // Set mobile constraints
            connect(
                R.id.tickets_send_mail_or_mobile,
                ConstraintSet.START,
                R.id.tickets_send_country_code,
                ConstraintSet.END,
                0
            )
            applyTo(constraintLayout)
        }
    }

    /**
     * The leading view shows the selected country. Tapping it fills a second ComposeView with the
     * dropdown. Picking a country updates the shared state, closes the menu and tells the parent,
     * and a dismiss only closes it.
     */
    private fun configureCountryCode(v: View) {
        // Kept locally and shared by the closures below; each tap sets it back to true and sets
        // the dropdown content again.
        val expanded = mutableStateOf(true)
        val composeView =
            checkNotNull(v.findViewById<ComposeView>(R.id.tickets_send_country_code))
        composeView.setContent {
            val selectedCountryValue = selectedCountryCode.value
            CountryLeadingView(selectedCountryValue, {
                expanded.value = true
                val view =
                    checkNotNull(v.findViewById<ComposeView>(R.id.tickets_send_open_country_dropdown))
                view.setContent {
                    CountriesDropdown(
                        expanded.value,
                        countries,
                        { countryOption ->
                            selectedCountryCode.value = countryOption
                            expanded.value = false
                            transferFragment?.setCountryCode(countryOption)
                        },
                        { expanded.value = false },
                        selectedCountryCode.value
                    )
                }
            })
        }
    }

    /**
     * Does nothing for a null or empty list. Section and row always come from the first ticket.
     * For 3 general admission tickets, the seat label is empty and the seats text is the plural
     * for 3 tickets; for 2 reserved tickets, the seats text comes from generateSelectedSeatsText.
     */
    private fun setInfoSelectedTicket(selectedTickets: List<EventTicket>?) {
        selectedTickets?.takeIf { it.isNotEmpty() }?.let { roks ->
            val numTickets = roks.size

            val firstTicket = roks.first()

            val isAllGeneralAdmission = roks.all { it.seatType == EventTicket.SeatType.GeneralAdmission }
            val seatLabel = if (isAllGeneralAdmission)
                "" else resources.getQuantityString(
                R.plurals.tickets_transfer_seat,
                numTickets,
                numTickets
            )

            val ticketsLabel = if (isAllGeneralAdmission) {
                resources.getQuantityString(R.plurals.tickets_num_tickets, numTickets, numTickets)
            } else {
                if (numTickets > 1) {
                    // mapNotNull drops tickets that have no seat label before the summary text is
                    // built.
                    val seatLabels = roks.mapNotNull { it.mSeatLabel }
                    CommonUtils.generateSelectedSeatsText(seatLabels)
                } else {
                    firstTicket.mSeatLabel
                }
            }

            binding.run {
                ticketsSendTicketsSelected.text =
                    resources.getQuantityString(
                        R.plurals.tickets_transfer_num_selected,
                        numTickets,
                        numTickets
                    )
                // The leading comma and the trailing spaces let the separate text views read as
                // one line, such as "Section A, Row B, Seats C".
                ticketsSendTicketsSectionLabel.text =
                    "${getString(R.string.tickets_transfer_section)} "
                ticketsSendTicketsRowLabel.text = ", ${getString(R.string.tickets_transfer_row)} "
                ticketsSendTicketsSeatLabel.text = ", $seatLabel "
                ticketsSendTicketsSection.text = firstTicket.mSectionLabel
                ticketsSendTicketsRow.text = firstTicket.mRowLabel
                ticketsSendTicketsSeats.text = ticketsLabel
            }
        }
    }

    /**
     * One instance per field; as an inner class it reads binding and transferFragment from the
     * fragment.
     */
    inner class FormTextWatcher(
        val field: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Method stub, needed for text watcher
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Method stub, needed for text watcher
        }

        /**
         * Any edit pushes all of the fields to the parent, not just the changed one, so the parent
         * always holds the whole form.
         */
        override fun afterTextChanged(s: Editable) {
            // Reset error
            if (field.id != R.id.tickets_send_note) {
                toggleError(field, false)
            }

            binding.run {
                transferFragment?.run {
                    setContactName(
                        ticketsSendFirstName.text.toString(),
                        ticketsSendLastName.text.toString()
                    )

                    // The country code is only shown while a phone number is entered
                    if (ticketsSendCountryCode.visibility == View.VISIBLE) {
                        setContactPhone(ticketsSendMailOrMobile.text.toString())
                    } else {
                        setContactEmail(ticketsSendMailOrMobile.text.toString())
                    }

                    setNote(ticketsSendNote.text.toString())
                }
            }
            // Runs even when the parent does not resolve, so the validity callback still fires.
            notifyValidationStateChanged()
        }
    }

    fun isFormInputValid(): Boolean {
        val isFirstNameValid = binding.ticketsSendFirstName.text.toString().isNotEmpty()
        val isLastNameValid = binding.ticketsSendLastName.text.toString().isNotEmpty()
        var isMailOrMobileValid = binding.ticketsSendMailOrMobile.text.toString().isNotEmpty()

        if (isFirstNameValid && isLastNameValid && isMailOrMobileValid) {
            val input = binding.ticketsSendMailOrMobile.text.toString()
            // Input containing letters is checked as an email address
            if (!Pattern.matches("[^a-zA-Z]+", input)) {
                // On failure, the error text changes to the invalid-input message and becomes
                // visible. The next edit hides it in afterTextChanged before this check runs
                // again.
                isMailOrMobileValid = CommonUtils.isEmailValid(input)
                if (!isMailOrMobileValid) {
                    binding.ticketsSendEmailOrMobileError.setText(R.string.tickets_transfer_form_invalid_input).also {
                        binding.ticketsSendEmailOrMobileError.visibility =
                            View.VISIBLE
                    }
                }
            }
        }

        // Returns false as soon as any required field is empty, without touching the email error
        // view.
        return isFirstNameValid && isLastNameValid && isMailOrMobileValid
    }

    /**
     * Notifies the listener about validation state changes.
     */
    private fun notifyValidationStateChanged() {
        // With no listener set, the safe call skips isFormInputValid, so its error-view changes do
        // not happen either.
        onValidationStateChanged?.invoke(isFormInputValid())
    }

    /**
     * Maps each required field to its error view; other ids, such as the note, map to null and
     * change nothing. INVISIBLE keeps the error's space in the layout.
     */
    private fun toggleError(mailOrMobile: EditText, shouldToggle: Boolean) {
        when (mailOrMobile.id) {
            R.id.tickets_send_first_name -> binding.ticketsSendFirstNameError
            R.id.tickets_send_last_name -> binding.ticketsSendLastNameError
            R.id.tickets_send_mail_or_mobile -> binding.ticketsSendEmailOrMobileError
            else -> null
        }?.let {
            it.visibility = if (shouldToggle) View.VISIBLE else View.INVISIBLE
        }
    }
}
