/*
 * Lets the user pick a transfer recipient from the device contacts, or choose to type one in, and
 * passes the result to a parent fragment that implements Callback. Picking a contact runs in a
 * fixed order: request READ_CONTACTS, launch the contact picker, load the picked contact's lookup
 * key, then load its name, email and phone rows. `contactUri` must be set before the first loader
 * runs, and `lookupKey` before the second. The names go straight to the callback. The emails and
 * phone numbers build up in `emailsAndNumbers`, which then fills a single-choice dialog whose OK
 * button sends the chosen value. A progress overlay covers the screen from the button tap until a
 * dialog or result ends the flow.
 */
package com.dranotix.tickets.transfer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSendToBinding
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.TmxToast
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

/**
 * Acts as the callbacks for its own two loaders, so `onCreateLoader` and `onLoadFinished` branch
 * on the loader id.
 */
class TmxSendToView : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Of these methods, this fragment calls `setContactName`, `setContactEmailOrPhone`,
     * `onEnterRecipientSelected` and `resetContactDetails`.
     */
    interface Callback {
        fun setCountryCode(countryOption: CountryOption)
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactEmailOrPhone(contactEmailOrPhone: String)
        fun setContactEmail(email: String)
        fun setContactPhone(phone: String)
        fun onEnterRecipientSelected()
        fun resetContactDetails()
        fun resetContactPhone()
    }

    /**
     * Set in `onCreateView`; every view access goes through `binding`.
     */
    private var _binding: TicketsFragmentSendToBinding? = null

    /**
     * Filled from the picked contact's row and passed as the only selection argument of the data
     * query.
     */
    private var lookupKey: String? = null
    private var contactUri: Uri? = null

    /**
     * Resolved once, on first use. It is null when the parent fragment is missing or does not
     * implement Callback, and every call is then skipped through `?.`.
     */
    private val callback by lazy { parentFragment as? Callback }
    /**
     * The view is read from the current binding on each access.
     */
    private val selectFromContactsButton get() = binding.ticketsTransferSelectFromContacts as View
    private val enterRecipientButton get() = binding.ticketsTransferAddRecipient as View
    private val progressOverlay get() = binding.ticketsSendToProgress as FrameLayout

    /**
     * Email addresses and phone numbers of the picked contact, in the order the data loader
     * returns them.
     */
    private val emailsAndNumbers: ArrayList<String> = ArrayList()

    /**
     * Throws a NullPointerException if used before `onCreateView` has set `_binding`.
     */
    private val binding
        get() = _binding!!

    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is created.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                chooseContact()
            } else {
                showPermissionDeniedDialog()
            }
        }

    private val intentActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIntent = result.data
                contactUri = resultIntent?.data
                // Uses restart rather than init, so a second pick queries the new URI instead of
                // reusing the previous contact's cursor.
                LoaderManager.getInstance(this@TmxSendToView).restartLoader(SINGLE_CONTACT_LOADER, null, this@TmxSendToView)
                emailsAndNumbers.clear()
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                emailsAndNumbers.clear()
            }
            // Runs on every result code; when the result is OK, the data loader shows the next
            // dialog later.
            progressOverlay.visibility = View.GONE
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentSendToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectFromContactsButton.setOnClickListener {
            callback?.resetContactDetails()
            chooseContactIfPermitted()
        }
        enterRecipientButton.setOnClickListener {
            callback?.resetContactDetails()
            callback?.onEnterRecipientSelected()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            SINGLE_CONTACT_LOADER -> {
                // Without a picked URI, the loader is built with only a context and has no query
                // set.
                if (contactUri != null)
                    CursorLoader(
                        requireContext(), contactUri!!, arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
                        null, null, null
                    ) else CursorLoader(requireContext())
            }

            CONTACT_DATA_LOADER -> {
                // The lookup key is bound as the `?` parameter. The MIME types are library
                // constants written into the SQL text.
                val where =
                    ContactsContract.Data.LOOKUP_KEY + " = ? AND (" + ContactsContract.Data.MIMETYPE +
                            " = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "' OR " +
                            ContactsContract.Data.MIMETYPE +
                            " = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "' OR " +
                            ContactsContract.Data.MIMETYPE +
                            " = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'" +
                            ")"
                // `Email.DATA` names the shared DATA1 column, so phone rows return their number in
                // the same column. Rows are sorted by MIME type.
                CursorLoader(
                    requireContext(), ContactsContract.Data.CONTENT_URI,
                    arrayOf(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                    ),
                    where,
                    arrayOf(lookupKey), ContactsContract.Data.MIMETYPE
                )
            }

            else -> CursorLoader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        when (loader.id) {
            SINGLE_CONTACT_LOADER -> {
                // Only the first row is read, because the picked contact URI identifies a single
                // contact.
                data.moveToFirst()
                lookupKey = data.getString(ContactsContract.Contacts.LOOKUP_KEY)
                LoaderManager.getInstance(this@TmxSendToView).restartLoader(CONTACT_DATA_LOADER, null, this@TmxSendToView)
            }

            CONTACT_DATA_LOADER -> {
                emailsAndNumbers.clear()
                // A fresh cursor starts before the first row, so `moveToNext` visits each row
                // starting with the first.
                while (data.moveToNext()) {
                    val type = data.getString(ContactsContract.Data.MIMETYPE)
                    if (type == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                        val firstName = data.getString(
                            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
                        )
                        val lastName = data.getString(
                            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
                        )
                        // Called once for each name row, so a contact with several name rows sends
                        // several names in turn.
                        callback?.setContactName(firstName, lastName)
                    } else {
                        // Email and phone rows share DATA1, so both kinds go into the same list.
                        // Rows with a null value are dropped.
                        val mData = data.getString(ContactsContract.Data.DATA1)
                        if (mData != null) {
                            emailsAndNumbers.add(mData)
                        }
                    }
                }

                progressOverlay.visibility = View.GONE
                showEmailOrPhoneSelectionDialog()
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    private fun chooseContactIfPermitted() {
        // The overlay stays up while the permission prompt and the picker are open. It is hidden
        // by the picker result, the dialogs, or a failed launch.
        progressOverlay.visibility = View.VISIBLE
        requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun showPermissionDeniedDialog() {
        // Not cancelable, so the user must press one of the two buttons, and both of them hide the
        // overlay.
        AlertDialog.Builder(activity)
            .setTitle(R.string.tickets_transfer_access_contacts)
            .setMessage(R.string.tickets_transfer_access_denied)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setNeutralButton(R.string.tickets_transfer_access_open_setting) { dialog, _ ->
                TmxToast.showLong(context, R.string.tickets_transfer_access_contacts_toast)
                openSettingsScreen()
                progressOverlay.visibility = View.GONE
                dialog.dismiss()
            }
            .setCancelable(false)
            .create().show()
    }

    /**
     * Opens this app's page in system settings. Nothing happens when the fragment has no context.
     */
    private fun openSettingsScreen() {
        val intent = Intent()
        val pkg = context?.packageName

        if (pkg != null) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", pkg, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    private fun chooseContact() {
        val pickContact = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        try {
            intentActivityResultLauncher.launch(pickContact)
        } catch (e: ActivityNotFoundException) {
            progressOverlay.visibility = View.GONE
            showContactsAppDisableAlertDialog()
        }
    }

    private fun showContactsAppDisableAlertDialog() {
        AlertDialog.Builder(activity, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_transfer_contacts_app_disabled_error_title)
            .setMessage(R.string.tickets_transfer_contacts_app_disabled_error_body)
            .setPositiveButton(R.string.tickets_okay) { di, _ -> di.dismiss() }
            .show()
    }

    private fun showEmailOrPhoneSelectionDialog() {
        // With no email or phone found, no dialog appears and nothing is sent to the callback.
        if (emailsAndNumbers.isNotEmpty()) {
            var selected = emailsAndNumbers.first()
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.tickets_transfer_select_email_title)
                .setSingleChoiceItems(emailsAndNumbers.toTypedArray(), 0) { _, which ->
                    selected = emailsAndNumbers[which]
                }
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    progressOverlay.visibility = View.GONE
                    di.dismiss()
                    callback?.let {
                        it.setContactEmailOrPhone(selected)
                        it.onEnterRecipientSelected()
                    }
                }
                .setNegativeButton(android.R.string.cancel) { di, _ ->
                    progressOverlay.visibility = View.GONE
                    di.dismiss()
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Looks the column up by name, so callers can pass ContactsContract column constants directly.
     */
    private fun Cursor.getString(key: String): String? {
        return getString(getColumnIndex(key))
    }

    companion object {
        /**
         * The two ids only need to differ from each other within this fragment's LoaderManager.
         */
        private const val SINGLE_CONTACT_LOADER = 2387
        private const val CONTACT_DATA_LOADER = 5975

        fun newInstance(): TmxSendToView {
            return TmxSendToView()
        }
    }
}
