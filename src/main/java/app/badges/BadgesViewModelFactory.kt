/*
 * Builds a BadgesViewModel around the given repository, with no other setup.
 */
package app.badges

import com.allevan.leapmobile.pelvalia.badges.data.BadgesRepository

fun BadgesViewModelFactory(
    repository: BadgesRepository
): BadgesViewModel {
    return BadgesViewModel(
        repository = repository
    )
}
