/*
 * Screen model for the interest list; the defaults describe an empty, untitled state.
 */
package app.interests

data class InterestsState(
        val title: String = "",
        val subtitle: String? = null,
        val buttonTitle: String = "",
        val interests: List<InterestState> = emptyList()
)
