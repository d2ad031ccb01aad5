/*
 * Renders a full-width error card with a warning icon, a bold generic title, a body line that ends
 * with when the data was last updated, an optional detail message and up to two action buttons.
 * The last-updated text is built by makeLastUpdateText from the epoch-millis argument and the
 * current context. Which buttons appear, and what they are labelled, depends only on which of the
 * onRetry and onLogout callbacks are non-null.
 */
package com.dranotix.tickets.eventlist.composables

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A view composable for a generic error message card shown when an error occurs.
 *
 * Usage:
 * ```
 * ErrorCard(
 *     message = "Some error message",
 *     lastUpdatedMillis = 1640100645000L,
 *     onRetry = {
 *         // retry operation
 *     }
 * )
 * ```
 *
 * @param modifier Optional [Modifier] for this composable function.
 * @param message Optional detail message shown below the body text.
 * @param lastUpdatedMillis The timestamp in milliseconds when the data was last updated.
 * @param onRetry Optional callback for retrying the failed operation.
 * @param onLogout Optional callback for logging out of the app.
 */
@Composable
fun ErrorCard(
    modifier: Modifier = Modifier,
    message: String? = null,
    lastUpdatedMillis: Long,
    onRetry: (() -> Unit)? = null,
    onLogout: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // This is recomputed on every recomposition rather than remembered, so it always compares
    // against the date at the time of composition.
    val lastUpdatedText: String = makeLastUpdateText(lastUpdatedMillis, context)

    // The first padding sits outside the background and leaves a 16dp uncoloured margin. The
    // second sits inside it and insets the content. Swapping their order would change where the
    // colour ends.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                Color(0xFFFFB932),
                shape = RectangleShape
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The null content description makes the icon decorative, so accessibility services
            // skip it and rely on the title text.
            Icon(
                painterResource(R.drawable.tickets_ic_warning_error),
                null,
                tint = colorResource(R.color.tickets_cosmos)
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_generic_error),
                    color = colorResource(R.color.tickets_cosmos),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    lineHeight = 23.sp,
                    letterSpacing = 0.02.em
                )
                Text(
                    text = buildString {
                        // The body resource and the last-updated phrase are joined with a single
                        // space, for example the body text followed by the "never" string when
                        // lastUpdatedMillis is 0.
                        append(stringResource(R.string.tickets_tmx_error_view_body))
                        append(" ")
                        append(lastUpdatedText)
                    },
                    color = colorResource(R.color.tickets_cosmos),
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    letterSpacing = 0.02.em
                )
                // The detail line is added only for a non-null message. An empty string still adds
                // an empty Text, which takes up a 4dp gap.
                message?.let {
                    Text(
                        text = it,
                        color = colorResource(R.color.tickets_cosmos),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 17.sp
                    )
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // With onRetry only, this filled button shows the retry label and calls onRetry. With
            // onLogout only, it shows the logout label and calls onLogout. With both, it stays on
            // retry, and logout moves to the outlined button below.
            if (onRetry != null || onLogout != null) {
                val defaultRetryButtonColors = ButtonDefaults.buttonColors().copy(
                    containerColor = colorResource(R.color.tickets_cosmos),
                    contentColor = Color.White
                )
                Button(
                    onClick = onRetry ?: onLogout ?: remember { {} },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = defaultRetryButtonColors,
                    content = {
                        val retryLabel = if (onRetry == null) null else stringResource(R.string.tickets_operation_retry)
                        val logoutLabel = retryLabel ?: stringResource(R.string.tickets_logout)
                        Text(
                            text = logoutLabel,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            lineHeight = 18.sp,
                            letterSpacing = 0.02.em
                        )
                    }
                )
            }
            // This outlined button appears only when both callbacks exist, so a single logout
            // callback is never shown twice.
            if (onRetry != null && onLogout != null) {
                Button(
                    onClick = onLogout,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    border = BorderStroke(1.dp, colorResource(R.color.tickets_cosmos)),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = Color.Transparent,
                        contentColor = colorResource(R.color.tickets_cosmos)
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.tickets_logout),
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            lineHeight = 18.sp,
                            letterSpacing = 0.02.em
                        )
                    }
                )
            }
        }
    }
}

/**
 * Turns an epoch-millis timestamp into a localized phrase. Exactly 0 means the data was never
 * updated. Any other value, including a negative one, is treated as a real instant and formatted
 * according to whether it falls on today's date.
 */
private fun makeLastUpdateText(lastUpdatedMillis: Long, context: Context): String {
    val lastUpdateTime: String
    val lastUpdatedText = if (lastUpdatedMillis == 0L) {
        context.getString(R.string.tickets_last_updated_never)
    } else {
        val lastUpdate = Instant.ofEpochMilli(lastUpdatedMillis)
        // Both this date and LocalDate.now() use the system default zone, so "today" is judged in
        // the device's zone on both sides.
        val lastUpdateDate = lastUpdate.atZone(java.time.ZoneId.systemDefault()).toLocalDate()
        val currentDate = LocalDate.now()
        // For an update earlier today, the 12-hour pattern with an AM/PM marker is used, so an
        // update at 15:05 local time gives 03:05 PM.
        lastUpdateTime = if (lastUpdateDate == currentDate) {
            DateTimeFormatter.ofPattern("hh:mm a")
                .withZone(java.time.ZoneId.systemDefault()).format(lastUpdate)
        } else {
            // For any other day, including a future one, the pattern gives a four-digit year, a
            // two-digit month and a two-digit day separated by hyphens.
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                .withZone(java.time.ZoneId.systemDefault()).format(lastUpdate)
        }
        // The same date test picks the "at" or "on" resource, which keeps the wording matched to
        // whether a time or a date is passed in as the format argument.
        context.getString(
            if (lastUpdateDate == currentDate) R.string.tickets_last_updated_at
            else R.string.tickets_last_updated_on,
            lastUpdateTime
        )
    }
    return lastUpdatedText
}
