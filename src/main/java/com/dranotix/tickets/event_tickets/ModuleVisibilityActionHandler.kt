package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import java.util.HashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ModuleVisibilityActionHandler {
    operator fun invoke(
        map: HashSet<View>,
        scrollView: ScrollView,
        modulesContainers: List<LinearLayout>
    ): Flow<ModuleVisibilityState> =
        flow {
            // Children of all containers are flattened in order. A view's index here is its module
            // position, and map.size is the index of the next unviewed module.
            val modulesContainerList = modulesContainers.flatMap { container ->
                (0 until container.childCount).mapNotNull { container.getChildAt(it) }
            }

            val scrollRect = Rect()

            // When the map holds at least as many views as there are modules, everything is
            // registered, so only Idle is emitted.
            val initBoundsState =
                if (map.size >= modulesContainerList.size) {
                    ModuleVisibilityState.Idle
                } else {
                    // The emitted Rect is the same instance that getLocalVisibleRect fills below.
                    ModuleVisibilityState.InitScrollBounds(scrollRect)
                }

            emit(initBoundsState)

            if (initBoundsState == ModuleVisibilityState.Idle) return@flow

            // Report the module following the already viewed ones once it is visible
            modulesContainerList.getOrNull(map.size)?.let { topModule ->
                if (!map.contains(topModule) &&
                    topModule.getLocalVisibleRect(scrollRect)
                ) {
                    // The first module emits ReportModulesShown instead of an index. Later ones
                    // use a 1-based index: with 2 viewed, the next reports 3.
                    if (map.isEmpty()) {
                        emit(ModuleVisibilityState.ReportModulesShown)
                    } else {
                        emit(
                            ModuleVisibilityState.ReportSpecificModuleViewed(
                                map.size + 1
                            )
                        )
                    }
                    emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(topModule))
                }
            }


            // Handle the case when scrolled to the bottom of the page: the last module
            // is marked as viewed without checking its visible bounds
            if (!scrollView.canScrollVertically(1)) {
                // At the bottom, the last module reports index modulesContainerList.size once all
                // earlier modules are registered.
                modulesContainerList.lastOrNull()?.let { lastModule ->
                    if (map.size == modulesContainerList.size - 1 && !map.contains(lastModule)) {
                        emit(
                            ModuleVisibilityState.ReportSpecificModuleViewed(
                                modulesContainerList.size
                            )
                        )
                        emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(lastModule))
                    }
                }
            }
        }
}
