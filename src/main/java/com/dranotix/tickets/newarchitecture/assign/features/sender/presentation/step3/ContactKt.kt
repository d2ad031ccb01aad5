/*
 * Renders one contact as a white, grey-bordered card with a contact icon, the full name and an
 * info line, plus an optional trailing icon. Tapping the card hands the contact to onClick, while
 * the trailing icon calls onUnselect. A ConstraintLayout keeps both icons vertically centred
 * across the two text lines and sizes the text to the space between them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import androidx.compose.ui.layout.ContentScale

/**
 * When onUnselect is null, the trailing icon is not composed and the text runs to the card's end;
 * otherwise the icon is shown and taps on it call onUnselect.
 */
@Composable
fun Contact(
    contact: Contact,
    onClick: (Contact) -> Unit,
    onUnselect: (() -> Unit)?,
) {
    // The clickable is on the Card itself, so the whole card, including the 16dp inner padding, is
    // the tap target for onClick.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick(contact) },
            ),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            width = 1.dp,
            color = Color(android.graphics.Color.parseColor("#d6d6d6")),
        ),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // All four refs are created even when the trailing icon is absent. The title links to
            // removeIcon only when onUnselect is non-null, so an uncomposed ref is never used as
            // an anchor.
            val (icon, title, subtitle, removeIcon) = createRefs()

            // Linking top to the title's top and bottom to the subtitle's bottom centres the 24dp
            // icon over the whole two-line block, not just the name.
            Image(
                painter = painterResource(id = R.drawable.contact),
                contentDescription = "",
                modifier = Modifier.constrainAs(
                    ref = icon,
                    constrainBlock = {
                        top.linkTo(anchor = title.top)
                        bottom.linkTo(anchor = subtitle.bottom)
                        start.linkTo(anchor = parent.start)
                    },
                ).size(24.dp),
                contentScale = ContentScale.Crop,
            )
            // With fillToConstraints, the name's width is exactly the span from 10dp past the icon
            // to its end anchor. Long names therefore wrap inside that span instead of running
            // under the trailing icon.
            Text(
                text = contact.firstName + " " + contact.lastName,
                modifier = Modifier.constrainAs(
                    ref = title,
                    constrainBlock = {
                        start.linkTo(
                            anchor = icon.end,
                            margin = 10.dp,
                        )
                        top.linkTo(anchor = parent.top)
                        bottom.linkTo(anchor = subtitle.top)
                        // Leave room for the remove icon only when it is shown
                        end.linkTo(
                            anchor = removeIcon.start.takeIf { onUnselect != null } ?: parent.end,
                        )

                        width = Dimension.fillToConstraints
                    },
                ),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium,
            )

            // Sharing the title's start and end gives the info line the same left edge and width,
            // so both lines wrap at the same point.
            Text(
                text = contact.info,
                modifier = Modifier.constrainAs(
                    ref = subtitle,
                    constrainBlock = {
                        top.linkTo(anchor = title.bottom)
                        start.linkTo(anchor = title.start)
                        end.linkTo(anchor = title.end)
                        width = Dimension.fillToConstraints
                    },
                ),
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodyMedium,
            )
            if (onUnselect != null) {
                // This icon's own clickable handles taps on it, so they call onUnselect rather
                // than the card's onClick.
                Image(
                    painter = painterResource(id = R.drawable.edit),
                    contentDescription = "",
                    modifier = Modifier.constrainAs(
                        ref = removeIcon,
                        constrainBlock = {
                            top.linkTo(anchor = title.top)
                            bottom.linkTo(anchor = subtitle.bottom)
                            end.linkTo(anchor = parent.end)
                        },
                    ).size(20.dp).clickable(onClick = { onUnselect.invoke() }),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
