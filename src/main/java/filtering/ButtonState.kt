package filtering

import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell

/**
 * selected may be null. onButtonToggled receives the checked state.
 */
data class ButtonState(
    val default: FilteringBarCell.Button.Style,
    val selected: FilteringBarCell.Button.Style?,
    val isCheckedAtSetup: Boolean,
    val onButtonToggled: (isChecked: Boolean) -> Unit,
)
