/*
 * Shows a countdown card whose time, title, timer cells and end-date line are all worked out from
 * one CountdownWidgetParameters value. CountdownWidget computes the remaining time with
 * remainingTimeUntil, then recomputes it in a LaunchedEffect once per second until isFinished
 * holds. That state chooses the title, and whether the card shows four CountdownUnit cells joined
 * by CountdownSeparator colons or the after-countdown text. formatEndDate adds the optional
 * end-date line. The same values also build one content description, which is merged onto the Card
 * so accessibility services read the whole card as one node.
 */
package app.ui.widgets

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.parseHexColor
import app.lambdas.localLocalization
import app.presentation.style.Typographies
import app.text.styledText
import app.color.toComposeColor
import injection.serviceLocator
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetParameters
import com.allevan.nbaallstar.R
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import localization.Localizer

/**
 * Shares the value style passed to the cells, so the colon matches the height of the digits beside
 * it.
 */
@Composable
fun CountdownSeparator(color: Color, style: TextStyle) {
    Text(
        text = ":",
        color = color,
        textAlign = TextAlign.Center,
        style = style,
    )
}

@Composable
fun CountdownUnit(
    value: String,
    label: String,
    color: Color,
    backgroundColor: Color?,
    valueStyle: TextStyle,
    labelStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    // The fixed 58dp width keeps all four cells equally wide whatever the digits are; clipping and
    // background are added only when backgroundColor is non-null.
    Column(
        modifier = Modifier
            .width(58.dp)
            .then(
                if (backgroundColor != null) Modifier
                    .clip(RoundedCornerShape(8))
                    .background(backgroundColor) else Modifier
            )
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            color = color,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = valueStyle,
        )
        Text(
            text = label,
            color = color,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = labelStyle,
        )
    }
}

/**
 * zoneId affects only how the end date is shown; the remaining time compares instants and does not
 * depend on it.
 */
