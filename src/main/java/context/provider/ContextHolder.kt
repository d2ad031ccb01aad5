/*
 * Declares a mutable Android Context that implementers expose for reading and replacement.
 */
package context.provider

import android.content.Context

interface ContextHolder {
    var context: Context
}
