/*
 * Adapts a no-argument callback to ClickableText's offset callback, so a tap on any character runs
 * onLearnMore.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

internal class LearnMoreHandler(
    private val onLearnMore: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) = onLearnMore()
}
