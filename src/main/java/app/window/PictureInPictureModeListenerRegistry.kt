package app.window

import util.Consumer

/**
 * Each picture-in-picture mode change is reported to listeners as a ValuePair.
 */
interface PictureInPictureModeListenerRegistry {
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<ValuePair>)
    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<ValuePair>)
}
