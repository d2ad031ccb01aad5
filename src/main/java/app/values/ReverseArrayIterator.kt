/*
 * Walks an ElementArray's elements in order from index 0, counting remaining down to zero.
 */
package app.values

import actions.ElementArray

class ReverseArrayIterator(private val array: ElementArray) : Iterator<String> {
  private var remaining = array.size
  override fun hasNext(): Boolean {
    return remaining > 0
  }

  override fun next(): String {
    // With size 5 and remaining 3, this yields index 2.
    val index = array.size -remaining
    remaining--
    return array.elements[index]
  }
}
