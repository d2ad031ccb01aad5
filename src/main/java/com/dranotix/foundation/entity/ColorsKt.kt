package com.dranotix.foundation.entity

import ui.theme.a_2
import androidx.compose.ui.graphics.Color
import app.util4.e_2
import androidx.compose.runtime.MutableState
/**
 * Fields a through l feed primary through onError in order, and m feeds isLight. A field not
 * holding an MutableState whose value is a Color (or a Boolean for m) throws ClassCastException.
 */
internal fun a_2.toTMAuthenticationColors(): TMAuthenticationColors {
    return TMAuthenticationColors(
        primary = e_2.G(((a as MutableState).value as Color).a),
        primaryVariant = e_2.G(((b as MutableState).value as Color).a),
        secondary = e_2.G(((c as MutableState).value as Color).a),
        secondaryVariant = e_2.G(((d as MutableState).value as Color).a),
        background = e_2.G(((e as MutableState).value as Color).a),
        surface = e_2.G(((f as MutableState).value as Color).a),
        error = e_2.G(((g as MutableState).value as Color).a),
        onPrimary = e_2.G(((h as MutableState).value as Color).a),
        onSecondary = e_2.G(((i as MutableState).value as Color).a),
        onBackground = e_2.G(((j as MutableState).value as Color).a),
        onSurface = e_2.G(((k as MutableState).value as Color).a),
        onError = e_2.G(((l as MutableState).value as Color).a),
        isLight = (m as MutableState).value as Boolean
    )
}
