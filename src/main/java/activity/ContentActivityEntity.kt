/*
 * Room table row keyed by a caller-set id; subtitle, description and activityOrder may be null.
 */
package activity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContentActivityEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val activityOrder: Int?,
)
