package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen

/**
 * The graph FederatedLoginScreen is injected from, found under its API key in
 * SingletonComponentProvider: the colours the graph was built with and a graph per activity.
 * Written for this build from the screen, its only caller; the Modern Accounts graph gives it.
 */
internal interface ParentComponent {
    fun getTheme(): TMAuthentication.ColorTheme

    fun activityComponentBuilder(): ActivityComponent.Builder

    interface ActivityComponent {
        fun inject(screen: FederatedLoginScreen)

        interface Builder {
            fun build(): ActivityComponent
        }
    }
}
