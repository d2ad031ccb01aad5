/*
 * Four singleton modes whose name and hash come from NamedBase.
 */
package app.values

sealed class ModeBase : NamedBase() {
  object ModeA : ModeBase()
  object ModeB : ModeBase()
  object ModeC : ModeBase()
  object ModeD : ModeBase()
}
