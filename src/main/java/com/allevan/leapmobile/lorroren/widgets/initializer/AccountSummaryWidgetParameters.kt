/*
 * Holds the serializable settings for an account summary widget: which account provider to use,
 * with optional provider-specific params, and a button whose tap opens a route link and carries
 * analytics. The nested types are plain data decoded together under the top-level serializer.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AccountSummaryWidgetParameters(
    val provider: Provider,
    val button: Button,
) : ComponentSerializable<AccountSummaryWidgetParameters> {
    /**
     * Returns the plugin-generated serializer so generic ComponentSerializable callers can encode
     * this type.
     */
    override fun serializer(): KSerializer<AccountSummaryWidgetParameters> = AccountSummaryWidgetParameters.serializer()
    @Serializable
    data class Button(
        val title: String,
        val onTap: OnTap,
    )
    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )
    @Serializable
    data class Provider(
        val key: AccountProvider.Key,
        val params: AccountProvider.AccountProviderMarker? = null,
    )
}
