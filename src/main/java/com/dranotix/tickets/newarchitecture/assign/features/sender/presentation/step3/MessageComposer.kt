/*
 * Hands a prepared message to an outside mail or SMS app through a system chooser. When there is
 * no text, or no app can take the message, it shows toastMessage instead. Both fallback paths call
 * onToastDisplayedCallback right after the toast, and the launch result returns through the
 * caller's notificationAppLauncher.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

@Composable
internal fun MessageComposer(
    notificationAppLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    toastMessage: String?,
    onToastDisplayedCallback: () -> Unit,
    contact: Contact,
    messageText: String?
) {
    val context = LocalContext.current

    // Null, empty and whitespace-only text all take this branch, and no intent is built.
    if (messageText.isNullOrBlank()) {
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        onToastDisplayedCallback()
    } else {
        val intent = Intent(Intent.ACTION_SENDTO)
        val chooserString: String
        // Every branch must assign chooserString, so adding a Contact.Type value stops compilation
        // until it has its own case.
        when (contact.type) {
            Contact.Type.MAIL -> {
                chooserString = "email"
                intent.data = "mailto:${contact.info}".toUri()
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    stringResource(R.string.tickets_assign_step3_new_tickets)
                )
                intent.putExtra(Intent.EXTRA_TEXT, messageText)
            }

            Contact.Type.PHONE -> {
                chooserString = "SMS"
                intent.data = "smsto:${contact.info}".toUri()
                intent.putExtra("sms_body", messageText)
            }

        }
        intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        // stringResource only works during composition, so the chooser title and the mail subject
        // are resolved here rather than inside the effect.
        val chooserIntent =
            Intent.createChooser(
                intent, stringResource(
                    R.string.tickets_assign_step3_choose_app_message,
                    chooserString
                )
            )
        // Keyed on contact and messageText, the launch runs once for each distinct pair, so
        // recomposing with the same pair does not reopen the chooser.
        LaunchedEffect(contact, messageText) {
            // This resolves the base intent, not the chooser, to check that some installed app
            // accepts the mailto or smsto address.
            if (intent.resolveActivity(context.packageManager) != null) {
                notificationAppLauncher.launch(chooserIntent)
            } else {
                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                onToastDisplayedCallback()
            }
        }
    }
}
