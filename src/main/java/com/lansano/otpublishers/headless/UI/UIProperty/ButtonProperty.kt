package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View

/**
 * A button of the preference centre: its [text], [textColor], [backgroundColor], [cornerRadius]
 * (dp, as text), font ([fontProperty]), [visibility], [n] its order (-1/0: the layout's order;
 * below 10 the top row, from 10 the footer), [focusedBackgroundColor] and [focusedTextColor] its
 * colours while focused (TV).
 */
class ButtonProperty(
    @JvmField var text: String? = null,
    @JvmField var textColor: String? = null,
    @JvmField var backgroundColor: String? = null,
    @JvmField var cornerRadius: String? = null,
    @JvmField var fontProperty: FontProperty = FontProperty(),
    @JvmField var visibility: Int = View.VISIBLE,
    @JvmField var n: Int = -1,
    @JvmField var focusedBackgroundColor: String? = null,
    @JvmField var focusedTextColor: String? = null
)
