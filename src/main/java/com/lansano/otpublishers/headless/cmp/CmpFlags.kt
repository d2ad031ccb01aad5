package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore as Store

object CmpFlags {
    /** True when the consent store is the CMP one (".OT_CMP_DEFAULT_USER"), which it is here. */
    @JvmField
    var usesCmpStore: Boolean = true

    /** The consent data's language the preference centre loads. */
    @JvmField
    var language: String = "en"

    /** True when the preference centre's data must be downloaded again before it shows. */
    @JvmStatic
    fun isPcDataFetchRequired(context: Context): Boolean =
        Store(context, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER").b().getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
}
