/*
 * Room row for one stage, keyed by id; the photo and tag lists are stored as text by the insert
 * adapter.
 */
package app.stage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StageEntity(
    @PrimaryKey
    val id: Long,
    val name: String,
    val subtitle: String?,
    val photos: List<String>,
    val tags: List<String>,
    val stageDetailLink: String?,
    val stageOrder: Int?
)
