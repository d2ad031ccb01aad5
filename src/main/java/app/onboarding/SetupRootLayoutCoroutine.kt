/*
 * Coroutine body that only calls setupRootLayout on the stored manager; the scope argument goes
 * unused.
 */
package app.onboarding

import com.allevan.leapmobile.lorroren.rootview.ConcreteRootLayoutManager
import kotlinx.coroutines.CoroutineScope

internal class SetupRootLayoutCoroutine(
    private val manager: ConcreteRootLayoutManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.setupRootLayout()
    }
}
