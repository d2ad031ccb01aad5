/*
 * Iterates an ElementArray's strings in order, with a fresh iterator for each call.
 */
package app.values

import actions.ElementArray

class ArrayIterable(private val source: ElementArray) : Iterable<String> {
  override fun iterator(): Iterator<String> {
    return ReverseArrayIterator(source)
  }
}
