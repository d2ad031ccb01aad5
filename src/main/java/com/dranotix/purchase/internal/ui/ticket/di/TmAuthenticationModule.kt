/*
 * Turns caller-supplied TMAuthenticationParams into a configured TMAuthentication.Builder, and
 * provides a LoginLauncherDelegate. The builder always receives the API key, client name and
 * region. Every other setting is applied only when its parameter is non-null; otherwise the
 * builder keeps its own default.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.entity.toColorScheme
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import org.koin.dsl.module

val tmAuthenticationModule = module {

    // The caller must pass a TMAuthenticationParams at injection time, for example with
    // parametersOf. params.get fails when none is present.
    factory<TMAuthentication.Builder> { params ->
        val tmAuthenticationParams = params.get<TMAuthenticationParams>()
        // apply returns the builder itself, so this factory hands back a Builder, not a built
        // TMAuthentication. The caller decides when to build it.
        TMAuthentication.Builder(
            tmAuthenticationParams.apiKey,
            tmAuthenticationParams.clientName
        ).apply {
            region(tmAuthenticationParams.region)
            tmAuthenticationParams.environment?.let { environment(it) }
            // Colors are only applied when both the light and the dark scheme are given
            tmAuthenticationParams.lightColors?.let { lightColors ->
                tmAuthenticationParams.darkColors?.let { darkColors ->
                    colors(
                        TMAuthentication.ColorTheme(
                            lightColors.toColorScheme(),
                            darkColors.toColorScheme()
                        )
                    )
                }
            }
            // Like environment above, each optional login setting is skipped when null. An unset
            // flag is then never passed to the builder as false.
            tmAuthenticationParams.quickLogin?.let { modernAccountsQuickLogin(it) }
            tmAuthenticationParams.autoQuickLogin?.let { modernAccountsAutoQuickLogin(it) }
            tmAuthenticationParams.hostModernLoginParameters?.let { hostModernAccountsLoginParameters(it) }
            tmAuthenticationParams.archticsModernLoginParameters?.let {
                archticsModernAccountsLoginParameters(
                    it
                )
            }
            tmAuthenticationParams.forceNewSession?.let { forceNewSession(it) }
        }
    }

    // A factory, so every injection gets a new LoginLauncherDelegate instance.
    factory<LoginLauncherDelegate> { LoginLauncherDelegate() }
}
