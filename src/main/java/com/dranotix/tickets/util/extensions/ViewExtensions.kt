/*
 * Shows Compose content in a Material BottomSheetDialog. show builds a ComposeView themed by
 * TicketsSDKTheme and wraps the content in a fully expanded modal sheet. The content gets a
 * callback that runs onDismiss and then dismisses the dialog.
 */
package com.dranotix.tickets.util.extensions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetWrapper(
    content: @Composable (() -> Unit) -> Unit,
    lightMode: Boolean = false,
    dismissCallback: () -> Unit,
) {
    // forceLightMode overrides the system dark theme; dark uses the obsidian colour, light uses
    // white.
    val isNightMode: Boolean =
        if (lightMode) false else isSystemInDarkTheme()
    // skipPartiallyExpanded makes the sheet open fully instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val bottomSheetBackgroundColor = if (isNightMode) {
        colorResource(R.color.tickets_obsidian)
    } else {
        Color.White
    }
    // remember keyed on dismissCallback keeps one lambda across recompositions until the callback
    // changes.
    ModalBottomSheet(
        onDismissRequest = remember(dismissCallback) { { dismissCallback() } },
        sheetState = sheetState,
        containerColor = bottomSheetBackgroundColor,
    ) {
        // The content receives the dismiss callback here.
        content(remember(dismissCallback) { { dismissCallback() } })
    }
}

fun BottomSheetDialog.show(
    onDismiss: () -> Unit,
    forceLightMode: Boolean = false,
    content: @Composable (() -> Unit) -> Unit,
) {
    val composeView = ComposeView(context).apply {
        setContent {
            TicketsSDKTheme {
                BottomSheetWrapper(
                    content = content,
                    lightMode = forceLightMode,
                    dismissCallback = {
                        onDismiss()
                        dismiss()
                    }
                )
            }
        }
    }

    // The content view is set before show, so the dialog opens with the Compose sheet in place;
    // this show() is the dialog's own no-argument method.
    setContentView(composeView)
    show()
}
