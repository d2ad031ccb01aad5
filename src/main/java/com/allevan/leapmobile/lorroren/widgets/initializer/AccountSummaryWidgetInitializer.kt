/*
 * Registers the account summary widget kind. createWidget decodes the widget's JSON parameters and
 * hands them to an AccountSummaryWidgetHolder, together with the origin fragment, the account
 * provider resolver, the metrics tracker, the screen name and the route controller. createLayout
 * builds the view for it. The three constructor dependencies are held for the initializer's life
 * and shared by every widget it creates. Each parse resolves Json from the current injection
 * scope, and any failure makes createWidget throw a WidgetException instead of returning a widget.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import accountsummary.AccountSummaryWidgetHolder
import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.accountsummarywidget.AccountSummaryWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The account summary widget: the account of the provider its parameters name (initials or the
 * account icon, name and e-mail when signed in) and a button that opens its route link.
 */
internal class AccountSummaryWidgetInitializer(
    private val accountProviderResolver: AccountProviderResolver,
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val ACCOUNT_SUMMARY_KEY = WidgetKey(name = "LorroRen.Widget.AccountSummary", version = 1)
    }

    override val key: WidgetKey = ACCOUNT_SUMMARY_KEY

    /**
     * The screen name goes to the holder alongside the tracker. The parameters are parsed here,
     * before the holder is constructed, so a bad element never reaches it.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = AccountSummaryWidgetHolder(
        origin,
        accountProviderResolver,
        parseWidgetParameters(jsonWidgetParams) as AccountSummaryWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = AccountSummaryWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            // The decoded value is already an AccountSummaryWidgetParameters, which is what the
            // cast in createWidget relies on.
            currentScope().resolve<Json>().decodeFromJsonElement(AccountSummaryWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
