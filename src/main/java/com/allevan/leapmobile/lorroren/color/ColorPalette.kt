package com.allevan.leapmobile.lorroren.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.color.brush

/**
 * The colours of the onboarding pages' composables (scope "onboarding", its action card's buttons
 * "actionCard/primaryButton" and "actionCard/secondaryButton" under it, named as the card's code
 * spells them). A colour the configuration does not name takes the caller's default.
 */
object ColorPalette {
    val onboarding: Onboarding = Onboarding()

    class Onboarding : ColorScope(null) {
        override fun scopeName(): String = "onboarding"

        val actionCard: ActionCard = ActionCard(this)
    }

    class ActionCard(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "actionCard"

        val primaryButton: Part = Part(this, "primaryButton")
        val secondaryButton: Part = Part(this, "secondaryButton")
    }

    class Part(parent: ColorScope, private val name: String) : ColorScope(parent) {
        override fun scopeName(): String = name

        @Composable
        fun color(name: String, default: () -> Color): Color = brush(name, default)
    }
}
