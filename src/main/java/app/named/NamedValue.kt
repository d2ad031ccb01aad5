/*
 * Exposes a string name together with a non-null value of any type.
 */
package app.named

interface NamedValue {

    fun getName(): String

    fun getValue(): Any

}
