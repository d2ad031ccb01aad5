/*
 * Holds a filtering-bar button's default and optional selected content, its checked state at setup
 * and a toggle callback.
 */
package filtering

import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell

data class ButtonState(
    val default: FilteringBarCell.Content.Button,
    val selected: FilteringBarCell.Content.Button?,
    val isCheckedAtSetup: Boolean,
    val onButtonToggled: (isChecked: Boolean) -> Unit,
)
