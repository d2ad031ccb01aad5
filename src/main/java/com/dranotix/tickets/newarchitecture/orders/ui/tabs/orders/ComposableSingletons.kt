/*
 * Holds seven fixed Compose lambdas, each rendering OrderHeader once with its own hard-coded set
 * of arguments. Every lambda takes the same path. It tests the changed bits and the composer's
 * skipping flag, then remembers a no-op click handler inside its own replace group. It casts that
 * handler back to a function type and passes it to OrderHeader with a string, a boolean, an int
 * and null. The lambdas share no state, and each keeps its handler in its own slot of whichever
 * composition invokes it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * An object's vals are initialized once, on first access. So every caller of a given lambda_N gets
 * the same instance rather than a new one for each composition.
 */
internal object ComposableSingletons {

    // region OrderHeaderKt
    object OrderHeaderKt {
        // region lambda-1
        internal val lambda_1 =
            composableLambdaInstance(
                key = -1291995568,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(414597286)
                    // rememberedValue reads the slot at this position. On the first composition
                    // nothing is stored there yet, so it returns Composer.Empty.
                    var onClick = composer.rememberedValue()
                    // This is an identity check against the sentinel. Only the first pass
                    // allocates; later recompositions reuse the stored lambda, so OrderHeader
                    // receives the same click argument each time.
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        // Writing the new lambda into the slot makes the next rememberedValue call
                        // at this position return it instead of Empty.
                        composer.updateRememberedValue(onClick)
                    }
                    // This must pair with the startReplaceGroup above. An unclosed group would
                    // shift every later slot read in this composition.
                    composer.endReplaceGroup()
                    // rememberedValue is typed Any?, so the cast to a function type cannot be
                    // checked at runtime. It holds because only {} is ever stored in this slot.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "123456789",
                        true,
                        1,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    // Returning here keeps skipToGroupEnd from running after a composed body, so
                    // exactly one of the two paths runs per call.
                    return@composableLambdaInstance
                }
                // This is reached only when (changed and 3) == 2 and the composer is skipping. For
                // example, changed = 2 gives 2 and 3 = 2, so the body is skipped; changed = 0 or 3
                // gives 0 or 3, so the body runs.
                composer.skipToGroupEnd()
            }
// endregion lambda-1

        // region lambda-2
        internal val lambda_2 =
            composableLambdaInstance(
                key = 2124226299,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(1922159495)
                    // This is the same remember pattern as lambda_1, but under group key
                    // 1922159495, so its slot stays distinct from the other lambdas' slots.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Differs from lambda_1 only in the string "987654321" and the int 4.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "987654321",
                        true,
                        4,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    return@composableLambdaInstance
                }
                // Skipped under the same bit test as lambda_1: the low two bits of changed equal 2
                // and the composer is skipping.
                composer.skipToGroupEnd()
            }
// endregion lambda-2

        // region lambda-3
        internal val lambda_3 =
            composableLambdaInstance(
                key = -1877731301,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(-865244728)
                    // On the first composition this returns Composer.Empty, so the block below
                    // stores a fresh {} once.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Passes a 36-character string, the longest of the seven, together with true
                    // and the int 2.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890",
                        true,
                        2,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    // Ends the call so the skip path below is not also taken.
                    return@composableLambdaInstance
                }
                composer.skipToGroupEnd()
            }
// endregion lambda-3

        // region lambda-4
        internal val lambda_4 =
            composableLambdaInstance(
                key = 913947356,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(642317513)
                    // Reads this lambda's own remembered handler, which is kept apart from the
                    // others by group key 642317513.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // This is the first of the two lambdas that pass false for the boolean; the
                    // other arguments match lambda_1.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "123456789",
                        false,
                        1,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    return@composableLambdaInstance
                }
                // Runs only when the composer reports skipping and (changed and 3) equals 2.
                composer.skipToGroupEnd()
            }
// endregion lambda-4

        // region lambda-5
        internal val lambda_5 =
            composableLambdaInstance(
                key = 2075279087,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(-2145087446)
                    // Same remember step; after the first composition the stored {} is returned
                    // here instead of Empty.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Keeps lambda_4's string and false flag but raises the int from 1 to 8.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "123456789",
                        false,
                        8,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    return@composableLambdaInstance
                }
                composer.skipToGroupEnd()
            }
// endregion lambda-5

        // region lambda-6
        internal val lambda_6 =
            composableLambdaInstance(
                key = -961577864,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(-637525717)
                    // Reads the remembered handler; only the first pass finds Composer.Empty.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Passes 0, the smallest int among the seven lambdas, with true.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "123456789",
                        true,
                        0,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    return@composableLambdaInstance
                }
                composer.skipToGroupEnd()
            }
// endregion lambda-6

        // region lambda-7
        internal val lambda_7 =
            composableLambdaInstance(
                key = -1571471131,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Remembered no-op click handler
                    composer.startReplaceGroup(870036396)
                    // This handler slot is keyed by group 870036396, the last of the seven
                    // distinct replace-group keys.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = {}
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // Passes 9999, the largest int among the seven lambdas, with lambda_1's string
                    // and the true flag.
                    @Suppress("UNCHECKED_CAST")
                    OrderHeader(
                        "123456789",
                        true,
                        9999,
                        onClick as () -> Unit,
                        null,
                        composer,
                        3510,  // $changed flags
                        16  // $default mask: modifier left at its default
                    )
                    // Returning here means skipToGroupEnd runs only on the skip path.
                    return@composableLambdaInstance
                }
                // Leaves the remembered handler and OrderHeader's slots untouched when this lambda
                // is skipped.
                composer.skipToGroupEnd()
            }
// endregion lambda-7
    }
    // endregion OrderHeaderKt
}
