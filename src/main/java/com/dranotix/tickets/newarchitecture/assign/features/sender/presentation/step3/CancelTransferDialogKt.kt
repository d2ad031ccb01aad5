/*
 * Shows a white modal bottom sheet with a title, a body text and up to two buttons, placed with a
 * ConstraintLayout. Each button is shown only when its callback is non-null. When both are shown
 * they split one row; when only one is, it spans the full width. The caller owns the SheetState
 * and chooses what dismissal does through the optional callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * The opt-in is needed because ModalBottomSheet and SheetState are experimental Material 3 APIs.
 * If both onCancel and onConfirm are null, the sheet shows only text, and dismissing it does
 * nothing unless onDialogDismissed is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelTransferDialog(
    sheetState: SheetState,
    dialogTitle: String,
    dialogBody: String,
    closeButtonText: String,
    confirmButtonText: String,
    onCancel: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    onDialogDismissed: (() -> Unit)? = null,
) {
    ModalBottomSheet(
        // Dismissing falls back to the cancel action, then to a no-op
        onDismissRequest = onDialogDismissed ?: onCancel ?: {},
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth()
        ) {
            // All four refs are created even when a button is not shown. The links below only
            // point at a button's ref when that button's callback is non-null, so no constraint
            // targets a ref that has no layout.
            val (title, subtitle, cancelButton, confirmButton) = createRefs()
            Text(
                text = dialogTitle,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // The title hangs from the parent top and is bounded below by the body. The
                    // body hangs from the title's bottom, so the two texts stack in that order.
                    bottom.linkTo(subtitle.top)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = dialogBody,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The body stretches between the parent edges, so long text wraps within the
                    // sheet width instead of sizing the row to its content.
                    width = Dimension.fillToConstraints
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium
            )

            if (onCancel != null) {
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.constrainAs(cancelButton) {
                        start.linkTo(parent.start)
                        // Share the row with the confirm button when it is shown
                        if (onConfirm != null) {
                            // With both buttons shown, cancel's end links to confirm's start and
                            // confirm's start links back to cancel's end. Both are
                            // fillToConstraints, so the row width is shared between them with a
                            // 4dp gap on each side of the link.
                            end.linkTo(confirmButton.start, 4.dp)
                        } else {
                            end.linkTo(parent.end)
                        }
                        // This is a 20dp gap below the body. The bottom link to the parent lets
                        // the sheet's height end at the buttons, above the 32dp bottom padding.
                        top.linkTo(subtitle.bottom, 20.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, AssignTheme.colors.sendButtonColorOnEnabled)
                ) {
                    // The label is kept to one line with an ellipsis, so a long label cannot make
                    // this button taller than the confirm button whose top is aligned to it.
                    Text(
                        text = closeButtonText,
                        color = AssignTheme.colors.sendButtonColorOnEnabled,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            if (onConfirm != null) {
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.constrainAs(confirmButton) {
                        if (onCancel != null) {
                            start.linkTo(cancelButton.end, 4.dp)
                            // Aligning tops with the cancel button keeps both buttons on the same
                            // row instead of each placing itself below the body.
                            top.linkTo(cancelButton.top)
                        } else {
                            // Shown alone, the confirm button takes the cancel button's place:
                            // full width and 20dp below the body.
                            start.linkTo(parent.start)
                            top.linkTo(subtitle.bottom, 20.dp)
                        }
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.sendButtonColorOnEnabled
                    )
                ) {
                    Text(
                        text = confirmButtonText,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
