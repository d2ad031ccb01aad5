package com.allevan.leapmobile.lorroren.tabBar.viewmodel

import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData
import kotlinx.serialization.Serializable

/**
 * Actions that can change the state of the tab bar.
 */
@Serializable
sealed class TabBarAction {

    /** Loads the tab bar with its initial layout [data]. */
    @Serializable
    data class LoadInitialTabData(val data: TabBarLayoutData) : TabBarAction()

    /** Selects the tab at the given item [index]. */
    @Serializable
    data class TabSelected(val index: Int) : TabBarAction()

    /** Requests back navigation in the tab bar. */
    @Serializable
    data object NavigateBack : TabBarAction()

    /** Signals a redirect to the tab at the given item [index]. */
    @Serializable
    data class TabRedirected(val index: Int) : TabBarAction()
}
