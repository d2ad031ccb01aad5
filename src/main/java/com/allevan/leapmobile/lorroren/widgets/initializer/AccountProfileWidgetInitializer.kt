/*
 * Registers the account profile widget kind. createWidget decodes the widget's JSON parameters and
 * wraps them in an AccountProfileWidget, together with the account provider resolver and the
 * origin fragment. createLayout builds the view that shows it. Each parse resolves Json from the
 * current injection scope, so that scope must provide one. A decoding failure makes createWidget
 * throw a WidgetException, and no widget is built.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import app.accountprofile.AccountProfileWidget
import android.content.Context
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.accountprofilewidget.AccountProfileWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The account profile widget: the avatar of the account of the provider its parameters name, and
 * the pieces of the account's information the parameters list, each under its label.
 */
internal class AccountProfileWidgetInitializer(
    private val accountProviderResolver: AccountProviderResolver,
) : WidgetInitializer {
    companion object {
        val ACCOUNT_PROFILE_KEY = WidgetKey(name = "LorroRen.Widget.AccountProfile", version = 1)
    }

    /**
     * Exposes the companion's key, so the instance and the class-level constant always agree.
     */
    override val key: WidgetKey = ACCOUNT_PROFILE_KEY

    /**
     * The cast holds because parseWidgetParameters decodes with
     * AccountProfileWidgetParameters.serializer(). jsonWidgetParams is non-null here, so only
     * ParameterDecodeException can come out of parsing.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = AccountProfileWidget(
        accountProviderResolver,
        parseWidgetParameters(jsonWidgetParams) as AccountProfileWidgetParameters,
        origin,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = AccountProfileWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        // runCatching catches anything thrown while resolving Json or decoding, and getOrElse
        // rethrows it as a ParameterDecodeException built from the element alone.
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(AccountProfileWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
