/*
 * Shows a ticket's accessibility details. A private lookup maps an AccessibleType to an optional
 * icon, a title string and a description string, and the composable lays them out as a row (icon,
 * then title) above the description. The lookup returns null for NONE, so that type draws nothing.
 * The preview functions render every type except NONE, so each string set and icon can be checked
 * side by side.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AccessibilityInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Renders the block for one accessibility type. The modifier goes only to the outer Column, so
 * padding or width set by the caller applies to the whole block and not to the texts inside it.
 */
@Composable
fun TicketDetailsAccessibilityContent(
    modifier: Modifier = Modifier,
    accessibleType: AccessibleType
) {
    // Nothing is shown for tickets without an accessibility type
    val accessibilityInfo = getAccessibilityInfo(accessibleType) ?: return

    // Stacks the title row over the description, with 8dp between the two.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is optional: UNKNOWN maps to a null icon, so its Row holds only the title.
            // With one child, spacedBy adds no leading gap.
            accessibilityInfo.icon?.let {
                // A null contentDescription makes screen readers skip the icon; the title Text
                // next to it carries the meaning.
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }

            // Title and description are string resource IDs, resolved here during composition, so
            // they follow the current configuration and locale.
            Text(
                text = stringResource(accessibilityInfo.title),
                style = TicketsSDKTheme.typography.titleSmall
            )
        }

        Text(
            text = stringResource(accessibilityInfo.description),
            style = TicketsSDKTheme.typography.bodyMedium
        )
    }
}

/**
 * Builds the display data for each type. As a when expression with no else branch, it compiles
 * only while every AccessibleType case is listed, so adding a type forces a new mapping here.
 */
private fun getAccessibilityInfo(accessibleType: AccessibleType): AccessibilityInfo? =
    when (accessibleType) {
        // A null result is the signal the composable uses to return early and emit no UI.
        AccessibleType.NONE -> null
        // UNKNOWN still shows a generic accessible-ticket title and description, just without an
        // icon.
        AccessibleType.UNKNOWN -> AccessibilityInfo(
            icon = null,
            title = R.string.tickets_ticket_details_drawer_accessible_ticket_title,
            description = R.string.tickets_ticket_details_drawer_accessible_ticket_description
        )

        AccessibleType.WHEELCHAIR_ACCESSIBLE -> AccessibilityInfo(
            icon = R.drawable.ic_wheelchair_accessible,
            title = R.string.tickets_ticket_details_drawer_wheelchair_accessible_title,
            description = R.string.tickets_ticket_details_drawer_wheelchair_accessible_description
        )

        AccessibleType.AMBULANT_DISABLED -> AccessibilityInfo(
            icon = R.drawable.ic_mobility_accessible,
            title = R.string.tickets_ticket_details_drawer_mobility_accessible_title,
            description = R.string.tickets_ticket_details_drawer_mobility_accessible_description
        )

        AccessibleType.ESSENTIAL_COMPANION -> AccessibilityInfo(
            icon = R.drawable.ic_companion_ticket,
            title = R.string.tickets_ticket_details_drawer_companion_ticket_title,
            description = R.string.tickets_ticket_details_drawer_companion_ticket_description
        )

        AccessibleType.HEARING_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_deaf_hard_hearing_accessible,
            title = R.string.tickets_ticket_details_drawer_deaf_hard_hearing_accessible_title,
            description = R.string.tickets_ticket_details_drawer_deaf_hard_hearing_accessible_description
        )

        AccessibleType.SIGHT_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_blind_low_vision_accessible,
            title = R.string.tickets_ticket_details_drawer_blind_low_vision_accessible_title,
            description = R.string.tickets_ticket_details_drawer_blind_low_vision_accessible_description
        )

        // This type reuses the same companion icon as ESSENTIAL_COMPANION but has its own title
        // and description strings, so the two differ only in their text.
        AccessibleType.SIGHT_HEARING_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_companion_ticket,
            title = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_title,
            description = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_description
        )
    }

/**
 * Each preview passes one type through the full lookup and layout, with the default Modifier.
 */
@Preview
@Composable
fun TicketDetailsAccessibilityContentUnknownPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.UNKNOWN)
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentWheelchairAccessiblePreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.WHEELCHAIR_ACCESSIBLE)
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentAmbulantDisabledPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.AMBULANT_DISABLED)
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentEssentialCompanionPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.ESSENTIAL_COMPANION)
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.HEARING_IMPAIRED)
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentSightImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.SIGHT_IMPAIRED)
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentSightHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED)
}
