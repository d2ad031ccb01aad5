package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The consent store of the active profile [profileId] when several profiles are on (the CMP
 * store); with no id, the default user's store [defaults].
 */
class MultiProfilePreferences(context: Context, defaults: SharedPreferences, profileId: String?) : SharedPreferences by (
    if (profileId.isNullOrEmpty()) defaults
    else PreferenceStore(context, Context.MODE_PRIVATE, ".OT_CMP_PROFILE_$profileId").b()
)
