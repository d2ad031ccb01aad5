package com.lansano.otpublishers.headless.Public.DataModel

import android.graphics.drawable.Drawable

/** What the app sets for the consent screens: the preference centre's logo when shown offline. */
class OTConfiguration {
    var pcLogo: Drawable? = null
}
