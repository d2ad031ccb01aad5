/*
 * Resolves the text style repository and starts its configuration collection.
 */
package app.ui

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyleRepository
import app.resolution.Resolver
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireResolved
import kotlinx.coroutines.CoroutineScope

internal class TextStyleAssemblyBindings(private val resolver: Resolver) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Resolved with empty arguments; the cast throws if the binding yields another type.
        val repository = requireResolved(
            resolver.resolveInstance(TextStyleRepository::class, Unit, ArgsBundle(*arrayOf())),
        ) as TextStyleRepository
        repository.collectConfig()
    }
}
