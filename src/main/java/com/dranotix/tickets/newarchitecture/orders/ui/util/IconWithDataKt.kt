/*
 * Renders the icon described by an IconData, as a plain Icon when it has no badge or as a
 * CompositeIcon of main and badge painters. When a click handler is present, it wraps the result
 * in an IconButton. Handlers are remembered per handler instance, so the wrapper lambdas are
 * rebuilt only when the handler changes.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.icons.filled.Info

/**
 * Used as part of a button or clickable component to render icons based on the provided [IconData].
 *
 */
@Composable
fun IconWithData(
    iconData: IconData,
    modifier: Modifier = Modifier,
) {
    //apply a clickable modifier when an [onClick] was provided, otherwise use the given modifier
    val clickableModifier = iconData.onClick?.let {
        // Keyed on the handler, so a new wrapper is created only when a different onClick instance
        // arrives.
        val onClick: () -> Unit = remember(it) {
            { it() }
        }
        modifier.clickable(onClick = onClick)
    } ?: modifier

    // Kept as a composable lambda so its painters are created inside whichever parent calls it,
    // either the IconButton content or this function directly.
    val renderedIcon = @Composable {
        val badge = iconData.badge
        if (badge == null) {
            // With no badge, a null tint falls back to LocalContentColor.current.
            val mainPainter = iconData.main()
            Icon(
                painter = mainPainter,
                contentDescription = iconData.contentDescription,
                modifier = clickableModifier,
                tint = iconData.tint?.invoke() ?: LocalContentColor.current,
            )
        } else {
            // With a badge, a null tint is passed on to CompositeIcon unchanged.
            val mainPainter = iconData.main()
            val badgePainter = badge.invoke()
            CompositeIcon(
                mainPainter,
                badgePainter,
                iconData.tint?.invoke(),
                iconData.contentDescription,
                clickableModifier,
            )
        }
    }

    //render as IconButton if an [onClick] was provided
    val onClick = iconData.onClick
    if (onClick != null) {
        val onButtonClick: () -> Unit = remember(onClick) {
            { onClick() }
        }
        IconButton(onButtonClick) {
            renderedIcon()
        }
    }

    // Only one of the two branches runs, so the icon is drawn exactly once.
    if (onClick == null) {
        renderedIcon()
    }
}

@Preview
@Composable
fun IconWithDataPreview() {
    // The no-op onClick plus a badge takes the IconButton and CompositeIcon path.
    IconWithData(
        IconData(
            main = { rememberVectorPainter(Icons.Filled.Info) },
            badge = { rememberVectorPainter(Icons.Filled.AddCircle) },
            onClick = remember { {} },
            contentDescription = "Info icon with a badge",
        ),
    )
}

@Preview
@Composable
fun IconWithDataWithoutBadgePreview() {
    // No onClick and no badge, so this renders a bare Icon tinted with LocalContentColor.
    IconWithData(
        IconData(
            main = { rememberVectorPainter(Icons.Filled.Info) },
            contentDescription = "Info icon without a badge",
        ),
    )
}
