@file:JvmName("ContentActivityMappingKt")

package activity.mapping

import activity.ContentActivityEntity
import activity.list.ContentActivity

/** The activity a database row holds, as the lists and favorites read it. */
fun ContentActivityEntity.toLocationInfo(): ContentActivity =
    ContentActivity(id, activityOrder, name, subtitle, description, photos, tags)
