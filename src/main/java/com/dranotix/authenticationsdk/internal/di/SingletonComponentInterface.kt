package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.TMAuthentication

/**
 * What every login flow's root graph gives: the colours it was built with and the injection of a
 * TMAuthentication.Builder's dependencies.
 */
internal interface SingletonComponentInterface {
    val sdkColors: TMAuthentication.ColorTheme

    fun injectAuthenticationBuilder(builder: TMAuthentication.Builder)
}
