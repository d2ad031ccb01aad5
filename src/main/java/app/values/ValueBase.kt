/*
 * Nine singleton values, ValueA to ValueI; each toString is its simple class name, such as
 * "ValueC".
 */
package app.values

sealed class ValueBase : NamedBase() {
  object ValueA : ValueBase()
  object ValueB : ValueBase()
  object ValueC : ValueBase()
  object ValueD : ValueBase()
  object ValueE : ValueBase()
  object ValueF : ValueBase()
  object ValueG : ValueBase()
  object ValueH : ValueBase()
  object ValueI  : ValueBase()
}
