/*
 * Describes an account profile widget's setup: the account provider to use, its optional
 * parameters, and the label-and-key entries to show, in list order. Provider and Info are also
 * serializable, so the whole value encodes as one object.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class AccountProfileWidgetParameters(
    val provider: Provider,
    val infoToDisplay: List<Info>,
) : ComponentSerializable<AccountProfileWidgetParameters> {
    override fun serializer(): KSerializer<AccountProfileWidgetParameters> = AccountProfileWidgetParameters.serializer()

    @Serializable
    data class Provider(
        val key: AccountProvider.Key,
        val params: AccountProvider.AccountProviderMarker? = null,
    )

    @Serializable
    data class Info(
        val label: String,
        val key: String,
    )
}
