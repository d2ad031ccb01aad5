package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget.CardAdWidget
import com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout
import conditionchecker.ConditionChecker
import fendatia.pickWeighted
import images.ImageValidator
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The card ad widget: one of its ads, picked by weight among those whose image the app can show
 * (the images are checked through the image service), as an image card whose tap opens the ad's
 * route. The tree does not spell this kind's key; it is named as its siblings are.
 */
class CardAdWidgetInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
    private val imageValidator: ImageValidator,
) : WidgetInitializer {
    companion object {
        val CARD_AD_KEY = WidgetKey(name = "LorroRen.Widget.CardAd", version = 1)
    }

    override val key: WidgetKey = CARD_AD_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = CardAdWidget(
        routeController,
        tracker,
        screenName,
        parseWidgetParameters(jsonWidgetParams) as CardAdWidgetLayoutParameters,
        origin,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = CardAdWidgetLayout(context)

    /**
     * Every decoding failure becomes ParameterDecodeException; a missing element is told apart, and
     * so are ads none of whose images can be shown (RequiredParametersException).
     */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        val params = runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(CardAdWidgetParameters.serializer(), element)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
        val ad = findAd(params.ads) ?: throw WidgetException.RequiredParametersException()
        return CardAdWidgetLayoutParameters(ad.image, ad.accessibilityLabel, ad.onTap, ad.analytics)
    }

    /** Picks an ad by weight; one whose image can't be shown is dropped and the pick is made again. */
    fun findAd(ads: List<CardAdWidgetParameters.Ad>): CardAdWidgetParameters.Ad? = when {
        ads.isEmpty() -> null
        else -> ads.pickWeighted().let { ad -> if (imageValidator.isValid(ad.image)) ad else findAd(ads - ad) }
    }
}
