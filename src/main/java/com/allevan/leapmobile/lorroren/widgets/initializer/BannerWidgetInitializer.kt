/*
 * Registers the banner widget kind. createWidget decodes the JSON parameters into
 * BannerWidgetParameters and builds a BannerWidgetView from them with the origin fragment, metrics
 * tracker, screen name and route controller. createLayout supplies the matching
 * BannerWidgetLayout. Unlike the account widgets, it needs no account provider. Json comes from
 * the current injection scope at each parse, and an undecodable element makes createWidget throw a
 * WidgetException.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetView
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetLayout
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The banner widget: a title, an optional subtitle and an optional button (icon and caption) that
 * opens its route link.
 */
internal class BannerWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
) : WidgetInitializer {
    companion object {
        val BANNER_KEY = WidgetKey(name = "LorroRen.Widget.Banner", version = 1)
    }

    override val key: WidgetKey = BANNER_KEY

    /**
     * jsonWidgetParams is non-null, so here only ParameterDecodeException can come out of parsing.
     * RequiredParametersException needs a null element passed to parseWidgetParameters directly.
     */
    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = BannerWidgetView(
        origin,
        parseWidgetParameters(jsonWidgetParams) as BannerWidgetParameters,
        tracker,
        screenName,
        routeController,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = BannerWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        // Resolving Json sits inside runCatching as well, so a scope without a Json binding is
        // also reported as ParameterDecodeException.
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(BannerWidgetParameters.serializer(), element)
        }.getOrElse {
            throw WidgetException.ParameterDecodeException(element)
        }
    }
}
