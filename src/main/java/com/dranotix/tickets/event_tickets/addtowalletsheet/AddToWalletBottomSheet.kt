/*
 * Shows a modal bottom sheet with a title, a description and two side-by-side buttons for adding
 * either all tickets or only the user's own tickets to a wallet. The caller owns the sheet state
 * and the three callbacks, and the sheet keeps no state of its own: it only forwards taps and
 * dismissals. A ConstraintLayout places the title above the description and the two buttons in one
 * row beneath them.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToWalletBottomSheet(
    sheetState: SheetState,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back presses go to the same onDismiss used for swipe or outside-tap dismissal, so the caller
    // handles every way of closing the sheet in one place.
    BackHandler { onDismiss() }

    // wrapContentHeight lets the sheet take only the height its content needs.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth()
        ) {
            // There is one reference for each child, and the children use these references to link
            // to one another.
            val (titleText, descriptionText, addAllTicketsButton, addMyTicketsButton) = createRefs()

            // fillToConstraints makes a child stretch across the space between its start and end
            // links instead of using its own measured width.
            val buttonWidth = Dimension.fillToConstraints

            Text(
                modifier = Modifier.constrainAs(titleText) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(descriptionText.top)
                },
                text = stringResource(id = R.string.tickets_adding_to_wallet_title),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium
            )

            Text(
                modifier = Modifier.constrainAs(descriptionText) {
                    top.linkTo(titleText.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Filling the width between the parent edges makes long description text wrap
                    // inside the padding.
                    width = buttonWidth
                },
                text = stringResource(id = R.string.tickets_adding_to_wallet_description),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium,
            )

            OutlinedButton(
                modifier = Modifier
                    .constrainAs(addAllTicketsButton) {
                        start.linkTo(parent.start)
                        // The buttons link to each other's edges with a 4.dp margin on each side,
                        // so they form a horizontal chain with an 8.dp gap. Because both widths
                        // use fillToConstraints, they split the row evenly. For example, a 360.dp
                        // layout minus 24.dp of padding and the 8.dp gap leaves 328.dp, or 164.dp
                        // for each button.
                        end.linkTo(addMyTicketsButton.start, margin = 4.dp)
                        top.linkTo(descriptionText.bottom, margin = 20.dp)
                        bottom.linkTo(parent.bottom)
                        width = buttonWidth
                    },
                onClick = onAddAllTickets,
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, AssignTheme.colors.primary)
            ) {
                Text(
                    text = ""
                )
            }

            Button(
                modifier = Modifier
                    .constrainAs(addMyTicketsButton) {
                        start.linkTo(addAllTicketsButton.end, margin = 4.dp)
                        end.linkTo(parent.end)
                        // Matching the first button's top keeps both buttons on one row, and only
                        // the first button carries the 20.dp gap below the description.
                        top.linkTo(addAllTicketsButton.top)
                        bottom.linkTo(parent.bottom)
                        width = buttonWidth
                    },
                onClick = onAddMyTickets,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
            ) {
                Text(
                    text = ""
                )
            }
        }
    }
}
