package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * A text of the preference centre: the [text], its [textColor], its [alignment] ("start",
 * "center", "end"), its font ([fontProperty]), its [visibility] (View.VISIBLE/GONE), [d] "true" when an optional text shows.
 */
class TextProperty(
    @JvmField var text: String? = null,
    @JvmField var textColor: String? = null,
    @JvmField var alignment: String? = null,
    @JvmField var fontProperty: FontProperty = FontProperty(),
    @JvmField var visibility: Int = View.VISIBLE,
    @JvmField var d: String? = null
)
