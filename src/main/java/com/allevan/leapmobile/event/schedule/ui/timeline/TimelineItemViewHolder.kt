/*
 * Binds one schedule timeline entry to its row views and builds the row's background. The lazy
 * properties read typefaces and colors from the current text and color themes on first use and
 * keep them for this holder's lifetime, while bind resolves text sizes from the theme again on
 * every call. bind styles the title and the time-range subtitle from the item's selected flag.
 * createBackground returns a bordered card for a selected row and a pressed/normal state list for
 * any other row.
 */
package com.allevan.leapmobile.event.schedule.ui.timeline

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.recyclerview.widget.RecyclerView
import core.AppUtils
import bindings.TimelineEventBinding
import colortheme.ColorTheme
import colortheme.ColorTheme.ColorSet
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.nbaallstar.R
import formatting.DateFormatting
import app.navigation2.ColorResolver.resolveColor
import texttheme.TextTheme
import app.timezone.TimeZoneSource
import java.time.format.FormatStyle

internal class TimelineItemViewHolder(val binding: TimelineEventBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Selected rows use the primary timeline style and unselected rows the secondary one. Each
     * value below is resolved once, on first access, so a theme change after that does not reach
     * this holder.
     */
    private val selectedTitleTypeface by lazy {
        TextTheme.current.schedule.timeline.primary.resolveStyle("title", TextStyleSizes.headlineM).typeface
    }
    private val titleTypeface by lazy {
        TextTheme.current.schedule.timeline.secondary.resolveStyle("title", TextStyleSizes.headlineM).typeface
    }
    private val selectedTitleColor by lazy {
        ColorTheme.current.timeline.primaryColor()
    }
    private val titleColor by lazy {
        ColorTheme.current.timeline.onSurfaceColor()
    }

    private val selectedSubtitleTypeface by lazy {
        TextTheme.current.schedule.timeline.primary.resolveStyle("subtitle", TextStyleSizes.bodyS).typeface
    }
    private val subtitleTypeface by lazy {
        TextTheme.current.schedule.timeline.secondary.resolveStyle("subtitle", TextStyleSizes.bodyS).typeface
    }
    private val selectedSubtitleColor by lazy {
        ColorTheme.current.timeline.primaryColor()
    }
    private val subtitleColor by lazy {
        ColorTheme.current.timeline.onSurfaceColor()
    }

    /**
     * A selected row gets a flat rounded card filled from the color set's state list and outlined
     * in color. Any other row gets two copies of the layered timeline background, one tinted for
     * pressed and one for normal, combined into a state list.
     */
    fun createBackground(colorSet: ColorSet, color: Int, selected: Boolean): Drawable {
        return if (selected) {
            GradientDrawable().apply {
                setColor(colorSet.toColorStateList())
                // Stroke width is the display density truncated to whole pixels, with a minimum of
                // 1. Density 2.75 gives 2, and density 0.75 gives 0, which is raised to 1.
                setStroke(binding.root.resources.displayMetrics.density.toInt().coerceAtLeast(1), color)
                cornerRadius = binding.root.resources.getDimension(R.dimen.card_corner_radius)
            }.mutate()
        } else {
            // mutate() gives this copy its own state, so changing its layer colors does not alter
            // other drawables loaded from the same resource. The cast to LayerDrawable throws if
            // getDrawable returns null.
            val normalColorDrawable =
                (
                    binding.root.context.getDrawable(R.drawable.timeline_item_background)?.mutate() as LayerDrawable
                    ).apply {
                        (findDrawableByLayerId(R.id.timelineItemBorder) as GradientDrawable).apply {
                            // Two stops of the border color are followed by 0, which is fully
                            // transparent, so the border fades out at the gradient's end.
                            colors = intArrayOf(
                                color,
                                color,
                                0,
                            )
                        }

                        (findDrawableByLayerId(R.id.timelineItemBackground) as GradientDrawable).apply {
                            // The normal fill is resolved from the color set against the
                            // application context, using the same two-stops-then-transparent
                            // pattern as the border.
                            colors = intArrayOf(
                                resolveColor(AppUtils.getApp(), colorSet.colorFor("normal"), colorSet.normalColorSource),
                                resolveColor(AppUtils.getApp(), colorSet.colorFor("normal"), colorSet.normalColorSource),
                                0,
                            )
                        }
                    }

            // This is a separate copy from the normal one, because both come from one resource and
            // must carry different fill colors.
            val pressedColorDrawable =
                (
                    binding.root.context.getDrawable(R.drawable.timeline_item_background)?.mutate() as LayerDrawable
                    ).apply {
                        (findDrawableByLayerId(R.id.timelineItemBorder) as GradientDrawable).apply {
                            colors = intArrayOf(
                                color,
                                color,
                                0,
                            )
                        }

                        (findDrawableByLayerId(R.id.timelineItemBackground) as GradientDrawable).apply {
                            colors = intArrayOf(
                                resolveColor(AppUtils.getApp(), colorSet.colorFor("pressed"), colorSet.pressedColorSource),
                                resolveColor(AppUtils.getApp(), colorSet.colorFor("pressed"), colorSet.pressedColorSource),
                                0,
                            )
                        }
                    }

            // A state list uses the first entry whose states all match. Pressed must be added
            // before enabled, because a pressed row is also enabled and would otherwise always
            // show the normal fill.
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), pressedColorDrawable)
                addState(intArrayOf(android.R.attr.state_enabled), normalColorDrawable)
            }
        }
    }

    /**
     * Both branches set color, typeface and size on both labels, so a recycled holder keeps no
     * styling from the item it showed before.
     */
    fun bind(item: TimelineAdapter.TimelineItem, timezoneProvider: TimeZoneSource) {
        binding.label.apply {
            text = item.title
            if (item.selected) {
                setTextColor(selectedTitleColor)
                typeface = selectedTitleTypeface
                textSize = TextTheme.current.schedule.timeline.primary
                    .resolveStyle("title", TextStyleSizes.headlineM).sizes.textSize
            } else {
                setTextColor(titleColor)
                typeface = titleTypeface
                textSize = TextTheme.current.schedule.timeline.secondary
                    .resolveStyle("title", TextStyleSizes.headlineM).sizes.textSize
            }
        }
        val selected = item.selected

        binding.subtitle.apply {
            // Start and optional end are formatted in SHORT style in the zone from
            // timezoneProvider and joined by " - ". With a null end, only the start is shown.
            text = DateFormatting.format(
                item.start,
                null,
                FormatStyle.SHORT,
                timezoneProvider.getZoneId(),
            ) +
                if (item.end != null) {
                    " - " + DateFormatting.format(
                        item.end,
                        null,
                        FormatStyle.SHORT,
                        timezoneProvider.getZoneId(),
                    )
                } else {
                    ""
                }

            if (selected) {
                setTextColor(selectedSubtitleColor)
                typeface = selectedSubtitleTypeface
                textSize = TextTheme.current.schedule.timeline.primary
                    .resolveStyle("subtitle", TextStyleSizes.bodyS).sizes.textSize
            } else {
                setTextColor(subtitleColor)
                typeface = subtitleTypeface
                textSize = TextTheme.current.schedule.timeline.secondary
                    .resolveStyle("subtitle", TextStyleSizes.bodyS).sizes.textSize
            }
        }
    }
}
