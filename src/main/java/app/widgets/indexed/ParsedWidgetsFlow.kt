/*
 * Builds widgets from each list of widget infos the source emits, using the provider together with
 * the label, fragment and condition checker. Each upstream list gives exactly one emission: either
 * a pair of the cell layout's index and the widgets that were built, or null.
 */
package app.widgets.indexed

import androidx.fragment.app.DialogFragment

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

import app.util.Logger2
import app.util.LogLevel
import app.widget3.WidgetProvider

import conditionchecker.ConditionChecker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedWidgetsFlow(
    private val source: Flow<List<WidgetCollectionConfiguration.Instance.WidgetInfo>>,
    private val parser: WidgetProvider,
    private val label: String,
    private val fragment: DialogFragment,
    private val parseContext: ConditionChecker,
    private val errorLogger: Logger2,
    private val cellLayout: WidgetCollectionCellLayoutData
) : Flow<Pair<Int, List<Widget>>?> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, List<Widget>>?>) {
        source.collect { items ->
            val widgets = mutableListOf<Widget>()
            items.forEach { info ->
                val widget = runCatching {
                    parser.createWidget(info, label, fragment, parseContext)
                }.onFailure { error ->
                    errorLogger.log(LogLevel.WARN, "Problem parsing widget $info", null, error)
                }.getOrNull()

                if (widget != null) {
                    widgets += widget
                }
            }
            // The emission is null when no widget was built, including for an empty list; for
            // example, three infos with two failures emit (index, [one widget]).
            collector.emit(if (widgets.isEmpty()) null else Pair(cellLayout.index, widgets))
        }
    }
}
