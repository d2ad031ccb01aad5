/*
 * Lays out a card collection widget in Compose and gives all its cards one shared tap path.
 * WidgetContent builds a single link-tap lambda up front. It converts each item's style size from
 * dp to pixels and hands every card a CardItemState plus an optional tap closure. CardItem
 * converts those pixels back to dp for its own size and stacks image, icon and label. The route
 * controller and tracker default to the current injection scope and are remembered, so each is
 * resolved once while the caller stays in composition.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.cardcollectionwidget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.cardcollection.CardItemState
import app.cardcollection.CardSize
import app.lambdas.localLocalization
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters
import com.allevan.nbaallstar.R
import injection.currentScope
import localization.lookupOrNull
import textstyles.TextStyleCatalog
import uikit.rememberIconPainter

/**
 * The card collection: its title, when given, over a row of cards sized by their style. A tap on a
 * card with a route opens the route and then is tracked as a link tap of the collection.
 * (app/cardcollection/CardCollectionContent.java and RouteLinkTapHandler.java are its decompiled
 * form.)
 */
@Composable
internal fun WidgetContent(
    params: CardCollectionWidgetParameters,
    screenName: String,
    origin: DialogFragment,
    routeController: RouteController = remember { currentScope().resolve() },
    tracker: MetricsTracker = remember { currentScope().resolve() },
) {
    // Every card shares this closure. The route is shown from origin first and only then tracked,
    // with the item's name and id under the card collection's widget category. If showFragment
    // throws, the tracking call never runs.
    val onLinkTap = { routeLink: String, analytics: CardCollectionWidgetParameters.Analytics ->
        routeController.showFragment(origin, routeLink)
        tracker.track(
            WidgetEventAnalytics(
                EventName("widget_collection/link_tap"),
                WidgetAnalyticsParams.buildAnalytics(
                    CardCollectionWidgetInitializer.WIDGET_CATEGORY, analytics.itemName, screenName, analytics.itemId,
                ),
            )
        )
    }
    // Read here, outside the LazyRow, so each item's dp-to-pixel conversion below uses the
    // composition's current density.
    val density = LocalDensity.current
    // The same margin insets the title and pads both ends of the card row, so the title and the
    // first card line up.
    val margin = dimensionResource(R.dimen.horizontal_margin)
    // Fills the width so the row below can scroll across the whole screen, not just across its
    // content's width.
    Column(modifier = Modifier.fillMaxWidth()) {
        // With a null title no text is drawn, and the card row starts at the top of the column.
        params.title?.let { title ->
            Text(
                text = localLocalization.current.localizeOrKey(title),
                modifier = Modifier.padding(start = margin, end = margin, bottom = 8.dp),
                color = ColorPalettes.widgetColors.colorOf("title") { ColorScope.defaultColors().text.normal },
                style = TextStyleCatalog.widget.composeTextStyle("title", TextStyleSizes.titleM),
            )
        }
        // Content padding insets the first and last card by the margin while the row still scrolls
        // edge to edge. Cards sit 8 dp apart.
        LazyRow(
            contentPadding = PaddingValues(horizontal = margin),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are placed by position, with no key. Each card's size is its style type's dp
            // size in pixels; for example, a type 120 dp wide at density 2.0 gives widthPx 240,
            // which CardItem turns back into 120 dp.
            items(params.items) { item ->
                val size = with(density) { CardSize(item.style.type.widthDp.dp.toPx(), item.style.type.heightDp.dp.toPx()) }
                // The tap closure exists only when the item has an onTap link; without one,
                // CardItem gets null and the card is not clickable. The fifth state argument is
                // always null here.
                CardItem(
                    CardItemState(item.style, size, item.label, item.accessibilityLabel, null, item.analytics),
                    onTap = item.onTap?.let { link -> { onLinkTap(link, item.analytics) } },
                )
            }
        }
    }
}

/** One card: its background image, its icon and its label; clickable only with [onTap]. */
@Composable
private fun CardItem(state: CardItemState, onTap: (() -> Unit)?) {
    // Needed to turn the state's pixel size back into dp for Modifier.size.
    val density = LocalDensity.current
    // One localizer serves both the accessibility lookup and the label text.
    val localizer = localLocalization.current
    // When the lookup gives null, the raw accessibility label is read out instead.
    val description = localizer.lookupOrNull(state.accessibilityLabel) ?: state.accessibilityLabel
    // Modifier order: the size comes from the state's pixels converted back to dp. Next, one
    // merged semantics node makes the card read as its description alone. Last, clickable is added
    // only when onTap is non-null.
    Card(
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
        colors = CardDefaults.cardColors(containerColor = ColorPalettes.widgetColors.backgroundColorIn()),
        modifier = with(density) { Modifier.size(state.size.widthPx.toDp(), state.size.heightPx.toDp()) }
            .semantics(mergeDescendants = true) { contentDescription = description }
            .then(if (onTap != null) Modifier.clickable(onClick = onTap) else Modifier),
    ) {
        // Children are drawn in order, so the background image comes first and the icon and label
        // sit on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Crop fills the whole card and trims whatever overflows. The image carries no
            // description of its own; the card's merged description speaks for it.
            state.style.backgroundImage?.let {
                Image(rememberIconPainter(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
            // The icon is pinned 8 dp inside the top-left corner at a fixed 32 dp, whatever the
            // card's size.
            state.style.icon?.let {
                Image(rememberIconPainter(it), null, Modifier.padding(8.dp).size(32.dp).align(Alignment.TopStart))
            }
            // A null label leaves the bottom corner empty. Otherwise its colour and style come
            // from the widget scope's "label" keys, with the default normal text colour as the
            // fallback.
            state.label?.let {
                Text(
                    text = localizer.localizeOrKey(it),
                    modifier = Modifier.padding(8.dp).align(Alignment.BottomStart),
                    color = ColorPalettes.widgetColors.colorOf("label") { ColorScope.defaultColors().text.normal },
                    style = TextStyleCatalog.widget.composeTextStyle("label", TextStyleSizes.bodyL),
                )
            }
        }
    }
}
