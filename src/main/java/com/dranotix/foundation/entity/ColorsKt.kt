package com.dranotix.foundation.entity

import ui.theme.a_2
import androidx.compose.ui.graphics.Color
import app.util4.e_2
import q1.a3_2

/**
 * Fields a through l feed primary through onError in order, and m feeds isLight. A field not
 * holding an a3_2 whose value is a Color (or a Boolean for m) throws ClassCastException.
 */
internal fun a_2.toTMAuthenticationColors(): TMAuthenticationColors {
    return TMAuthenticationColors(
        primary = e_2.G(((a as a3_2).value as Color).a),
        primaryVariant = e_2.G(((b as a3_2).value as Color).a),
        secondary = e_2.G(((c as a3_2).value as Color).a),
        secondaryVariant = e_2.G(((d as a3_2).value as Color).a),
        background = e_2.G(((e as a3_2).value as Color).a),
        surface = e_2.G(((f as a3_2).value as Color).a),
        error = e_2.G(((g as a3_2).value as Color).a),
        onPrimary = e_2.G(((h as a3_2).value as Color).a),
        onSecondary = e_2.G(((i as a3_2).value as Color).a),
        onBackground = e_2.G(((j as a3_2).value as Color).a),
        onSurface = e_2.G(((k as a3_2).value as Color).a),
        onError = e_2.G(((l as a3_2).value as Color).a),
        isLight = (m as a3_2).value as Boolean
    )
}
