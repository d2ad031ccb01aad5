/*
 * Fragment helpers for opening URLs and building non-cancelable alert dialogs. The URL openers
 * catch and log any launch failure, so no exception escapes. The error dialog is only built and
 * returned, while the warning dialog is also shown.
 */
package com.dranotix.purchase.internal.extension

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import timber.log.Timber

fun Fragment.openInBrowser(url: String) {
    // Failures here are logged, not thrown, so a URL no installed app can handle does nothing
    // visible.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        Timber.e("openInBrowser $e")
    }
}

fun Fragment.openInCustomTabs(url: String) {
    try {
        val uri = Uri.parse(url)
        // requireContext throws if the fragment is detached, but the catch below logs that case
        // too.
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), uri)
    } catch (e: Exception) {
        Timber.e("openInCustomTabs $e")
    }
}

/**
 * Returns the dialog without showing it, so the caller must call show() and must handle the
 * positive button.
 */
fun Fragment.showErrorDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes dismiss: Int,
    messageAsString: String? = null,
    positiveButtonListener: (DialogInterface, Int) -> Unit
): AlertDialog {
    val dialog = AlertDialog.Builder(requireContext()).create()
    // Back press and outside taps cannot dismiss the dialog, so it closes only through a button.
    dialog.setCancelable(false)
    // A non-null messageAsString replaces the title resource's text as the title.
    val title = messageAsString ?: getString(title)
    dialog.setTitle(title)
    val messageString = getString(message)
    dialog.setMessage(messageString)

    dialog.setButton(
        DialogInterface.BUTTON_POSITIVE, getString(dismiss),
        positiveButtonListener
    )
    return dialog
}

fun Fragment.showWarningDialog(
    @StringRes message: Int,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int,
    positiveButtonListener: (DialogInterface, Int) -> Unit,
    negativeButtonListener: (DialogInterface, Int) -> Unit,
): AlertDialog {
    // Built like the error dialog, but with a positive and a negative button and shown before it
    // is returned.
    val dialog = AlertDialog.Builder(requireContext()).create()
    dialog.setCancelable(false)
    val messageString = getString(message)
    dialog.setMessage(messageString)

    dialog.setButton(
        DialogInterface.BUTTON_POSITIVE, getString(positiveButtonText),
        positiveButtonListener
    )
    dialog.setButton(
        DialogInterface.BUTTON_NEGATIVE, getString(negativeButtonText),
        negativeButtonListener
    )

    dialog.show()
    return dialog
}
