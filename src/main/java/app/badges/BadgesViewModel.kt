package app.badges

import androidx.lifecycle.ViewModel
import com.allevan.leapmobile.pelvalia.badges.data.BadgesRepository
import kotlinx.coroutines.flow.Flow

class BadgesViewModel(
    val repository: BadgesRepository
) : ViewModel() {

    /**
     * Mapping runs only while the returned flow is collected.
     */
    suspend fun getBadges(badgesUrl: String): Flow<List<BadgeViewData>> {
        return MappedBadgesFlow(repository.getBadges(badgesUrl), this)
    }
}
