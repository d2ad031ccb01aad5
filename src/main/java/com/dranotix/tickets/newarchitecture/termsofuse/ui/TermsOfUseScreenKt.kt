/*
 * Shows the terms of use from the view model's state, and chooses between a spinner, the terms
 * content or an error text depending on the termsOfUse content state. When data is present,
 * TermsOfUseContent shows the text as HTML in a web view under a header, with disagree and agree
 * buttons below it. Each button's enabled flag and spinner come from the two InteractionState
 * values in the same uiState. Taps go straight to the caller's onAccept and onDecline callbacks,
 * and nothing here changes the state itself.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import android.webkit.WebViewClient
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import org.koin.androidx.compose.koinViewModel

/**
 * These are passed with the terms text in WebViewData.WebData, which describes that text as HTML
 * encoded in UTF-8.
 */
private const val MIME_TYPE = "text/html"
private const val ENCODING = "UTF-8"

/**
 * The view model comes from Koin unless one is passed in. Both callbacks default to no-ops, so the
 * buttons do nothing unless the caller supplies handlers.
 */
@Composable
fun TermsOfUseScreen(
    model: TermsOfUseViewModel = koinViewModel(),
    onAccept: () -> Unit = {},
    onDecline: () -> Unit = {}
) {
    // Each new uiState emission triggers recomposition, and collection pauses while the lifecycle
    // is below STARTED, which is the default minimum state.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    /**
     * Content
     * */
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.White,
                    RectangleShape
                )
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            /**
             * Content
             * */
            when (val termsOfUse = uiState.value.termsOfUse) {
                // A null termsOfUse is handled the same as Loading, so the spinner shows until the
                // view model first provides content.
                null,
                ContentState.Loading -> {
                    //Loader
                    CircularProgressIndicator(
                        color = TicketsSDKTheme.colors.primary
                    )
                }
                is ContentState.Data -> { //Content
                    // Both button states are read from the same uiState snapshot as the text, so
                    // the buttons and the content stay consistent in a single composition.
                    TermsOfUseContent(
                        text = termsOfUse.value.text,
                        declineButtonState = uiState.value.declineTermsButtonState,
                        acceptButtonState = uiState.value.acceptTermsButtonState,
                        onAccept = onAccept,
                        onDecline = onDecline,
                    )
                }
                is ContentState.Error -> Text(text = "error")
            }
        }
    }
}

@Composable
private fun TermsOfUseContent(
    text: String,
    declineButtonState: InteractionState,
    acceptButtonState: InteractionState,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    // The web view has weight 1f, so it takes the height left after the header and the button row,
    // and the buttons stay at the bottom.
    Column {
        //Header
        Text(
            text = stringResource(id = R.string.tickets_terms_and_conditions).uppercase(),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        //Content
        WebViewScreen(
            webViewClient = WebViewClient(),
            data =
            WebViewData.WebData(
                data = text,
                mimeType = MIME_TYPE,
                encoding = ENCODING
            ),
            modifier = Modifier
                .weight(1f)
        )
        /**
         * Buttons
         * */
        Row {
            // Both buttons share one enabled rule: each is disabled while either state is Loading.
            // For example, if accept is Loading and decline is not, both buttons are still
            // disabled, so the user cannot trigger the other action mid-operation.
            Button(
                onClick = onDecline,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                enabled = declineButtonState != InteractionState.Loading && acceptButtonState != InteractionState.Loading,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = TicketsSDKTheme.colors.secondary, contentColor = TicketsSDKTheme.colors.onSecondary),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#EBEBEB")))
            ) {
                // Only the button whose own state is Loading swaps its label for a spinner, while
                // the other button just shows as disabled. The black spinner contrasts with the
                // secondary container color.
                if (declineButtonState == InteractionState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(16.dp),
                        color = Color.Black,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.tickets_disagree),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Button(
                onClick = onAccept,
                modifier = Modifier.weight(1f),
                enabled = declineButtonState != InteractionState.Loading && acceptButtonState != InteractionState.Loading,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = TicketsSDKTheme.colors.primary, contentColor = TicketsSDKTheme.colors.onPrimary)
            ) {
                // This mirrors the decline button's logic. The spinner is white here to contrast
                // with the primary container color.
                if (acceptButtonState == InteractionState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.tickets_agree),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
