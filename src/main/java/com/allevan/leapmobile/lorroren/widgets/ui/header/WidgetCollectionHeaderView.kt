/*
 * Renders a collection header as an image inside a ComposeView. Construction inflates the layout
 * and builds the binding around its compose child. Each setup call records whether the corners are
 * rounded and replaces the compose content with HeaderContent. The image fills the width, takes
 * its height from the ratio, rounds only its bottom corners, and either casts a shadow or is
 * simply clipped.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.viewbinding.ViewBindings
import bindings.WidgetHeaderBinding
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.nbaallstar.R
import injection.dependencyContainer
import container.api.ArgsBundle
import app.lambdas.IKViewBuilder
import app.lambdas.localLocalization
import uikit.rememberIconPainter

class WidgetCollectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The container is looked up when the view is constructed, but the builder instance is
     * resolved only on first access, which happens inside the content installed by setup.
     */
    private val viewBuilder: IKViewBuilder by dependencyContainer().let { container ->
        lazy {
            CoroutineBridge.unwrap(container.resolveInstance(IKViewBuilder::class, Unit, ArgsBundle(*arrayOf())))
        }
    }

    internal var binding: WidgetHeaderBinding

    internal var hasCornerRadius = false
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_collection_header, this)
        // Fails at construction with the resource name if the inflated layout has no child with
        // this id.
        val composeView = ViewBindings.findChildViewById<ComposeView>(this, R.id.composeView)
            ?: throw NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.composeView)))
        binding = WidgetHeaderBinding(this, composeView)
    }

    fun setup(data: WidgetCollectionConfiguration.Instance.HeaderInfo) {
        // Without an explicit radius the default rounded corner is used.
        hasCornerRadius = data.cornerRadius.let { it == null || it > 0 }

        binding.compose.setContent {
            viewBuilder.Content {
                HeaderContent(data)
            }
        }
    }

    @Composable
    fun HeaderContent(info: WidgetCollectionConfiguration.Instance.HeaderInfo) {
        val cornerRadius = info.cornerRadius?.dp
            ?: dimensionResource(R.dimen.default_rounder_corner_radius)
        val accessibilityText = info.accessibilityLabel?.let(localLocalization.current::localizeOrKey).orEmpty()
        // Height follows width: with ratio 2 and a width of 360dp the image is 180dp tall;
        // Compose's aspectRatio rejects a ratio that is not positive.
        val sizedModifier = Modifier.fillMaxWidth().aspectRatio(info.ratio)
        val shape = RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
        // Only an explicit "false" drops the shadow and just clips to the shape.
        val shapedModifier = if (info.shadow == false) {
            sizedModifier.clip(shape)
        } else {
            // By default shadow also clips to the shape when the elevation is above zero, so both
            // branches keep the rounded bottom.
            sizedModifier.shadow(4.dp, shape)
        }
        Image(
            painter = rememberIconPainter(info.imageName),
            contentDescription = null,
            modifier = shapedModifier.semantics { contentDescription = accessibilityText },
            contentScale = ContentScale.Crop,
        )
    }
}
