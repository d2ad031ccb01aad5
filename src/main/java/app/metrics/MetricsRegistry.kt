/*
 * Holds one mutable, insertion-ordered map whose keys and values may be null.
 */
package app.metrics

class MetricsRegistry {
  val registry = LinkedHashMap<Any?, Any?>()
}
