/*
 * Adds or removes consumers that receive MultiWindowInfo values on mode changes.
 */
package app.window

import androidx.core.util.Consumer

interface MultiWindowModeListenerRegistry {
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowInfo>)
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowInfo>)
}
