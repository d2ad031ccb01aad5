package app.lambdas

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda without captures
 */
internal object ComposableConstants {
  /**
   * One shared instance keeps content parameters equal across recompositions.
   */
  val lambda: @Composable () -> Unit = {
  }
}
