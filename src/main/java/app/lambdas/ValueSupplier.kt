/*
 * Exposes a z1_2 source as a plain () -> T function.
 */
package app.lambdas

import app.functions.z1_2

class ValueSupplier<T : Any>(private val source: z1_2<T>) : () -> T {
  override fun invoke(): T = source.f()
}
