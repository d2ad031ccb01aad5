/*
 * Lays out an email sign-in screen as one horizontally centred, vertically scrolling column. Flags
 * read from state.uiState switch its sections on: a loader, an email entry block, an action button
 * and a change-email link. The composable keeps no state of its own, and the text field shows
 * state.email, so typed text appears only after the caller handles onEmailInput and supplies new
 * state. Every user action leaves through a callback, and both send and resend carry state.email
 * as it stands when the callback fires.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState
import app.input.ActionButton as AppButton
import components.AppTextField
import logincolors.GarviVexLoginColors
import logintextstyles.GarviVexLoginTextStyles
import localization.lookupOrDefault as localized
import app.lambdas.localLocalization as LocalLocalization

@Composable
internal fun GarviVexLoginContent(
    state: GarviVexLoginState,
    onEmailInput: (String) -> Unit,
    onSendEmail: (String) -> Unit,
    onResendEmail: (String) -> Unit,
    onChangeEmailClick: () -> Unit,
) {
    // Below, every colour is requested by a string key plus a lambda returning Color.Unspecified,
    // and every text style by a string key plus a TextStyleSizes value.
    val colors = GarviVexLoginColors
    val textStyles = GarviVexLoginTextStyles
    // Brings the uiState members (headerImage, title, subtitle, loadingIndicator, isEnteringEmail,
    // buttonText, isEmailSent) into scope so the layout reads them unqualified, while state.email
    // and state.isEmailError are still reached through state.
    with(state.uiState) {

        // Background comes before padding in the chain, so the colour also fills the 32dp side
        // margins; scrolling sits inside the padding, so a tall layout such as header plus email
        // field on a short screen scrolls instead of being clipped.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colors.backgroundColor())
                .padding(horizontal = 32.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            LoginHeader(
                image = headerImage,
                title = title,
                titleColor = colors.color("title") { Color.Unspecified },
                titleStyle = textStyles.style("title", TextStyleSizes.titleL),
                subtitle = subtitle,
                subtitleColor = colors.color("subtitle") { Color.Unspecified },
                subtitleStyle = textStyles.style("subtitle", TextStyleSizes.headlineL),
            )
            // The loader depends on no other flag, so it can show together with the email field or
            // the button.
            if (loadingIndicator) {
                Spacer(modifier = Modifier.height(40.dp))
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = colors.color("loader") { Color.Unspecified },
                )
            }
            if (isEnteringEmail) {
                Spacer(modifier = Modifier.height(64.dp))
                Text(
                    text = LocalLocalization.current.localized("ticketing.pro.login.email_entry.header"),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.color("email") { Color.Unspecified },
                    style = textStyles.style("email", TextStyleSizes.bodyM),
                )
                Spacer(modifier = Modifier.height(10.dp))
                // onDone submits the same state.email as the button's send branch, so the keyboard
                // done action and a button tap have the same effect while the email is being
                // entered.
                AppTextField(
                    value = state.email,
                    onValueChange = onEmailInput,
                    placeholder = "ticketing.pro.login.email_entry.placeholder",
                    onDone = {
                        onSendEmail(state.email)
                    },
                    labelFont = textStyles.textField.style("label", TextStyleSizes.bodyM),
                    inputFont = textStyles.textField.style("input", TextStyleSizes.headlineS),
                    labelColor = colors.textField.color("label") { Color.Unspecified },
                    placeholderColor = colors.textField.color("placeholder") { Color.Unspecified },
                    borderColor = colors.textField.color("border") { Color.Unspecified },
                    backgroundColor = colors.textField.color("background") { Color.Unspecified },
                    isError = state.isEmailError,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Sizes the gap above the button by what precedes it: 24dp after the email field when
            // isEnteringEmail is true, 72dp after the header or loader when it is false.
            Spacer(modifier = Modifier.height(if (isEnteringEmail) 24.dp else 72.dp))
            // When buttonText is null the button and its label are left out entirely, while the
            // spacer above is still drawn.
            buttonText?.let { text ->
                AppButton(
                    // Sends the email while it is being entered, otherwise resends it.
                    onClick = {
                        if (state.uiState.isEnteringEmail) {
                            onSendEmail(state.email)
                        } else {
                            onResendEmail(state.email)
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.button.color("background") { Color.Unspecified },
                    ),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The label takes its colour and style from the "button" keys on the top-level
                    // lookups, while the container colour comes from the separate colors.button
                    // lookup.
                    Text(
                        text = text,
                        color = colors.color("button") { Color.Unspecified },
                        style = textStyles.style("button", TextStyleSizes.headlineL),
                    )
                }
            }
            // Because clickable follows fillMaxWidth, the change-email link's click area spans the
            // full row, not just the centred text.
            if (isEmailSent) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = LocalLocalization.current.localized("ticketing.pro.login.change_email"),
                    color = colors.color("changeEmail") { Color.Unspecified },
                    style = textStyles.style("changeEmail", TextStyleSizes.headlineL),
                    modifier = Modifier.fillMaxWidth()
                        .clickable { onChangeEmailClick() },
                    textAlign = TextAlign.Center,
                )
            }

            // Leaves space below the last element so it clears the bottom edge when the column is
            // scrolled to its end.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }

}
