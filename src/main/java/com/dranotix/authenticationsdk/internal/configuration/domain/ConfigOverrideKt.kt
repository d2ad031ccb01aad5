/*
 * Debug override hook that, as written, returns the receiver unchanged and ignores the context.
 */
@file:JvmName("ConfigOverrideKt")

package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig

internal suspend fun TMApigeeConfig.localOverrideOnDebug(
    @Suppress("UNUSED_PARAMETER") context: Context
) = this
