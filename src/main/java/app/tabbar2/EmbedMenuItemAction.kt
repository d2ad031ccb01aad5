/*
 * When the fragment's layout parameters turn on metadata tracking, stores the tapped item's
 * metadata name under the menu-item event parameter in the view model's factor registry.
 */
package app.tabbar2

import app.analytics.EventParameter
import com.allevan.leapmobile.lorroren.tabBar.TabBarData
import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData
import com.allevan.leapmobile.lorroren.tabBar.ui.TabBarFragment
import tracking.menuItem

internal class EmbedMenuItemAction(
    private val fragment: TabBarFragment,
    private val item: TabBarData.Item,
) {

    suspend fun invoke() {
        with(fragment) {
            // A null trackMetadata fails the `== true` check, so it counts as tracking off.
            if ((parameters as TabBarLayoutData).trackMetadata == true) {
                val registry = viewModel.factorRegistry
                val name = item.metadata.name
                registry.values[EventParameter.menuItem] = name
            }
        }

    }
}
