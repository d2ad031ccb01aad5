package com.allevan.leapmobile.lorroren.widgets.initializer

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.imagewidget.ImageWidgetContent
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.serialization.ComponentSerializable
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetException
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.imagewidget.ImageWidgetLayout
import conditionchecker.ConditionChecker
import app.image.ConcreteImageService as ImageService
import injection.currentScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import tv.WidgetInitializer

/**
 * The image widget: one image (light, and optionally dark) whose tap opens its route. The tree
 * does not spell this kind's key; it is named as its siblings are ("LorroRen.Widget.<Kind>").
 */
class ImageInitializer(
    private val routeController: RouteController,
    private val tracker: MetricsTracker,
    // The wiring table passes the image service too; the widget's view reads the images through
    // the view builder's local, so nothing here reads it.
    @Suppress("unused") private val imageService: ImageService,
) : WidgetInitializer {
    companion object {
        val IMAGE_KEY = WidgetKey(name = "LorroRen.Widget.Image", version = 1)
    }

    override val key: WidgetKey = IMAGE_KEY

    override fun createWidget(
        conditionChecker: ConditionChecker,
        jsonWidgetParams: JsonElement,
        screenName: String,
        origin: DialogFragment,
    ): Widget = ImageWidgetContent(
        routeController,
        tracker,
        screenName,
        parseWidgetParameters(jsonWidgetParams) as ImageWidgetParameters,
        origin,
    )

    override fun createLayout(context: Context): WidgetLayout<*> = ImageWidgetLayout(context)

    /** Every decoding failure becomes ParameterDecodeException; a missing element is told apart. */
    override fun parseWidgetParameters(element: JsonElement?): ComponentSerializable<*> {
        element ?: throw WidgetException.RequiredParametersException()
        return runCatching {
            currentScope().resolve<Json>().decodeFromJsonElement(ImageWidgetParameters.serializer(), element)
        }.getOrElse { throw WidgetException.ParameterDecodeException(element) }
    }
}
