/*
 * Builds the Dagger component for the configured login flow and records it in the shared map,
 * keyed by API key. provides chooses between ModernAccounts and SportXR based on
 * configuration.base.loginFlow. Both builders receive the same Retrofit, key, id, environment,
 * context, colors and app name, and SportXR also receives a token-service URL.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.sportxr.domain.baseUrl

import retrofit2.Retrofit

internal class ComponentProvider(
    private val configuration: TMApigeeConfig,
    private val retrofit: Retrofit,
    private val applicationContext: Context,
) {

    private fun getModernAccountsComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ): SingletonComponentInterface {
        val modernAccountsComponent = DaggerModernAccountsComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .build()
        // Every call builds a fresh component, and storing it under apiKey replaces any earlier
        // component for that key, so the latest call wins.
        SingletonComponentProvider.componentsMap[apiKey] = modernAccountsComponent
        return modernAccountsComponent
    }

    private fun getSportXRComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme,
        clientName: String
    ): SingletonComponentInterface {
        // With base B and client name c this yields B/c/, while an empty client name yields B//.
        val tokenServiceUrl = "${environment.baseUrl()}/${clientName}/"

        val sportXRComponent = DaggerSportXRComponent.builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .baseUrl(tokenServiceUrl)
            .build()

        SingletonComponentProvider.componentsMap[apiKey] = sportXRComponent
        return sportXRComponent
    }

    /**
     * The when has no else branch and must cover every LoginFlow value, so adding a new flow stops
     * compilation until it is handled here.
     */
    fun provides(
        apiKey: String, uniqueId: String, environment: TMXDeploymentEnvironment,
        colors: TMAuthentication.ColorTheme
    ) = when (configuration.base.loginFlow) {
        LoginFlow.ModernAccounts -> {
            getModernAccountsComponent(
                apiKey = apiKey,
                uniqueId = uniqueId,
                environment = environment,
                colors = colors
            )
        }
        LoginFlow.SportXR -> {
            // A missing sportXR section falls back to an empty client name instead of failing.
            val clientName = configuration.sportXR?.clientName ?: ""
            getSportXRComponent(
                apiKey = apiKey,
                uniqueId = uniqueId,
                environment = environment,
                colors = colors,
                clientName = clientName
            )
        }
    }
}
