package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The title block of step 3's sheets and dialogs: the title, an optional description under it and
 * an optional divider below. Written for this build from its caller (ContactSelectionDialog).
 */
@Composable
internal fun contentAssignStep3BottomSheetTitle(
    title: String,
    description: String?,
    needDivider: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = Color(0xFF121212),
            style = MaterialTheme.typography.titleMedium
        )
        if (description != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description,
                color = Color(0xFF646464),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        if (needDivider) {
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(color = Color(0xFFD6D6D6))
        }
    }
}
