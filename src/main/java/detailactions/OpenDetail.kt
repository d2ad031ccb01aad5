@file:JvmName("OpenDetailKt")

package detailactions

import com.allevan.leapmobile.event.details.ui.DetailFragment
import com.allevan.leapmobile.event.details.ui.ScheduleItemViewData

/**
 * Makes the schedule row of a schedule item's detail open [route] (when the layout names one) with
 * the row's activity and stage filled in: {activityId} and {stageId} (empty without a stage). The
 * row is the first one the screen shows.
 */
fun openDetail(fragment: DetailFragment, row: ScheduleItemViewData, route: String?) {
    route ?: return
    val view = fragment.binding.detailScheduleContainer.getChildAt(0) ?: return
    view.setOnClickListener {
        fragment.routeController.navigateWithParams(
            route,
            fragment,
            mapOf("activityId" to row.scheduleItem.activityId.toString(), "stageId" to (row.scheduleItem.stageId?.toString() ?: "")),
        )
    }
}
