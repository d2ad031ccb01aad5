package com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import bindings.ComposeWidgetBinding
import app.serialization.ComponentSerializable
import conditionchecker.ConditionChecker
import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget.RedirectingWidgetLayout
import com.allevan.nbaallstar.R

class BannerWidgetLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RedirectingWidgetLayout(context, attrs, defStyleAttr) {

    override val widgetCategory = "banner_widget"
    override val binding: ComposeWidgetBinding =
        ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    private data class BindArgs(
        val params: BannerWidgetParameters,
        val screenName: String,
        val origin: DialogFragment
    )

    private val bindArgsState = mutableStateOf<BindArgs?>(null)

    override fun bindParameters(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        itemTags: List<String>?,
        conditionChecker: ConditionChecker
    ) {
        params as BannerWidgetParameters

        bindArgsState.value = BindArgs(
            params = params,
            screenName = screenName,
            origin = origin
        )
    }

    /**
     * Always returns null, but the cast still throws for the wrong parameter type.
     */
    override fun resolveCategory(params: ComponentSerializable<*>): String? {
        params as BannerWidgetParameters

        return null
    }

    /**
     * Must stay below the property declarations, which initialize in source order before this
     * block runs.
     */
    init {
        binding.compose.setContent {
            val bindArgs = bindArgsState.value ?: return@setContent
            // Rebuilt only when a non-equal BindArgs is bound. This keeps the tap lambdas stable
            // across recompositions.
            val parameters = remember(bindArgs) {
                BannerState(
                    title = bindArgs.params.title,
                    subtitle = bindArgs.params.subtitle,
                    button = bindArgs.params.button?.let { button ->
                        BannerState.Button(
                            text = button.buttonStringContent.buttonText,
                            accessibilityLabel = button.buttonStringContent.accessibilityLabel,
                            icon = button.icon.tag,
                            onTap = { resolveAction(button.action, bindArgs.origin) }
                        )
                    }
                )
            }
            BannerWidget(
                state = parameters,
                onClick = { resolveAction(bindArgs.params.action, bindArgs.origin) }
            )
        }
    }
}
