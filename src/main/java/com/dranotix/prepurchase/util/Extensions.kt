/*
 * Helpers for the discovery web view screen. They classify URL strings and paths into page kinds
 * and discovery states, decide how to react to a location change, check whether an intent can be
 * handled, and open a URL in a Custom Tab. They also adjust the collapsing toolbar and
 * MotionLayout constraint sets around a view. The functions keep no state and do not call one
 * another. Both constraint-set helpers require the receiver's parent to be a MotionLayout and
 * write their change into every constraint set it holds. The category mappers turn city media
 * response categories into Category models, with minors nested under their major.
 */
package com.dranotix.prepurchase.util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryCityMediaResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isReviewSuccessful
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import timber.log.Timber
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Determines what action to take when location changes
 */
internal fun determineLocationChangeAction(
    currentMarketDomain: TMMarketDomain,
    newCountryCode: String,
    isPageLoading: Boolean
): LocationChangeAction {
    // Branches are checked in order, so a market mismatch reloads home even while a page is
    // loading. The enum name is compared case-insensitively, so US against "us" counts as the same
    // market, and if no page is loading only the location is updated.
    return when {
        !currentMarketDomain.name.equals(newCountryCode, ignoreCase = true) -> LocationChangeAction.RELOAD_HOME
        !isPageLoading -> LocationChangeAction.UPDATE_LOCATION_ONLY
        else -> LocationChangeAction.NO_ACTION
    }
}

/**
 * Builds a title from the URI path: each segment gets its first character title-cased in the
 * default locale, the segments are joined with spaces, and a trailing space is added, so
 * "/concerts/rock-music" gives "Concerts Rock-music ".
 */
internal fun String.extractTitle(): String {
    val uri = this.toUri()
    val pathSegments = uri.pathSegments.joinToString(" ") {
        it.replaceFirstChar { char ->
            char.titlecase(Locale.getDefault())
        }
    } + " "
    return pathSegments
}

/**
 * The first matching predicate wins, so order matters. Venue and attraction are tested before
 * event, and the review-success check comes before the general review check, so a URL passing both
 * maps to ReviewSuccessPage. Anything unmatched falls through to BrowsingResults.
 */
internal fun String.getDiscoveryState(): TMDiscoveryState =
    when {
        this.isVenue() -> TMDiscoveryState.BrowsingVenueDetailsPage
        this.isAttraction() -> TMDiscoveryState.BrowsingArtistDetailsPage
        this.isEvent() -> TMDiscoveryState.DoNothing
        this.isReviewSuccessful() -> TMDiscoveryState.ReviewSuccessPage
        this.isReview() -> TMDiscoveryState.ReviewPage
        this.isMajorUrl() || this.isMinorUrl() -> TMDiscoveryState.BrowsingCategoryPage
        this.isSearch() -> TMDiscoveryState.BrowsingSearch
        else -> TMDiscoveryState.BrowsingResults
    }

/**
 * True when the category has a non-empty city major or minor category id; a null receiver leaves
 * both ids null and gives false.
 */
internal fun Category?.isCGP(): Boolean {
    val this_cityMajorCategoryId = this?.cityMajorCategoryId
    val this_cityMinorCategoryId = this?.cityMinorCategoryId
    return (this_cityMajorCategoryId.isNullOrEmpty().not() ||
            this_cityMinorCategoryId.isNullOrEmpty().not())
}

/**
 * Parses the string as a URI and reports whether it has a non-empty categoryId or classificationId
 * query parameter; a null string, or a URL where both are absent or empty, gives false.
 */
internal fun String?.isCGPUrl(): Boolean {
    val uri = this?.toUri()
    val categoryId = uri?.getQueryParameter("categoryId")
    val classificationId = uri?.getQueryParameter("classificationId")
    return (categoryId.isNullOrEmpty().not() ||
            classificationId.isNullOrEmpty().not())
}

/**
 * These are plain substring tests, so any string containing "venue" or "artist" anywhere,
 * including in a query, counts.
 */
internal fun String.isDetailPage(): Boolean {
    return this.contains("venue") || this.contains("artist")
}

internal fun String.isGuidePage(): Boolean {
    return this.contains("guide")
}

/**
 * Matches only a path that is exactly "/"; a full URL ending in a slash does not match.
 */
internal fun String.isHomePage(): Boolean {
    return this == "/"
}

internal fun String.isIdentity() =
    this.contains("identity")


