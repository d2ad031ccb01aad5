package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * A button or list row of the TV screens (data colours, null for the default): its [text], its
 * colours at rest ([textColor], [backgroundColor]), while focused and once selected.
 */
class ButtonProperty(
    @JvmField var text: String? = null,
    @JvmField var textColor: String? = null,
    @JvmField var backgroundColor: String? = null,
    @JvmField var focusedTextColor: String? = null,
    @JvmField var focusedBackgroundColor: String? = null,
    @JvmField var selectedTextColor: String? = null,
    @JvmField var selectedBackgroundColor: String? = null
)
