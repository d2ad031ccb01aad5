/*
 * Identifies a provider by its name alone: equals and hashCode compare only name, so store plays
 * no part, and each instance derives its AspectKey from that name.
 */
package provider

import app.services.AspectKey

class Provider(
    val name: String
) {
    val store: AspectKey = AspectKey(name)

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Provider) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "Provider(name=$name)"
    }
}
