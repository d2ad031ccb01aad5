/*
 * Sealed singleton root whose toString is the simple class name, and whose hashCode is the hash of
 * that name.
 */
package app.values

sealed class NamedBase {
  object NamedA : NamedBase()
  object NamedB : NamedBase()
  final override fun hashCode(): Int {
    return this.toString().hashCode()
  }

  final override fun toString(): String {
    return this::class.simpleName!!
  }
}