@Composable
internal fun CountdownWidget(
    params: CountdownWidgetParameters,
    zoneId: ZoneId,
    modifier: Modifier,
) {
    val endDateTime = params.endDateTime
    // Corner size in percent
    val componentCornerRadius = 8
    val showDate = params.showDate
    val textAfterEnding = params.afterCountdown
    // A null background here later sets elevation 4 instead of 2 and makes the card fall back to
    // the theme surface color.
    val timestampBackgroundColor = params.backgroundColor?.let { it.parseHexColor().toComposeColor() }
    val imageUrl = params.imageUrl
    val timestampFontColor = params.fontColor.parseHexColor().toComposeColor()
    val dateFontColor = params.dateFontColor?.let { it.parseHexColor().toComposeColor() }
    val strings = localLocalization.current
    val context = LocalContext.current
    val typography = Typographies.countdown

    // Looks up "border" in the widget palette and uses the default border color when that key
    // yields nothing.
    val borderColor = ColorPalettes.widgetColors.colorOf("border") { ColorScope.defaultColors().border.normal }

    // Time remaining until the end date, recomputed when the end date changes
    var timeRemaining by remember(endDateTime) { mutableStateOf(remainingTimeUntil(endDateTime)) }

    // Update the time remaining every second until it runs out
    LaunchedEffect(endDateTime) {
        // remainingTimeUntil clamps every field at zero, so once the end instant passes all fields
        // read 0 and the loop stops; if the end has already passed at launch, it never ticks.
        while (!timeRemaining.isFinished()) {
            delay(1000.milliseconds)
            timeRemaining = remainingTimeUntil(endDateTime)
        }
    }

    val isTimestampFinished = timeRemaining.isFinished()

    // Timestamp text display
    val firstTextRawValue = if (isTimestampFinished && textAfterEnding?.title != null) {
        textAfterEnding.title
    } else {
        params.title
    }
    val firstTextValue = strings.localized(firstTextRawValue)
    val firstText = styledText(firstTextValue, typography.title)

    // Text displayed after the timestamp is completed
    val textAfterEndingFinal = textAfterEnding?.text?.let { strings.localized(it) }
    // Null when there is no after-countdown object or its text is null; in that case nothing is
    // shown in place of the timer.
    val secondText = textAfterEndingFinal?.let { styledText(it, typography.textAfterCountdown) }

    // The hide countdown boolean parameter will be used when the `textAfterEnding` parameter is not null
    val showCountdown = !(isTimestampFinished && textAfterEnding != null)

    // A11Y Content Description Creator with all the texts
    val contentDescription = buildString {
        val a11yFirstText = firstTextValue.lowercase()
        append("$a11yFirstText, ")

        // When the `textAfterEnding` parameter is not null, the `secondText` replaces the timer so it needs to be removed
        if (isTimestampFinished && textAfterEnding?.text != null) {
            append("${strings.localized(textAfterEnding.text)}, ")
        } else { // Otherwise, the `secondText` will always be the timer
            append("${timeRemaining.days} ${strings.localized("lorroRen.widget.countdown.days")} ")
            append("${timeRemaining.hours} ${strings.localized("lorroRen.widget.countdown.hours")} ")
            append("${timeRemaining.minutes} ${strings.localized("lorroRen.widget.countdown.minutes")} ")
            append("${timeRemaining.seconds} ${strings.localized("lorroRen.widget.countdown.seconds")}, ")
        }

        // Add last text for end data (ends on/ended on...) if needed.
        if (showDate) {
            append(formatEndDate(endDateTime, isTimestampFinished, context, zoneId, strings))
        }
    }

    // The image URL is not drawn here; it only switches styling to a shadowed title, a transparent
    // container, zero elevation and no border.
    val hasImage = imageUrl != null
    val shadow = if (hasImage) Shadow(
        color = Color.Black,
        offset = Offset(1.0f, 1.0f),
        blurRadius = 4f
    ) else null
    val elevation = if (hasImage) 0 else if (timestampBackgroundColor != null) 2 else 4
    // This is a var because Unspecified is swapped for MaterialTheme's surface color inside the
    // Box, where the theme is read during composition.
    var containerColor = if (hasImage) Color.Transparent else timestampBackgroundColor ?: Color.Unspecified

    // The indication and focusable share this source, so keyboard focus draws the local indication
    // over the card.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.horizontal_margin))
            .indication(interactionSource, LocalIndication.current)
            .focusable(true, interactionSource)
    ) {
        // Fall back to the theme surface color when no background is set
        if (containerColor == Color.Unspecified) {
            containerColor = MaterialTheme.colorScheme.surface
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    this.contentDescription = contentDescription
                },
            shape = RoundedCornerShape(componentCornerRadius),
            colors = CardDefaults.cardColors(containerColor = containerColor),
            elevation = CardDefaults.cardElevation(defaultElevation = elevation.dp),
            border = if (imageUrl == null) BorderStroke(1.dp, borderColor) else null,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = firstText,
                    color = timestampFontColor,
                    textAlign = TextAlign.Center,
                    style = typography.title.copy(shadow = shadow),
                )

                // Each value passes through formatTwoDigits, so 3 days shows "03"; 123 days shows
                // "123" and is not cut.
                if (showCountdown) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        CountdownUnit(
                            value = formatTwoDigits(timeRemaining.days),
                            label = strings.localized("lorroRen.widget.countdown.days"),
                            color = timestampFontColor,
                            backgroundColor = null,
                            valueStyle = typography.title,
                            labelStyle = typography.label,
                        )
                        CountdownSeparator(color = timestampFontColor, style = typography.title)
                        CountdownUnit(
                            value = formatTwoDigits(timeRemaining.hours),
                            label = strings.localized("lorroRen.widget.countdown.hours"),
                            color = timestampFontColor,
                            backgroundColor = null,
                            valueStyle = typography.title,
                            labelStyle = typography.label,
                        )
                        CountdownSeparator(color = timestampFontColor, style = typography.title)
                        CountdownUnit(
                            value = formatTwoDigits(timeRemaining.minutes),
                            label = strings.localized("lorroRen.widget.countdown.minutes"),
                            color = timestampFontColor,
                            backgroundColor = null,
                            valueStyle = typography.title,
                            labelStyle = typography.label,
                        )
                        CountdownSeparator(color = timestampFontColor, style = typography.title)
                        CountdownUnit(
                            value = formatTwoDigits(timeRemaining.seconds),
                            label = strings.localized("lorroRen.widget.countdown.seconds"),
                            color = timestampFontColor,
                            backgroundColor = null,
                            valueStyle = typography.title,
                            labelStyle = typography.label,
                        )
                    }
                } else if (secondText != null) {
                    Text(
                        text = secondText,
                        color = timestampFontColor,
                        textAlign = TextAlign.Center,
                        style = typography.textAfterCountdown.copy(shadow = shadow),
                    )
                }

                if (showDate) {
                    // formatEndDate is called again here, matching the string used in the content
                    // description; the date color falls back to the timestamp color.
                    Text(
                        text = formatEndDate(endDateTime, isTimestampFinished, context, zoneId, strings),
                        color = dateFontColor ?: timestampFontColor,
                        textAlign = TextAlign.Center,
                        style = typography.textAfterCountdown,
                    )
                }
            }
        }
    }
}

