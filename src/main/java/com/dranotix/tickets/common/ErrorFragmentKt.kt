/*
 * Draws a full-screen error state: a round icon badge, a fixed title, an optional HTTP detail line
 * and up to two buttons wired to the caller's callbacks. The error value only decides whether the
 * detail line appears and what it says. The two callbacks alone decide how many buttons show and
 * what each one does.
 */
package com.dranotix.tickets.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight.Companion.W400
import androidx.compose.ui.text.font.FontWeight.Companion.W600
import androidx.compose.ui.text.font.FontWeight.Companion.W700
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Buttons depend on the callbacks. With both null there is no button, and with only onRetry there
 * is one filled try-again button. With only onLogout there is one filled logout button. With both
 * set, a filled try-again button sits above an outlined log-out button that calls onLogout.
 */
@Composable
fun ErrorScreen(
    error: ErrorFragment.Error,
    onRetry: (() -> Unit)? = null,
    onLogout: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained before fillMaxSize, so any size or padding it carries wraps
    // the full-screen box that centers the content.
    Box(
        modifier = modifier.then(
            Modifier.fillMaxSize()
        ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The padding comes after the circular background, so the circle extends 26dp past
            // each side of the 44dp icon, giving a 96dp badge.
            Box(
                modifier = Modifier
                    .background(
                        TicketsSDKTheme.colors.primary,
                        CircleShape
                    )
                    .padding(26.dp)
            ) {
                // The title below carries the message, so the icon has no content description.
                Icon(
                    painter = painterResource(id = R.drawable.tickets_ic_error_outline),
                    contentDescription = null,
                    modifier = Modifier.size(44.dp),
                    tint = Color.White
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.tickets_tmx_error_view_generic_error),
                    fontWeight = W600,
                    letterSpacing = 0.02.em,
                    fontSize = 20.sp,
                    lineHeight = 28.sp
                )
                // GenericError adds nothing under the title, while an HttpError adds one centered
                // description line.
                when (error) {
                    ErrorFragment.Error.GenericError -> {}
                    is ErrorFragment.Error.HttpError -> {
                        // A null or empty message picks the template that takes only the status
                        // code, so a response with code 500 and no message still gets a
                        // description. Any other message picks the template that takes both the
                        // code and the message.
                        val errorDescription = if (error.message.isNullOrEmpty()) {
                            stringResource(
                                id = R.string.tickets_error_fragment_http_error_description,
                                error.statusCode
                            )
                        } else {
                            stringResource(
                                id = R.string.tickets_error_fragment_http_error_description_with_message,
                                error.statusCode,
                                error.message
                            )
                        }
                        Text(
                            text = errorDescription,
                            fontWeight = W400,
                            fontSize = 18.sp,
                            lineHeight = 26.sp,
                            letterSpacing = 0.02.em,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Column {
                // The first button serves as either retry or logout, so it is shown whenever at
                // least one callback exists.
                if (onRetry != null || onLogout != null) {
                    // Retry wins when both callbacks are given. The trailing empty lambda is not
                    // reached here, because the surrounding check guarantees that one of them is
                    // non-null.
                    Button(
                        onClick = onRetry ?: onLogout ?: {},
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = TicketsSDKTheme.colors.primary,
                            contentColor = Color.White
                        )
                    ) {
                        // The label follows the same choice as onClick: the try-again text when
                        // onRetry exists, otherwise the logout text.
                        val buttonText = onRetry?.let {
                            stringResource(id = R.string.tickets_tmx_error_view_button_try_again)
                        } ?: run {
                            stringResource(id = R.string.tickets_logout)
                        }
                        Text(
                            text = buttonText,
                            fontWeight = W700,
                            fontSize = 14.sp,
                            lineHeight = 18.sp,
                            letterSpacing = 0.02.em
                        )
                    }
                }
                // The outlined second button appears only when retry has taken the first button,
                // so logout still stays reachable.
                if (onRetry != null && onLogout != null) {
                    Button(
                        onClick = onLogout,
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = Color.White,
                            contentColor = TicketsSDKTheme.colors.primary,
                        ),
                        border = BorderStroke(
                            1.dp,
                            TicketsSDKTheme.colors.primary
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.tickets_log_out),
                            fontSize = 14.sp,
                            fontWeight = W600,
                            letterSpacing = 0.02.em,
                        )
                    }
                }
            }
        }
    }
}
