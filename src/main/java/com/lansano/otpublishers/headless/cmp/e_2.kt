package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore as Store

object e_2 {
    /** True when the consent store is the CMP one (".OT_CMP_DEFAULT_USER"), which it is here. */
    @JvmField
    var a: Boolean = true

    /** The consent data's language the preference centre loads. */
    @JvmField
    var b: String = "en"

    /** True when the preference centre's data must be downloaded again before it shows. */
    @JvmStatic
    fun n(context: Context): Boolean =
        Store(context, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER").b().getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
}