internal fun PackageManager.isIntentAvailable(
    intent: Intent,
): Boolean {
    // From API 33 the flags overload of queryIntentActivities is used with default-only matching;
    // older versions ask the intent to resolve an activity. Either path returns true when some
    // activity can take the intent.
    val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        ).isNotEmpty()
    } else {
        intent.resolveActivity(this) != null
    }
    return resolveInfos
}

/**
 * Compares enum names, so every market other than CA and US counts as international.
 */
internal fun TMMarketDomain.isInternational(): Boolean {
    return this.name != TMMarketDomain.CA.name && this.name != TMMarketDomain.US.name
}

/**
 * True only when DiscoveryUtils accepts the URL's path and the query has no parameter named
 * f_appviewglobal; that parameter's value is never inspected.
 */
internal fun Uri.isTMDesktop(): Boolean {
    return DiscoveryUtils.doesUrlContainHandledPath(this) && !this.queryParameterNames.contains("f_appviewglobal")
}

/**
 * requireContext throws when the fragment is not attached, and launching can fail when nothing
 * handles the URL. Any such exception is logged at debug level and nothing is opened.
 */
internal fun Fragment.openInCustomTabs(url: String) {
    try {
        CustomTabsIntent.Builder().build().launchUrl(this.requireContext(), url.toUri())
    } catch (e: Exception) {
        Timber.d("openInCustomTabs " + e)
    }
}


internal fun FragmentDiscoveryWebViewBinding.setScrollBehavior(enabled: Boolean) {
    collapsingHero.collapsingToolbar.apply {
        val params = this.layoutParams as AppBarLayout.LayoutParams
        // When enabled, the toolbar scrolls away until collapsed and re-enters as soon as the user
        // scrolls back. The layoutParams are reassigned afterwards so the new flags take effect.
        params.scrollFlags = when {
            enabled -> {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }

            else -> {
                // Plain scrolling without collapse or enter-always
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }
        }
        this.layoutParams = params
    }
    // Nested scrolling on the web view follows the same flag, so its scrolls reach the app bar
    // only when collapsing is enabled.
    discoveryLayout.discoveryWebView.isNestedScrollingEnabled = enabled
}

/**
 * Maps each major category one to one and converts its minor categories with the helper below; an
 * empty list gives an empty list.
 */
internal fun List<DiscoveryCityMediaResponse.MajorCategory>.toCityMajorCategoryList(): List<Category.CityMajorCategory> {
    return map { majorCategory ->
        Category.CityMajorCategory(
            id = majorCategory.id,
            name = majorCategory.name,
            minorCategories = majorCategory.minorCategories.toCityMinorCategoryList()
        )
    }
}

internal fun List<DiscoveryCityMediaResponse.MinorCategory>.toCityMinorCategoryList(): List<Category.CityMinorCategory> {
    return map { minorCategory ->
        Category.CityMinorCategory(
            id = minorCategory.id,
            name = minorCategory.name
        )
    }
}

internal fun View.updateMaxWidth(applyCustomWidth: Boolean) {
    // With the custom width, the view is limited to the screen width minus 96dp. For example, 1080
    // px at density 2.625 gives 1080 - 252 = 828 px. Otherwise 0 is passed as both width and max
    // width.
    val maxWidthOnTable =
        if (applyCustomWidth) {
            val screenWidth = resources.displayMetrics.widthPixels
            (screenWidth - (96 * resources.displayMetrics.density).roundToInt())
        } else {
            0
        }

    // The parent must be a MotionLayout, or this cast fails.
    val motionLayout = parent as MotionLayout
    val constraintSetIds = motionLayout.constraintSetIds

    // Every constraint set is updated and applied, so the width holds in each MotionLayout state,
    // not only the current one.
    constraintSetIds.forEach { constraintId ->
        val constraintSet = motionLayout.getConstraintSet(constraintId)
        constraintSet?.apply {
            constrainWidth(id, maxWidthOnTable)
            constrainMaxWidth(id, maxWidthOnTable)
            applyTo(motionLayout)
            getWidth(id)

        }
    }
}

/**
 * Sets the same visibility for this view in every constraint set of the parent MotionLayout and
 * applies each, so no state keeps the old visibility.
 */
internal fun View.updateVisibility(visibility: Int) {
    val motionLayout = parent as MotionLayout
    val constraintSetIds = motionLayout.constraintSetIds

    constraintSetIds.forEach { constraintId ->
        val constraintSet = motionLayout.getConstraintSet(constraintId)
        constraintSet?.apply {
            setVisibility(id, visibility)
            applyTo(motionLayout)
        }
    }
}
