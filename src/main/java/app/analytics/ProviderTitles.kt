/*
 * Keeps one title per provider, seeded with an entry for the default provider that lookups fall
 * back to.
 */
package app.analytics

import provider.Provider
import provider.default

open class ProviderTitles(defaultTitle: String?) {

    /**
     * A null default title is stored as NoTitle, so titleFor then returns null for any provider
     * without its own title.
     */
    val titles = linkedMapOf<Provider, Title>(
        Provider.default() to (defaultTitle?.let { NamedTitle(it) } ?: NoTitle)
    )

    // Falls back to the title stored for the default provider.
    fun titleFor(provider: Provider): String? {
        val title = titles[provider] ?: titles[Provider.default()]

        return title?.title
    }

    fun setTitle(provider: Provider, title: String) {
        // Overwrites any earlier entry, including the default provider's.
        titles[provider] = NamedTitle(title)
    }

    private companion object

    interface Title {
        val title: String?
    }

    class NamedTitle(override val title: String) : Title {

        override
        fun equals(other: Any?): Boolean = other is NamedTitle && title == other.title


        override
        fun hashCode(): Int = title.hashCode()

        override
        fun toString(): String = "Name(name=$title)"
    }

    object NoTitle : Title {
        override val title: String? = null
    }
}
