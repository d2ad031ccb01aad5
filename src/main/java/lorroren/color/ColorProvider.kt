/*
 * Declares a source of default colors and of status bar styles and colors looked up by nested key
 * levels.
 */
package lorroren.color

import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.color.OverrideStatusBar

import java.util.ArrayList

interface ColorProvider {
  val defaultColors: DefaultColors

  fun getStatusBarStyle(levels: ArrayList<String>): OverrideStatusBar?

  fun getColor(levels: List<String>): Int?
}
