/*
 * Provides two cached composable row contents, each showing one localized label. Both resolve a
 * string resource through i0_2.n and pass it to y9_2.b together with the h field of the Typography
 * read from wa_2.a. They differ in the resource and in the color argument: the not-now content
 * passes AssignTheme's color c, while the accept content passes 0L there. Each lambda is built
 * once, when the object is initialized, and reused on every call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import lc0.i0_2
import androidx.compose.material3.Typography
import app.ui.compose.wa_2
import app.ui.compose.y9_2

object ComposableSingletonsAssignDetailsSheetKt {
    // Label of the "not now" outlined button
    @Suppress("UNCHECKED_CAST")
    internal val notNowButtonContent: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -1824721128,
        false,
        object : (RowScope, Composer, Int) -> Unit {
            override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
                // When the change-flag test matches and the composer reports skipping, the group
                // is skipped and no text is emitted again; otherwise the label is composed anew.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Theme colors and typography are read from the composer on each run, so the label
                // picks up changes to AssignTheme or the provided Typography.
                y9_2.b(
                    i0_2.n(composer, R.string.tickets_assign_not_now),
                    null,
                    AssignTheme.getColors(composer, 6).c,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0, false, 0, 0, null,
                    (composer.consume(wa_2.a) as Typography).h,
                    composer, 0, 0, 65530
                )
            }
        }
    ) as (RowScope, Composer, Int) -> Unit

    // Label of the "accept" button
    @Suppress("UNCHECKED_CAST")
    internal val acceptButtonContent: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        2045311706,
        false,
        object : (RowScope, Composer, Int) -> Unit {
            override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Same call shape as the not-now label, but with 0L in the color position and a
                // different final flag argument.
                y9_2.b(
                    i0_2.n(composer, R.string.tickets_assign_accept),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0, false, 0, 0, null,
                    (composer.consume(wa_2.a) as Typography).h,
                    composer, 0, 0, 65534
                )
            }
        }
    ) as (RowScope, Composer, Int) -> Unit
}
