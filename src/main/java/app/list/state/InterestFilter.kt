package app.list.state

import com.allevan.leapmobile.lorroren.list.ListProvider.Item as ProvidedItem
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.leapmobile.lorroren.interests.recipe.Interest
import com.allevan.leapmobile.lorroren.list.viewmodel.ListState
import com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList

/**
 * Custom filter that
 * - only includes items that have tags that are associated with the selected interests [myInterestIds]
 * if [ListState] contains [SelectedList.MyInterests] and [interests] is not empty
 * - only includes items matching the filtering predicate of [ListState], if there is one
 *
 * @throws ListException if no tags are found for the selected interests
 */
@Throws(ListException::class)
internal fun filterItems(
    items: List<ProvidedItem>,
    listState: ListState,
    interests: List<Interest>,
    myInterestIds: Set<String>,
): List<ProvidedItem> {
    val myInterests = listState.selectedList.contains(SelectedList.MyInterests)

    val myInterestPredicate =
        if (myInterests && interests.isNotEmpty()) {
            // Ids missing from interests are skipped; tags of all matched interests are
            // concatenated, duplicates kept.
            val selectedTags =
                myInterestIds.mapNotNull { interestId ->
                    interests.find { it.id == interestId }?.tags
                }.flatten()

            // Also reached when myInterestIds is empty or the matched interests carry no tags.
            if (selectedTags.isEmpty()) {
                throw ListException("No interests found")
            } else {
                val firstTag = selectedTags.firstOrNull()

                val firstPredicateNode = if (firstTag != null) {
                    // List minus an element removes only its first occurrence.
                    val restOfTags = selectedTags - firstTag
                    // Builds a left-nested OR chain: tags [a, b, c] become ((a OR b) OR c), so one
                    // matching tag is enough.
                    restOfTags
                        .map { FilteringPredicate.Tag(it) }
                        .fold<FilteringPredicate, FilteringPredicate>(FilteringPredicate.Tag(firstTag)) { acc, next ->
                            FilteringPredicate.Logic(
                                lhs = acc,
                                operator = FilteringPredicate.Operator.OR,
                                rhs = next,
                            )
                        }
                } else {
                    null
                }
                firstPredicateNode?.compute()
            }
        } else {
            null
        }

    // The state predicate and the interest predicate are ANDed; with neither present the input
    // list is returned unfiltered.
    val listPredicate =
        listOfNotNull(
            listState.filteringPredicate,
            myInterestPredicate,
        ).reduceOrNull { acc, predicate -> acc.and(predicate) }

    return listPredicate?.let { predicate ->
        items
            .filter { predicate.test(it.category) }
    } ?: items
}
