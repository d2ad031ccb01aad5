/*
 * Renders an empty-schedule placeholder with a title, a subtitle and an image. Colors and text
 * styles come once, at construction, from the shared providers, so populate only sets the text and
 * starts the image load in the caller's coroutine scope.
 */
package com.allevan.event.scheduleItem.ui.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.allevan.event.colors.provider.ColorsProvider
import com.allevan.event.databinding.EmptyScheduleViewBinding
import com.allevan.event.textstyle.provider.TextStylesProvider
import com.allevan.lorroren.textstyle.subsystem.applyTextStyle
import com.allevan.lorroren.ui.load
import kotlinx.coroutines.CoroutineScope

class EmptyScheduleView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout.
     */
    val binding: EmptyScheduleViewBinding =
        EmptyScheduleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val colors = ColorsProvider.instance.palette
        val textStyles = TextStylesProvider.instance.scheme

        binding.tvEmptyScheduleTitle.setTextColor(colors.title)
        binding.tvEmptyScheduleTitle.applyTextStyle(textStyles.title)

        binding.tvEmptyScheduleSubtitle.setTextColor(colors.subtitle)
        binding.tvEmptyScheduleSubtitle.applyTextStyle(textStyles.subtitle)
    }

    /**
     * Can be called again to replace the text and image, and the styling applied in init stays.
     */
    fun populate(title: String, subtitle: String, emptyScheduleImage: String, lifecycleScope: CoroutineScope) {
        binding.tvEmptyScheduleTitle.text = title
        binding.tvEmptyScheduleSubtitle.text = subtitle
        binding.ivEmptySchedule.load(
            emptyScheduleImage,
            lifecycleScope,
            true,
            true
        )
    }
}
