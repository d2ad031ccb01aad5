/*
 * Shows a modal dialog saying the account is suspended, then adds optional phone and email contact
 * lines whose values are tappable links. The caller supplies the contact values and all callbacks,
 * and the dialog holds no visibility state of its own. It stays on screen until the caller stops
 * composing it, typically after onDismissRequest fires. Back press and outside taps are disabled,
 * so the OK button is the path left for closing it. createLink turns a callback into a styled
 * clickable annotation and is used once for each contact value.
 */
@file:JvmName("SuspendedAccountKt")

package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dranotix.tickets.R

@Composable
fun SuspendedAccountDlg(
    phone: String?,
    email: String?,
    onDismissRequest: () -> Unit,
    openPhone: () -> Unit,
    openEmail: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the Box's fractional width decide the dialog size
    // instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Modifier order matters: background is drawn over the whole 80% width, and padding is
        // applied inside it. For example, a 400dp window gives a 320dp white box with 290dp of
        // content width.
        Box(
            modifier = Modifier
                .background(Color.White, RectangleShape)
                .fillMaxWidth(0.8f)
                .padding(15.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.suspended_account_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(30.dp))
                // The text is built as one annotated string so that only the contact values carry
                // links, while labels and the message stay plain.
                BasicText(
                    text = buildAnnotatedString {
                        append(stringResource(id = R.string.suspended_account_message))
                        // isNullOrEmpty skips the section for both null and "" and smart-casts
                        // phone to String for the append below.
                        if (!phone.isNullOrEmpty()) {
                            append("\n")
                            append(stringResource(id = R.string.suspended_account_phone))
                            append("\n")
                            // The link annotation covers only the text appended inside this block,
                            // so only the number itself triggers openPhone.
                            withLink(
                                createLink(action = { openPhone() })
                            ) {
                                append(phone)
                            }
                        }
                        if (!email.isNullOrEmpty()) {
                            append("\n")
                            // The "or" prefix is added only when a phone section was written. With
                            // both values the text reads message, phone label, number, "or" plus
                            // email label, then address. With email alone it starts directly with
                            // the email label.
                            if(!phone.isNullOrEmpty()) {
                                append(stringResource(id = R.string.suspended_account_or) + " ")
                            }
                            append(stringResource(id = R.string.suspended_account_email))
                            append("\n")
                            withLink(
                                createLink(action = { openEmail() })
                            ) {
                                append(email)
                            }
                        }
                    },
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    ),
                )
                Spacer(modifier = Modifier.height(40.dp))
                // OK calls the same onDismissRequest the Dialog would call, so closing it relies
                // entirely on the caller.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onDismissRequest() },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF026CDF)),
                    content = {
                        Text(
                            text = stringResource(id = R.string.ok),
                            style = TextStyle(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Every link uses the same "TAG". The tag is not used to tell links apart, because each annotation
 * carries its own listener. Links are drawn blue and underlined.
 */
fun createLink(action: () -> Unit): LinkAnnotation =
    LinkAnnotation.Clickable(
        tag = "TAG",
        linkInteractionListener = { action() },
        styles = TextLinkStyles(
            style = SpanStyle(
                color = Color.Blue,
                textDecoration = TextDecoration.Underline
            )
        )
    )
