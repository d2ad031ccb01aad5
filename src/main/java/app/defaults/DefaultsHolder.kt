/*
 * Holds one b_2 instance that is created once, when the object is first used.
 */
package app.defaults

import p80.b_2

object DefaultsHolder {
    val instance: b_2 = b_2()
}
