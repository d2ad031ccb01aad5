package app.resolve

interface ValueResolver {
    suspend fun resolve(): Any?
}
