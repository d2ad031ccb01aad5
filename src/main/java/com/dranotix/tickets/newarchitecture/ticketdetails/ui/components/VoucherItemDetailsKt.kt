package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Composable function that displays details of a voucher item.
 *
 * This component shows the voucher's title and description in a container with a specific style.
 *
 * @param modifier The [Modifier] to be applied to the container of the voucher details.
 * @param voucher The [VoucherUI] data object containing the voucher details.
 */
@Composable
fun VoucherItemDetails(
    modifier: Modifier = Modifier,
    voucher: VoucherUI? = null
) {
    // Padding comes before background, so the end gap is left uncoloured. The 60dp minimum height
    // applies inside that padding, which adds no height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = TicketsSDKTheme.spacings.xxlarge)
            .defaultMinSize(minHeight = VoucherItemDetailsDefaults.MIN_HEIGHT)
            .background(
                color = TicketsSDKTheme.colors.surfaceContainerVariant,
                shape = RectangleShape
            )
    ) {
        // The title is a fixed resource, so it still shows when voucher is null.
        Text(
            style = TicketsSDKTheme.typography.headingSmall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.small),
            text = stringResource(id = R.string.tickets_detail_voucher_barcode_detail_title),
            color = TicketsSDKTheme.colors.onSurface,
        )

        // A null voucher or description gives an empty string, so the row stays blank but keeps
        // its place. Long descriptions are cut to one line.
        Text(
            text = voucher?.description.orEmpty().toTitleCase(),
            style = TicketsSDKTheme.typography.bodySmall,
            color = TicketsSDKTheme.colors.onSurfaceSecondary,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
        )
    }
}
