/*
 * Shows a modal bottom sheet with a title, body text, a contact button and a Google Wallet button.
 * DeviceLimitReachedBottomSheet hands its callbacks to TMBottomSheet, and TMBottomSheet renders
 * Content. Content stacks the title, a divider, the body text, a second divider and the two
 * buttons. The isDeviceConnected flag travels down as wallet and only decides, at click time,
 * whether the wallet button runs onGoogleWalletClick or showNoInternetDialog.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.internal.components.TMBottomSheet
import com.dranotix.tickets.ticketssdk.internal.components.TMPrimaryButton
import java.util.Locale

@Composable
private fun Divider(wallet: Boolean) {
    // The flag only swaps the padding: true gives 16 dp above and 24 dp below, and false gives 24
    // dp above and 16 dp below. Content passes literals here, not its own wallet parameter.
    val paddingValues = if (wallet) {
        PaddingValues(top = 16.dp, bottom = 24.dp)
    } else {
        PaddingValues(top = 24.dp, bottom = 16.dp)
    }

    HorizontalDivider(
        color = TMSDKTheme.colors.surfaceVariant,
        thickness = 2.dp,
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
    )
}

@Composable
private fun Content(
    modifier: Modifier = Modifier,
    contactUs: () -> Unit,
    googleWallet: () -> Unit,
    wallet: Boolean,
    showNoInternetDialog: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is lowercased and then capitalized word by word, so the casing in the string
        // resource is not kept.
        Text(
            text = stringResource(id = R.string.tickets_device_limit_bottom_sheet_title).toTitleCase(),
            style = TicketsSDKTheme.typography.titleMedium,
            color = TicketsSDKTheme.colors.onSurface,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // Passing true puts the smaller gap above this divider, next to the title.
        Divider(wallet = true)

        Text(
            text = stringResource(id = R.string.tickets_device_limit_bottom_sheet_text),
            style = TicketsSDKTheme.typography.captionMedium,
            color = TicketsSDKTheme.colors.onSurface,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(1F)
        )

        // Passing false puts the larger gap after the body text and 16 dp before the buttons.
        Divider(wallet = false)

        // spacedBy puts 8 dp between the contact button and the wallet button.
        Column (
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(1F),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ){
            TMPrimaryButton(
                label = stringResource(id = R.string.tickets_contact_us_bottom_sheet_text),
                onClick = contactUs
            )

            GoogleWallet(
                googleWalletAction = googleWallet,
                showNoInternetDialog = showNoInternetDialog,
                wallet = wallet
            )
        }
    }
}

@Composable
private fun GoogleWallet(
    googleWalletAction: () -> Unit,
    wallet: Boolean,
    showNoInternetDialog: () -> Unit,
) {
    // The border and background use fixed colors rather than theme colors, so this button does not
    // change between the light and dark previews.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            Modifier
                .border(width = 1.dp, color = Color(0xFF666867), shape = RoundedCornerShape(50.dp))
                .fillMaxWidth(1F)
                .height(44.dp)
                .background(color = Color(0xFF1F1F1F), shape = RoundedCornerShape(50.dp))
    ) {
        // Clicks are handled on the Image, not on the surrounding Box.
        Image(
            painter = painterResource(id = R.drawable.add_to_google_wallet_button_v3),
            contentDescription = stringResource(id = R.string.tickets_tickets_google_wallet),
            modifier =
                Modifier
                    .clickable {
                        // The flag is read when the click happens. When it is false,
                        // googleWalletAction is never called and only the no-internet callback
                        // runs.
                        if (wallet) {
                            googleWalletAction()
                        } else {
                            showNoInternetDialog()
                        }
                    }
                    .fillMaxWidth(1f)
        )
    }
}

/**
 * The default sheet state skips the partially expanded stop, so the sheet opens at full height.
 * isDeviceConnected defaults to true, so callers that omit it always get the wallet action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceLimitReachedBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    onContactUsClick: () -> Unit,
    onGoogleWalletClick: () -> Unit,
    isDeviceConnected: Boolean = true,
    showNoInternetDialog: () -> Unit = {},
) {
    TMBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        onDismiss = onDismiss,
        content = {
            Content(
                contactUs = onContactUsClick,
                googleWallet = onGoogleWalletClick,
                wallet = isDeviceConnected,
                showNoInternetDialog = showNoInternetDialog
            )
        }
    )
}

/**
 * Lowercases the string and capitalizes the first letter of each space-separated word.
 */
private fun String.toTitleCase(): String {
    // For example, "DEVICE LIMIT" becomes "device limit" and then "Device Limit". Splitting on
    // single spaces keeps the empty pieces that repeated spaces create, so the original spacing
    // survives, and an empty string stays empty.
    return this.lowercase().split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { char ->
            char.uppercase(Locale.ROOT)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun DeviceLimitReachedBottomSheetPreview() {
    // This preview keeps the default isDeviceConnected of true and a no-op showNoInternetDialog.
    TicketsSDKTheme {
        DeviceLimitReachedBottomSheet(
            onDismiss = {},
            onContactUsClick = {},
            onGoogleWalletClick = {},
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun DeviceLimitReachedBottomSheetDarkModePreview() {
    // This preview is the same as the light one except for the night uiMode.
    TicketsSDKTheme {
        DeviceLimitReachedBottomSheet(
            onDismiss = {},
            onContactUsClick = {},
            onGoogleWalletClick = {},
        )
    }
}
