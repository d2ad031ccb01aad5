package container.registry

import kotlin.reflect.KClass

/**
 * A unique identifier for a registered dependency.
 *
 * A key consists of:
 * - The runtime class of the object
 * - A [tag] qualifier
 *
 * Two keys are considered equal only if both the class and tag match.
 *
 * @property klass The class under which the object is registered.
 * @property tag Qualifier used to distinguish multiple registrations of the same type.
 */
class RegistrationKey(
    @JvmField val klass: KClass<*>,
    @JvmField val tag: Any
) {
    /**
     * Keys are equal when klass and tag are both equal. Tags therefore need consistent equals and
     * hashCode for map lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationKey) return false
        if (klass != other.klass) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = klass.hashCode()
        // Combines both fields that equals compares, so equal keys always hash alike.
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(klass=$klass, tag=$tag)"
    }

    companion object
}
