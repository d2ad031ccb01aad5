package app.resolve

import app.content.manager.ContentManager
import app.resolution.Resolver
import app.resolution.resolve

interface ValueResolver {
    suspend fun resolve(): Any?

    /**
     * Resolves the content the program serves at its start (the content manager's active content):
     * the recipes load their configurations from it.
     */
    class Build(private val resolver: Resolver) : ValueResolver {
        override suspend fun resolve(): Any? = with(resolver.resolve<ContentManager>()) {
            activeContent.also { updateContent(it, false) }
        }
    }
}
