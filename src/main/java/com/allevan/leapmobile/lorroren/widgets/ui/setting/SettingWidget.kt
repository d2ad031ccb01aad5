/*
 * Renders a settings row and handles its tap. SettingWidgetContent draws the title, subtitle and
 * chevron. Their colours come from the parameters when set and from the "setting" colour scope
 * otherwise. tapSetting is a plain function, so the caller wraps it in onClick with its own
 * origin, tracker and route controller. Text styles come from a separate "setting" style scope.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.setting

import analytics.widgetTapEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.analytics.EventName
import app.analytics2.WidgetAnalyticsParams
import app.analytics2.WidgetEventAnalytics
import app.lambdas.localLocalization
import app.metrics.MetricsTracker
import app.navigation3.RouteController
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.lorroren.widgets.initializer.SettingWidgetParameters
import com.allevan.nbaallstar.R
import tv.SettingWidgetDefaults

/** The setting widget's color scope ("setting"): title, subtitle and chevron. */
private val settingColors = object : BackgroundColorScope(null) {
    // Every colour lookup below uses this name as its scope key.
    override fun scopeName(): String = "setting"
}

/** The setting widget's text styles ("setting"). */
private val settingTextStyles = object : StyleScope(null) {
    // Both text styles below are looked up under this name.
    override val styleName: String = "setting"
}

/**
 * A clickable settings row: the title and an optional subtitle in a weighted column, then a
 * chevron. Colors set in the parameters win over the "setting" scope's. (Kotlin source form of
 * app/settings/SettingWidgetContent.java, its decompiled form.)
 */
@Composable
internal fun SettingWidgetContent(params: SettingWidgetParameters, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val localization = localLocalization.current
    // Read once and used for both custom colours, so the title and subtitle always follow the same
    // theme.
    val isDark = isSystemInDarkTheme()
    val title = localization.localizeOrKey(params.title.label)
    // With no subtitle, only the title is shown.
    val subtitle = params.subtitle?.let { localization.localizeOrKey(it.label) }
    // clickable comes before padding, so a tap anywhere inside the padded row counts. The empty
    // semantics block with mergeDescendants joins the title and subtitle into one accessibility
    // node.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(start = dimensionResource(R.dimen.horizontal_margin), top = 16.dp, end = 16.dp, bottom = 8.dp)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes the width left after the 20 dp chevron, so a long title ellipsizes
        // instead of pushing the chevron off the row.
        Column(modifier = Modifier.weight(1f, fill = true)) {
            // A colour set in the parameters is resolved for the current theme and wins. Only
            // without one does the scope's title colour apply.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(end = 20.dp),
                color = params.title.color?.let { Color(it.resolve(isDark)) }
                    ?: settingColors.colorOf("title") { ColorScope.defaultColors().text.normal },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = settingTextStyles.composeTextStyle("title", TextStyleSizes.headlineM),
            )
            // The subtitle is styled with the "counter" key at bodyL, as the decompiled form does.
            subtitle?.let {
                // The colour is read from params.subtitle again because the lambda's value here is
                // already the localized string. Up to two lines are shown before ellipsizing.
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, end = 12.dp),
                    color = params.subtitle?.color?.let { color -> Color(color.resolve(isDark)) }
                        ?: settingColors.colorOf("subtitle") { ColorScope.defaultColors().text.normal },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = settingTextStyles.composeTextStyle("counter", TextStyleSizes.bodyL),
                )
            }
        }
        // Tinted from the scope's "chevron" key, falling back to the highlight text colour. No
        // parameter overrides it.
        Image(
            painter = painterResource(R.drawable.ic_skip),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(settingColors.colorOf("chevron") { ColorScope.defaultColors().text.highlight }),
        )
    }
}

/** A tap opens the setting's route link, then is tracked with its analytics name. */
internal fun tapSetting(
    origin: DialogFragment,
    params: SettingWidgetParameters,
    screenName: String,
    tracker: MetricsTracker,
    routeController: RouteController,
) {
    // Navigation comes first, then tracking with the default setting category and a null item id.
    // If showFragment throws, no event is tracked.
    routeController.showFragment(origin, params.onTap.routeLink)
    tracker.track(
        WidgetEventAnalytics(
            EventName.widgetTapEvent(),
            WidgetAnalyticsParams.buildAnalytics(SettingWidgetDefaults.DEFAULT_CATEGORY, params.onTap.analytics.itemName, screenName, null),
        )
    )
}
