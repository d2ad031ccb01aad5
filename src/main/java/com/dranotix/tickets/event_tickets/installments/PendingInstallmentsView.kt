/*
 * Shows a centred, full-width notice that payment is incomplete, followed by a warning line and an
 * outlined button. The view keeps no state. Tapping the button only forwards to the caller's
 * onInstallmentsClicked, so the caller decides what happens next. All text is read from string
 * resources, so it resolves against the current configuration.
 */
package com.dranotix.tickets.event_tickets.installments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * This must be called from a composable context. Each tap on the button invokes
 * onInstallmentsClicked directly, with nothing done before or after it here.
 */
@Composable
fun PendingInstallmentsView(onInstallmentsClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit fontSize and fontWeight override those values in headlineSmall, while the
        // style still supplies the other text attributes.
        Text(
            text = stringResource(R.string.payment_incomplete),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall
        )
        // Centre alignment is set on the text itself because the warning can wrap onto several
        // lines within the padded column.
        Text(
            text = stringResource(R.string.installments_warning),
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // The button's outline and label take the client's call-to-action colour.
        OutlinedButton(
            onClick = onInstallmentsClicked,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, AssignTheme.colors.cta)
        ) {
            // No fontSize is passed here, so titleMedium decides the label size, unlike the two
            // texts above.
            Text(
                text = stringResource(R.string.go_to_installments),
                color = AssignTheme.colors.cta,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
