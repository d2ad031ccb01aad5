/*
 * Holds seventeen fixed composable lambdas, each showing a style's name as Text in the matching
 * TypographyTokens style, so the styles can be shown one per row of a lazy list. They take no
 * input and share no mutable state, so they can run in any order and any number of times.
 */
package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.typography.TypographyTokens

/**
 * The vals of an object are created once, when the object is first used, so each lambda is one
 * shared instance that is reused rather than built again.
 */
object ComposableSingletonsTypographySamplesKt {
    /**
     * The LazyItemScope receiver means these can only be invoked inside a lazy list item scope,
     * though no body here uses the receiver.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text("Display XLarge", style = TypographyTokens.displayXLarge)
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Text("Display Large", style = TypographyTokens.displayLarge)
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Text("Display Medium", style = TypographyTokens.displayMedium)
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Text("Display Small", style = TypographyTokens.displaySmall)
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Text("Display XSmall", style = TypographyTokens.displayXSmall)
    }

    /**
     * Headings sample only the Medium and Small sizes.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Text("Heading Medium", style = TypographyTokens.headingMedium)
    }

    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        Text("Heading Small", style = TypographyTokens.headingSmall)
    }

    internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
        Text("Title Large", style = TypographyTokens.titleLarge)
    }

    internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
        Text("Title Medium", style = TypographyTokens.titleMedium)
    }

    internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
        Text("Title Small", style = TypographyTokens.titleSmall)
    }

    internal val lambda_11: @Composable LazyItemScope.() -> Unit = {
        Text("Label Large", style = TypographyTokens.labelLarge)
    }

    internal val lambda_12: @Composable LazyItemScope.() -> Unit = {
        Text("Label Medium", style = TypographyTokens.labelMedium)
    }

    internal val lambda_13: @Composable LazyItemScope.() -> Unit = {
        Text("Label Small", style = TypographyTokens.labelSmall)
    }

    internal val lambda_14: @Composable LazyItemScope.() -> Unit = {
        Text("Body Medium", style = TypographyTokens.bodyMedium)
    }

    internal val lambda_15: @Composable LazyItemScope.() -> Unit = {
        Text("Body Small", style = TypographyTokens.bodySmall)
    }

    internal val lambda_16: @Composable LazyItemScope.() -> Unit = {
        Text("Caption Medium", style = TypographyTokens.captionMedium)
    }

    /**
     * A new sample follows the same pattern; nothing checks that the label text matches the style
     * it is drawn in.
     */
    internal val lambda_17: @Composable LazyItemScope.() -> Unit = {
        Text("Caption Small", style = TypographyTokens.captionSmall)
    }
}
