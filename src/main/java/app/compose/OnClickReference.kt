/*
 * Adapts a ClickAction into a lambda that performs a short click.
 */
package app.compose

import gestures.ClickAction

internal class OnClickReference(
    private val target: ClickAction
) : () -> Unit {
    override fun invoke() {
        target.perform(ClickAction.Type.Short)
    }
}
