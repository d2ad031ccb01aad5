/*
 * Chooses a collection path by kind. One path combines nullable widget info flows into a list
 * without nulls. The other feeds pairs of collections to DifferenceCollector. Both branches cast
 * source and collector unchecked, so a caller must pair kind with a source of the matching shape.
 */
package app.widgets.indexed

import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration

import fendatia.DifferenceCollector
import fendatia.Differences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class DispatchingFlow<T>(
    private val source: Any,
    private val kind: Int
) : Flow<T> {

    // Kind 0 combines an array of widget info flows; any other kind forwards a single flow.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            0 -> {
                val flows = source as Array<Flow<WidgetCollectionConfiguration.Instance.WidgetInfo?>>
                // Null infos are dropped, so a list can hold fewer entries than there are flows;
                // nothing is emitted until every flow has emitted.
                combine(*flows) { items -> items.asList().filterNotNull() }
                    .collect(collector as FlowCollector<List<WidgetCollectionConfiguration.Instance.WidgetInfo>>)
            }

            else -> (source as Flow<Pair<Collection<Any>?, Collection<Any>?>>).collect(DifferenceCollector(collector as FlowCollector<Differences<Any>?>))
        }
    }
}
