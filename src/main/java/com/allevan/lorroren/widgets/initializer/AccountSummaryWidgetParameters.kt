/*
 * Holds the settings of an account summary widget as serializable data: which account provider
 * feeds it, and a button whose tap carries a route link and an analytics value.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.accountprovider.AccountProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class AccountSummaryWidgetParameters(
    val provider: Provider,
    val button: Button,
) : ComponentSerializable<AccountSummaryWidgetParameters> {

    /**
     * Hands back the generated serializer, letting code that holds only a ComponentSerializable encode
     * this value without naming its type.
     */
    override fun serializer(): KSerializer<AccountSummaryWidgetParameters> =
        AccountSummaryWidgetParameters.serializer()

    /**
     * params defaults to null, so with kotlinx.serialization an encoded Provider may leave it out
     * and still decode.
     */
    @Serializable
    public data class Provider(
        val key: AccountProvider.Key,
        val params: AccountProvider.AccountProviderRef? = null,
    )

    @Serializable
    public data class Button(
        val title: String,
        val onTap: OnTap,
    )

    /**
     * routeLink is kept as a plain String, and nothing here checks its form.
     */
    @Serializable
    public data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )
}
