/*
 * Returns a new, unbuilt TMAuthentication.Builder for each request, configured from a
 * TMAuthenticationParams passed as an injection parameter. The apiKey, clientName and region are
 * always set. Every other option is set only when its field is non-null.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColorScheme
import org.koin.dsl.module

val tmAuthenticationModule = module {
    factory<TMAuthentication.Builder> { parameters ->
        val params: TMAuthenticationParams = parameters.get()
        // The lookup must supply a TMAuthenticationParams parameter, or parameters.get() fails.
        TMAuthentication.Builder(params.apiKey, params.clientName)
            .also { builder ->
                builder.region(params.region)
                // A null environment skips the call and leaves the builder's own setting in place.
                params.environment?.let { builder.environment(it) }
                // Colors are applied only when both light and dark themes are provided
                params.lightColors?.let { lightColors ->
                    params.darkColors?.let { darkColors ->
                        builder.colors(
                            TMAuthentication.ColorTheme(
                                lightColors.toColorScheme(),
                                darkColors.toColorScheme(),
                            )
                        )
                    }
                }
                // Each remaining option is applied only when its field is non-null; a null value
                // keeps whatever the builder already holds.
                params.quickLogin?.let { builder.modernAccountsQuickLogin(it) }
                params.autoQuickLogin?.let { builder.modernAccountsAutoQuickLogin(it) }
                params.hostModernLoginParameters?.let { builder.hostModernAccountsLoginParameters(it) }
                params.archticsModernLoginParameters?.let { builder.archticsModernAccountsLoginParameters(it) }
                params.forceNewSession?.let { builder.forceNewSession(it) }
            }
    }
}
