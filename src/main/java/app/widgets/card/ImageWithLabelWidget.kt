/*
 * ImageWithLabelWidgetItem gives a widget collection a composable that calls ImageWithLabelContent
 * with the item's stored parameters and services. ImageWithLabelContent turns the parameters'
 * optional tap into a remembered lambda. That lambda first records a widget tap event and then
 * asks the route controller to show the tap's route. The lambda goes to ImageWithLabelCard
 * together with the raw image name, title, body and label keys. The card resolves those keys
 * through the current localizer and adds click and semantics modifiers only when there is
 * something to attach.
 */
@file:JvmName("ImageWithLabelWidgetKt")

package app.widgets.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import analytics.widgetTapEvent
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.lambdas.localLocalization
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetParameters
import localization.lookupOrDefault
import localization.lookupOrNull
import uikit.rememberIconPainter

/**
 * Kotlin source form of the image-with-label card (its decompiled form: ImageWithLabelContent,
 * OnTapAction, ImageWithLabelWrapper and TitledCardContent, which stay out): an outlined card with
 * the image across its width, then the title (up to 2 lines) and the optional body; a tap, when
 * the widget has one, is tracked, then its route opens.
 */
@Composable
fun ImageWithLabelCard(
    imageName: String,
    title: String,
    body: String?,
    accessibilityLabel: String?,
    onTap: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // This is read from a composition local, so the keys below resolve with whichever localizer
    // the surrounding composition provides.
    val localizer = localLocalization.current
    val label = localizer.lookupOrNull(accessibilityLabel)
    // The caller's modifier comes first, and a card with no tap action gets no clickable modifier,
    // so it has no click handling or ripple.
    OutlinedCard(
        modifier = modifier
            .then(if (onTap != null) Modifier.clickable(onClick = onTap) else Modifier)
            .then(if (label != null) Modifier.semantics { contentDescription = label } else Modifier),
    ) {
        Column {
            // FillWidth scales the picture to the card's width and lets its height follow the
            // picture's aspect ratio.
            Image(
                painter = rememberIconPainter(imageName),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // The background is applied before the padding, so the surface colour also fills the
            // 12dp by 8dp padded area around the texts.
            Column(
                Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Text(localizer.lookupOrDefault(title), maxLines = 2, overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall)
                // Only null hides the body, so an empty body string still adds a Text row with its
                // 2dp top gap.
                if (body != null) {
                    Text(localizer.lookupOrDefault(body), modifier = Modifier.padding(top = 2.dp), maxLines = 2,
                        overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** The card for [params]; a tap is tracked as "image_with_label_widget", then opens its route over [origin]. */
@Composable
fun ImageWithLabelContent(
    origin: DialogFragment,
    params: ImageWithLabelWidgetParameters,
    metrics: MetricsTracker,
    screenName: String,
    routeController: RouteController,
    modifier: Modifier = Modifier,
) {
    val onTap = params.onTap
    val tapAction = onTap?.let {
        // The lambda is keyed on every captured value, so recompositions with the same inputs pass
        // the card the same lambda, and a change to any of them builds a new one.
        remember(metrics, it, screenName, routeController, origin) {
            {
                // Tracking runs before navigation, so the tap is recorded even if showing the
                // route then fails.
                metrics.track(WidgetEventAnalytics(EventName.widgetTapEvent(), WidgetAnalyticsParams.buildAnalytics(
                    "image_with_label_widget", it.analytics.itemName, screenName, null)))
                routeController.showFragment(origin, it.routeLink)
            }
        }
    }
    ImageWithLabelCard(params.imageName, params.title, params.body, params.accessibilityLabel, tapAction, modifier)
}

/** The image-with-label widget as a collection item. */
class ImageWithLabelWidgetItem(
    private val origin: DialogFragment,
    private val params: ImageWithLabelWidgetParameters,
    private val metrics: MetricsTracker,
    private val screenName: String,
    private val routeController: RouteController,
) : Widget {
    /**
     * Every item reports the same id, 0, whatever its parameters.
     */
    override val widgetId: Int = 0
    override val dimensions: @Composable () -> Unit = {
        ImageWithLabelContent(origin, params, metrics, screenName, routeController)
    }
}
