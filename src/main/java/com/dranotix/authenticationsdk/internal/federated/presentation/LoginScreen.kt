/*
 * Keeps the typed e-mail and password in its own saveable state and owns nothing else. Loading and
 * sign-up visibility come in from the caller as flags, and every action goes out through a
 * callback. The credentials leave only on a sign-in tap, bundled as
 * FederatedLoginScreen.LoginCredentials, so the caller decides what loading means and when to set
 * isLoginLoading back to false.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R

/**
 * The federated sign-in form: e-mail and password, a sign-in button that hands both to
 * onVerifyCodeClicked (replaced by a progress indicator while loading), and the sign-up, text and
 * phone, and electronic-signature links. Written for this build from FederatedLoginScreen, its
 * only caller.
 */
@Composable
internal fun LoginScreen(
    clientName: String,
    isLoginLoading: Boolean,
    isSignUpEnabled: Boolean,
    landingPageNameAndVersion: String,
    onVerifyCodeClicked: (FederatedLoginScreen.LoginCredentials) -> Unit,
    onSignUpForTMClicked: () -> Unit,
    onTextAndPhoneClicked: () -> Unit,
    onActiveElectronicSignatureClicked: () -> Unit,
) {
    // rememberSaveable keeps both fields through configuration changes such as rotation, so a
    // half-typed form is not lost; the password is saved the same way as the e-mail.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    Surface(modifier = Modifier.fillMaxSize()) {
        // The column scrolls so the fields and links stay reachable when the keyboard or a small
        // screen cuts the height. The system bars padding sits outside the scroll and the 24 dp
        // padding inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(text = stringResource(R.string.sign_in_to_x, clientName), style = MaterialTheme.typography.headlineSmall)
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                label = { Text(stringResource(R.string.federated_email)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The transformation only masks what is drawn; the value handed on at sign-in is the
            // plain text.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text(stringResource(R.string.federated_password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
            // While loading, the button is removed rather than disabled, so the form cannot be
            // submitted again until the caller clears the flag.
            if (isLoginLoading) {
                CircularProgressIndicator()
            } else {
                // The e-mail needs a non-blank character but the password only needs to be
                // non-empty. An e-mail of two spaces keeps the button off, while a password of one
                // space turns it on. Neither value is trimmed before it is passed on.
                Button(
                    onClick = { onVerifyCodeClicked(FederatedLoginScreen.LoginCredentials(email, password)) },
                    enabled = email.isNotBlank() && password.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.sign_in)) }
            }
            if (isSignUpEnabled) {
                TextButton(onClick = onSignUpForTMClicked) { Text(stringResource(R.string.federated_sign_up)) }
            }
            // These two links show in every state, unlike the sign-up link above.
            TextButton(onClick = onTextAndPhoneClicked) { Text(stringResource(R.string.federated_text_and_phone)) }
            TextButton(onClick = onActiveElectronicSignatureClicked) {
                Text(stringResource(R.string.federated_electronic_signature))
            }
            // An empty string hides the footer entirely.
            if (landingPageNameAndVersion.isNotEmpty()) {
                Text(text = landingPageNameAndVersion, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
