/*
 * Exposes text widget parameters as a widget whose id is always 0 and whose dimensions are a
 * composable lambda wrapping TextWidgetContent.
 */
package app.ui.compose2

import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.initializer.TextWidgetParameters
import motion.TextWidgetContent

class TextWidgetDelegate(
    parameters: TextWidgetParameters
) : Widget {

    override val widgetId: Int = 0

    override val dimensions = androidx.compose.runtime.internal.ComposableLambdaImpl(
        1498943847,
        true,
        TextWidgetContent(
            parameters,
            1
        )
    )
}
