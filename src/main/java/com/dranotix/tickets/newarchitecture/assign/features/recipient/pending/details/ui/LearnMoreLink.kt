/*
 * Draws one full-width, tappable row for the details sheet and passes each tap to the caller's
 * lambda.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * The learn-more row of the assign details sheet: an info icon, the text, and a chevron; a tap
 * anywhere on it calls onClick. Written for this build from its caller (AssignDetailsSheet).
 */
@Composable
fun LearnMoreLink(onClick: () -> Unit) {
    // clickable comes before padding, so the tap target and its ripple also cover the padded area,
    // not only the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(R.drawable.info), contentDescription = "")
        // The two 8.dp spacers keep equal gaps on each side of the text.
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text all the width left after the icons and spacers, so the chevron
        // stays at the right edge and long text wraps instead of pushing the chevron off the row.
        Text(
            text = stringResource(R.string.tickets_assign_details_info_learn_more),
            modifier = Modifier.weight(1f),
            color = Color(0xFF121212),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.width(8.dp))
        Image(painter = painterResource(R.drawable.chevron), contentDescription = "")
    }
}
