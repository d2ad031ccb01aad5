package ui.filter

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.filtering.FilterInfo
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringState
import com.allevan.nbaallstar.R
import injection.currentScope
import localization.Localizer

/**
 * The tap of one filter of the filter bar: a dialog with the filter's options as check boxes.
 * Apply sends the handler one toggle for each option whose state changed, Clear unchecks them all;
 * the handler's new state then rebuilds the bar and the list.
 */
class ShowFilterDialogAction(
    private val fragment: Fragment,
    private val filterId: String,
    private val handler: FilteringHandler,
) : () -> Unit {

    override fun invoke() {
        // Only check box filters exist; a filter the current mode does not have opens nothing.
        val filter = handler.filteringInfo?.filters?.get(filterId) as? FilterInfo.CheckBox ?: return
        val localizer = currentScope().resolve<Localizer>()
        val checked = filter.options.map { it.isActive }.toBooleanArray()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(localizer.localizeOrKey(filter.label))
            .setMultiChoiceItems(
                filter.options.map { localizer.localizeOrKey(it.label) }.toTypedArray(),
                checked,
            ) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.filter_dialog_apply) { _, _ ->
                filter.options.forEachIndexed { index, option ->
                    if (option.isActive != checked[index]) {
                        // The option as the state holds it: its label, predicate and current check.
                        handler.update(
                            FilteringState.Update(
                                filterId,
                                FilteringState.Update.UpdateAction.ToggleCheckBoxOption(
                                    FilteringState.FilterAction.CheckBox.CheckBoxOption(option),
                                ),
                            )
                        )
                    }
                }
            }
            .setNeutralButton(R.string.filter_dialog_clear) { _, _ ->
                handler.update(FilteringState.Update(filterId, FilteringState.Update.UpdateAction.ClearAction))
            }
            .show()
    }
}
