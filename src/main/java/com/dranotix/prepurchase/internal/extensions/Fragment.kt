/*
 * Builds an alert dialog from string resources and returns it unshown, so the caller decides when
 * to display it and handles the button click through the passed listener.
 */
package com.dranotix.prepurchase.internal.extensions

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Builds a non-cancelable error dialog with a single positive button.
 */
fun Fragment.showErrorDialog(
    type: String,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes dismiss: Int,
    messageAsString: String? = null,
    positiveButtonListener: (type: DialogInterface, code: Int) -> Unit
): AlertDialog {
    // requireContext() throws if the fragment is not attached.
    val alertDialog = AlertDialog.Builder(requireContext()).create()
    alertDialog.setCancelable(false)
    // A non-null messageAsString replaces the title resource.
    alertDialog.setTitle(messageAsString ?: getString(title))

    // The message resource is formatted with type as its argument.
    val errorMessageString = getString(message, type)
    alertDialog.setMessage(errorMessageString)
    alertDialog.setButton(
        DialogInterface.BUTTON_POSITIVE,
        getString(dismiss),
    ) { dialog, which ->
        positiveButtonListener.invoke(dialog, which)
    }
    return alertDialog
}
