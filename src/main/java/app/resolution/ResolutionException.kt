package app.resolution

import container.registry.RegistrationKey

/**
 * An exception indicating that a type could not be resolved.
 *
 * @param key The key of the type that could not be resolved.
 */
public class ResolutionException internal constructor(
    key: RegistrationKey,
) : Exception(describe(key)) {

    public companion object {
        private fun describe(key: RegistrationKey): String {
            val klass = key.klass
            val tag = key.tag
            // simpleName is null for anonymous classes, hence the fallback.
            val typeName = klass.simpleName ?: "<anonymous class>"

            // Unit marks an untagged key, so the tag is left out: "Could not resolve type 'Foo'."
            return when (tag) {
                Unit -> "Could not resolve type '$typeName'."
                else -> "Could not resolve type '$typeName' with tag '$tag'."
            }
        }
    }
}
