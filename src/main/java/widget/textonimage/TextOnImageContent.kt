package widget.textonimage

import analytics.widgetTapEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import com.allevan.leapmobile.lorroren.widgets.initializer.TextOnImageWidgetParameters
import com.allevan.nbaallstar.R
import localization.Localizer

/** The text-on-image widget's analytics category. */
const val TEXT_ON_IMAGE_WIDGET_CATEGORY = "text_on_image_widget"

/**
 * The text-on-image widget: its card, whose tap (when the widget has one) is tracked as a widget
 * tap and then opens the tap's route link from [origin].
 */
@Composable
fun TextOnImageContent(
    origin: DialogFragment,
    parameters: TextOnImageWidgetParameters,
    metricsTracker: MetricsTracker,
    screenName: String,
    routeController: RouteController,
    modifier: Modifier = Modifier,
) {
    TextOnImageCard(
        imageName = parameters.imageName,
        title = parameters.title,
        body = parameters.body,
        accessibilityLabel = parameters.accessibilityLabel,
        onWidgetClick = parameters.onTap?.let { onTap ->
            {
                metricsTracker.track(
                    WidgetEventAnalytics(
                        EventName.widgetTapEvent(),
                        WidgetAnalyticsParams.buildAnalytics(TEXT_ON_IMAGE_WIDGET_CATEGORY, onTap.analytics.itemName, screenName, null),
                    )
                )
                routeController.navigateWithDefaultParams(onTap.routeLink, origin)
            }
        },
        modifier = modifier,
    )
}

/**
 * The card's inside: the image across the card's width with the title (and the body, when given)
 * over its lower part. Texts are localization keys (shown as given when no entry has them), in
 * their colours for the current theme, with [shadow] so they stay readable on the image.
 */
@Composable
internal fun RenderContent(
    cardImage: Painter,
    localization: Localizer,
    title: TextOnImageWidgetParameters.Text,
    isDarkTheme: Boolean,
    shadow: Shadow,
    body: TextOnImageWidgetParameters.Text?,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = cardImage,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(dimensionResource(id = R.dimen.horizontal_margin)),
        ) {
            Text(
                text = localization.localizeOrKey(title.text),
                style = TextStyle(
                    color = Color(title.color.resolve(isDarkTheme)),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    shadow = shadow,
                ),
            )
            body?.let {
                Text(
                    text = localization.localizeOrKey(it.text),
                    style = TextStyle(color = Color(it.color.resolve(isDarkTheme)), fontSize = 14.sp, shadow = shadow),
                )
            }
        }
    }
}
