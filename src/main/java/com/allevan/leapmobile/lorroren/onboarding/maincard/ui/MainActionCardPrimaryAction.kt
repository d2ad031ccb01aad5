package com.allevan.leapmobile.lorroren.onboarding.maincard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.compose.MainActionCard

/**
 * The card's buttons (`ui.compose.MainActionCard`): the main one and the skip one, each shown when
 * the card has it; each launches its button's action on the fragment.
 */
@Composable
internal fun MainActionCardPrimaryAction(fragment: MainActionCardFragment, isLoading: MutableState<Boolean>) {
    val main = fragment.data.mainButton
    val skip = fragment.data.skipButton
    MainActionCard(
        primaryLabel = main?.title,
        onPrimaryClick = { fragment.launchAction(main?.action) },
        secondaryLabel = skip?.title,
        onSecondaryClick = { fragment.launchAction(skip?.action) },
        isLoading = isLoading.value,
    )
}
