package com.allevan.leapmobile.lorroren.onboarding.maincard.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The card's buttons: the main one (a progress indicator while its action runs) and the skip one,
 * each shown when the card has it; each launches its button's action on the fragment.
 */
@Composable
internal fun MainActionCardPrimaryAction(fragment: MainActionCardFragment, isLoading: MutableState<Boolean>) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        fragment.data.mainButton?.let { button ->
            Button(
                onClick = { fragment.launchAction(button.action) },
                enabled = !isLoading.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                if (isLoading.value) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                else Text(button.title)
            }
        }
        fragment.data.skipButton?.let { button ->
            TextButton(onClick = { fragment.launchAction(button.action) }, enabled = !isLoading.value) {
                Text(button.title)
            }
        }
    }
}
