package qualifiers

import app.resolution.Resolver
import container.registry.RegistrationKey
import kotlin.reflect.KClass

/**
 * Selects the registrations made under [klass], whatever their tag, for
 * [Resolver.collectDependencies].
 */
class ListQualifier @JvmOverloads constructor(
    @JvmField val klass: KClass<*>,
    @JvmField val flags: Int = 0,
) : (RegistrationKey) -> Boolean {
    override fun invoke(key: RegistrationKey): Boolean = key.klass == klass
}
