package app.window

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * Each picture-in-picture mode change is reported to listeners as a PictureInPictureModeChangedInfo.
 */
interface PictureInPictureModeListenerRegistry {
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeChangedInfo>)
    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeChangedInfo>)
}
