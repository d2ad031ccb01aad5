/*
 * Builds the full-width image carousel. carouselPages picks and orders the pages as a plain
 * function, with no Compose involved. FullWidthImageCarousel remembers that list and draws it in a
 * pager with a dot indicator. FullWidthImageCarouselWidget wraps the composable so a Compose-drawn
 * collection can host it. The page list is computed once for each params and condition checker
 * pair, so condition results and the random order stay fixed while the user swipes. The pager
 * state, the indicator and the tap handlers all read from that one list.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel

import analytics.widgetTapEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.lambdas.localLocalization
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import app.resolution.resolve
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.Color as ThemeColor
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetInitializer
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters
import conditionchecker.ConditionChecker
import fendatia.shuffleWithSeed
import injection.currentScope
import localization.lookupOrNull
import uikit.rememberIconPainter as rememberAsyncPainter
import kotlin.random.Random

/**
 * The carousel's pages: the images whose conditions pass (an image without conditions always
 * does), in the recipe's order, or, when the widget asks to randomize, in an order drawn by their
 * weights from [seed].
 */
internal fun carouselPages(
    params: FullWidthImageCarouselWidgetParameters,
    conditionChecker: ConditionChecker,
    seed: Long,
): List<FullWidthImageCarouselWidgetParameters.Image> {
    // A null conditionSet counts as passing; otherwise the checker's verdict decides. The images
    // that pass keep the order of params.images.
    val shown = params.images.filter { image -> image.conditionSet?.let { conditionChecker.evaluate(it) } ?: true }
    // Only the filtered list goes into the shuffle, so hidden images are not part of its input.
    return if (params.randomize) shown.shuffleWithSeed(seed) else shown
}

/**
 * A horizontal pager of full-width images, [FullWidthImageCarouselWidgetParameters.ratio] wide for
 * one high, with a dot per page below when there is more than one. Tapping an image that has a tap
 * is tracked as a widget tap of the carousel and opens the tap's route link from [origin].
 */
@Composable
internal fun FullWidthImageCarousel(
    params: FullWidthImageCarouselWidgetParameters,
    screenName: String,
    origin: DialogFragment,
    conditionChecker: ConditionChecker,
    routeController: RouteController = remember { currentScope().resolve() },
    tracker: MetricsTracker = remember { currentScope().resolve() },
) {
    // Read once per composition and reused for both the carousel label and each page's image
    // description.
    val localization = localLocalization.current
    // A fresh seed is drawn only when this remember recomputes, which is when params or
    // conditionChecker change. Recompositions and swipes keep the same pages in the same order.
    val pages = remember(params, conditionChecker) { carouselPages(params, conditionChecker, Random.nextLong()) }
    // When no image passes, the function returns before creating pager state, so nothing is drawn,
    // not even an empty box.
    if (pages.isEmpty()) return
    // The page count lambda reads pages.size. The indicator below reads the same count back
    // through pageCount.
    val pagerState = rememberPagerState { pages.size }
    // A null lookup leaves the carousel with no contentDescription.
    val label = localization.lookupOrNull(params.accessibilityLabel)
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { label?.let { contentDescription = it } },
    ) {
        // Height follows the measured width. For example, at 360 dp wide and ratio 1.5 the pager
        // is 240 dp high.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(maxWidth / params.ratio)) { index ->
            val page = pages[index]
            // Copied to a local so the smart cast to non-null holds inside the click lambda.
            val onTap = page.onTap
            Image(
                painter = rememberAsyncPainter(page.imageName),
                contentDescription = localization.lookupOrNull(page.accessibilityLabel),
                modifier = Modifier.fillMaxSize().let {
                    // Pages without onTap get no clickable and ignore taps.
                    if (onTap == null) it else it.clickable {
                        // Tracking runs before navigation, with a null item id and the carousel's
                        // widget category.
                        tracker.track(
                            WidgetEventAnalytics(
                                EventName.widgetTapEvent(),
                                WidgetAnalyticsParams.buildAnalytics(
                                    FullWidthImageCarouselWidgetInitializer.widgetCategory,
                                    onTap.analytics.itemName,
                                    screenName,
                                    null,
                                ),
                            )
                        )
                        routeController.navigateWithDefaultParams(onTap.routeLink, origin)
                    }
                },
                contentScale = ContentScale.Crop,
            )
        }
        // A single page shows no dots.
        if (pages.size > 1) {
            PageIndicator(pagerState, Modifier.align(Alignment.BottomCenter))
        }
    }
}

/** One dot per page; the current page's dot in the "selected" colour. */
@Composable
private fun PageIndicator(pagerState: PagerState, modifier: Modifier) {
    // The dot colours come from the widget palette, the same one the carousel's other widgets use.
    val colors = ColorPalettes.widgetColors
    // The white and gray fallbacks apply only when the palette has no "selected" or "unselected"
    // entry.
    val selected = colors.colorOf("selected") { ThemeColor(android.graphics.Color.WHITE, null) }
    val other = colors.colorOf("unselected") { ThemeColor(android.graphics.Color.GRAY, null) }
    Row(modifier = modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // currentPage is pager state, so swiping recomposes the row and moves the highlighted dot.
        repeat(pagerState.pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(if (page == pagerState.currentPage) selected else other, CircleShape),
            )
        }
    }
}

/** The carousel as a widget of a collection drawn by Compose. */
internal class FullWidthImageCarouselWidget(
    params: FullWidthImageCarouselWidgetParameters,
    screenName: String,
    origin: DialogFragment,
    conditionChecker: ConditionChecker,
    routeController: RouteController,
    tracker: MetricsTracker,
) : Widget {
    /**
     * Every instance reports id 0.
     */
    override val widgetId: Int = 0
    /**
     * Passes the injected controller and tracker through, so the composable's scope-resolved
     * defaults are not used.
     */
    override val dimensions: @Composable () -> Unit = {
        FullWidthImageCarousel(params, screenName, origin, conditionChecker, routeController, tracker)
    }
}
