package com.allevan.leapmobile.lorroren.widgets.ui

import kotlinx.serialization.json.JsonElement

/**
 * Why a widget of a widget collection could not be built from its configuration.
 */
sealed class WidgetException(message: String) : Exception(message) {

    /** The widget's configuration has no parameters, and its kind needs some. */
    class RequiredParametersException : WidgetException("The widget's parameters are missing")

    /** The widget's parameters are not the ones its kind reads. */
    class ParameterDecodeException(element: JsonElement) :
        WidgetException("The widget's parameters could not be read: $element")
}
