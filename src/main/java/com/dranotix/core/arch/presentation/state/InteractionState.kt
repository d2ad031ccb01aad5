/*
 * Three states a control can be in: enabled, disabled, or loading.
 */
package com.dranotix.core.arch.presentation.state

enum class InteractionState {
    Enabled, Disabled, Loading
}
