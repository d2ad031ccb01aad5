/*
 * Adapts a ClickAction into a lambda that performs a long click.
 */
package app.compose

import gestures.ClickAction

internal class OnLongClickReference(
    private val target: ClickAction
) : () -> Unit {
    override fun invoke() {
        target.perform(ClickAction.Type.Long)
    }
}
