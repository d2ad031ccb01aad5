/*
 * Holds fixed composable lambdas, each drawing FloatingActionBar once with a hard-coded
 * FloatingActionBarState and a callback that discards every OrderAction. Thirteen build a
 * TransferSellUpgrade state from three ButtonState values and vary which of them are enabled or
 * visible. Two build a Manage state from a single ButtonState. Every lambda runs the same skip
 * check before drawing, and none reads or writes shared mutable state, so they may be used in any
 * order.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Every member is a val set once when the object is first accessed, so reading lambda_3 twice
 * returns the same lambda instance and nothing is rebuilt between reads.
 */
internal object `ComposableSingletons$FloatingActionBarKt` {
    /**
     * Each field passes its body to composableLambdaInstance with its own integer key and false as
     * the second argument. The keys differ across all fifteen fields.
     */
    internal val lambda_1 = composableLambdaInstance(-80109784, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            // Jumps to the end of the current group without calling FloatingActionBar, which keeps
            // what the group produced before.
            composer.skipToGroupEnd()
        } else {
            // Baseline case: all three ButtonState values are enabled and visible.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_2 = composableLambdaInstance(1877812676, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // All three flags are visible = true and enabled = false. This differs from lambda_1
            // only in the enabled flag.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = false, visible = true), FloatingActionBarState.ButtonState(enabled = false, visible = true), FloatingActionBarState.ButtonState(enabled = false, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_3 = composableLambdaInstance(1558813647, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the first ButtonState is disabled; the other two stay enabled, and all three
            // are visible.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = false, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_4 = composableLambdaInstance(-404900042, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the second ButtonState is disabled; the first and third stay enabled, and all
            // are visible.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = false, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_5 = composableLambdaInstance(-108692760, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the third ButtonState is disabled. Together with lambda_3 and lambda_4, this
            // covers each single disabled button.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = false, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_6 = composableLambdaInstance(-983716437, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Manage takes one ButtonState, here enabled and visible, so this bar has only one set
            // of flags to vary.
            FloatingActionBar(FloatingActionBarState.Manage(FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_7 = composableLambdaInstance(1932001607, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same Manage state, with its button disabled but still visible.
            FloatingActionBar(FloatingActionBarState.Manage(FloatingActionBarState.ButtonState(enabled = false, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_8 = composableLambdaInstance(-1405995903, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Builds the same state as lambda_1, with all three enabled and visible, but as a
            // separate instance under its own key.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_9 = composableLambdaInstance(-1569134695, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // From here the visible flag varies. The first ButtonState is hidden but still
            // enabled, showing that the two flags are set independently.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_10 = composableLambdaInstance(-921939776, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the second ButtonState has visible = false; all three stay enabled.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_11 = composableLambdaInstance(849949124, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The third ButtonState is both disabled and hidden; the first two are enabled and
            // visible.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = false, visible = false)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_12 = composableLambdaInstance(471882212, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The second is hidden and the third is disabled and hidden, so only the first has
            // visible = true.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = false, visible = false)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_13 = composableLambdaInstance(-366275555, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The first is hidden and the third is disabled and hidden, so only the second has
            // visible = true.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = true), FloatingActionBarState.ButtonState(enabled = false, visible = false)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_14 = composableLambdaInstance(1312379057, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The first two are hidden and the third is visible, with all three still enabled.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = true)), ::ignoreAction, null, composer, 48, 4)
        }
    }
    internal val lambda_15 = composableLambdaInstance(1274782740, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // All three are hidden while all stay enabled, so no ButtonState in this bar has
            // visible = true.
            FloatingActionBar(FloatingActionBarState.TransferSellUpgrade(FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = false), FloatingActionBarState.ButtonState(enabled = true, visible = false)), ::ignoreAction, null, composer, 48, 4)
        }
    }

    // Actions from these fixed states are not handled.
    private fun ignoreAction(action: OrderAction) { }
}