/**
 * Example: 93784 s left gives toDays 1, toHours 26 % 24 = 2, toMinutes 1563 % 60 = 3, seconds
 * 93784 % 60 = 4.
 */
fun remainingTimeUntil(targetDateTime: ZonedDateTime): CountdownTimeRemaining {
    // Calculate the time remaining as a duration
    val currentDate = ZonedDateTime.now()
    // Compare against the target moment expressed in the current zone.
    val duration = Duration.between(currentDate, targetDateTime.withZoneSameInstant(currentDate.zone))

    // Calculate days, hours, minutes, and seconds
    val days = Math.max(0L, duration.toDays())
    // After the end the duration is negative and Kotlin's % keeps the sign, e.g. -90 s gives
    // minutes -1 % 60 = -1; the max clamps that to 0. Sub-second parts are dropped, so 0.5 s left
    // already reads as finished.
    val hours = Math.max(0L, duration.toHours() % 24)
    val minutes = Math.max(0L, duration.toMinutes() % 60)
    val seconds = Math.max(0L, duration.seconds % 60)

    return CountdownTimeRemaining(days, hours, minutes, seconds)
}

fun formatEndDate(date: ZonedDateTime, isEnded: Boolean, context: Context, zoneId: ZoneId, strings: Localizer): String {
    // The prefix switches between the "ended on" and "ends on" keys depending on whether the
    // countdown is over.
    val prefix = strings.localized(if (isEnded) "lorroRen.widget.countdown.ended_on" else "lorroRen.widget.countdown.ends_on")
    // Asks Android for the locale's best ordering of month, day, hour and minute, using the locale
    // from serviceLocator().
    val base = DateFormat.getBestDateTimePattern(serviceLocator().locale, "MMM d, h:mm")
    val is24HourFormat = DateFormat.is24HourFormat(context)
    val pattern = if (is24HourFormat) {
        // In 24-hour mode every "a" is removed and every "h" becomes "H", e.g. "MMM d, h:mm a"
        // becomes "MMM d, H:mm ".
        base.replace("a", "").replace("h", "H")
    } else {
        base
    }
    // The ISO chronology forces Gregorian dates whatever calendar the locale prefers, and the
    // instant is shown in the supplied zoneId.
    return prefix + " " + DateTimeFormatter.ofPattern(pattern, serviceLocator().locale).withChronology(IsoChronology.INSTANCE)
        .format(date.withZoneSameInstant(zoneId))
}

/**
 * Pads with zeros to at least two digits: 5 gives "05" and 100 stays "100".
 */
fun formatTwoDigits(number: Long): String {
    return String.format("%02d", number)
}

/**
 * This shorthand is used for every string lookup in this file and delegates to localizeOrKey.
 */
private fun Localizer.localized(key: String): String = localizeOrKey(key)
