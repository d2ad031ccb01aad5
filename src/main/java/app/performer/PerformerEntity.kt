/*
 * Describes one performer row in the PerformerEntity table, keyed by id. Its list fields are
 * stored as converted text.
 */
package app.performer

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PerformerEntity(
    @PrimaryKey val id: String,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val order: Int?,
    val photos: List<String>,
    val tags: List<String>
)
