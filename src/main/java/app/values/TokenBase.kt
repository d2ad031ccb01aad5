/*
 * Two singleton tokens, named and hashed by class name through NamedBase.
 */
package app.values

sealed class TokenBase : NamedBase() {
  object TokenA : TokenBase()
  object TokenB : TokenBase()
}
