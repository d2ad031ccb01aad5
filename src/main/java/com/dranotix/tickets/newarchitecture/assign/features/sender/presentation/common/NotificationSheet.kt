/*
 * Shows a modal bottom sheet on a white background with a title, a message and a full-width OK
 * button. The caller supplies the SheetState and decides whether the sheet is composed at all;
 * both ways out lead to the same onDismiss callback.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * A sheet that tells the user something: a title, a message and an OK button.
 * Both the OK button and a swipe-away report onDismiss; the caller hides the sheet by clearing the
 * state that shows it. Written for this build from its callers (AssignSheet, Step3Section).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSheet(
    sheetState: SheetState,
    title: String,
    message: String,
    onDismiss: () -> Unit,
) {
    // wrapContentHeight lets the sheet take only the height its column needs.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // Padding is given as start, top, end, bottom: 12dp at each side, none on top and 32dp
        // below the button.
        Column(modifier = Modifier.padding(12.dp, 0.dp, 12.dp, 32.dp).fillMaxWidth()) {
            Text(
                text = title,
                color = Color(0xFF121212),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = message,
                color = Color(0xFF121212),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The button runs the same onDismiss as a swipe, so both exits share one path in the
            // caller; its colour comes from AssignTheme rather than the Material colour scheme.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary),
            ) {
                // The label comes from string resources, so it follows the device language.
                Text(text = stringResource(R.string.tickets_assign_ok))
            }
        }
    }
}
