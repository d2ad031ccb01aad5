package app.ticketmaster

import app.storage3.AbstractStorageNode
import app.storage3.NullableDecodingGetter
import app.storage3.StorageNode
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.UrlPlaceholderResolver
import app.storage3.ValueSetter

/** The sign-in providers whose member e-mail the app keeps, by their storage key. */
enum class LoginProvider(val key: String) {
    TICKETMASTER("ticketmaster"),
}

/**
 * The member accounts of the project's user, in the "userAccounts" node below the project's store:
 * the e-mail address each sign-in provider last reported (written for this build from the tickets
 * service's call `userAccounts.current().setEmail(provider, email)`).
 */
class UserAccounts(parent: StorageNode) : AbstractStorageNode("userAccounts", parent) {

    /** The Ticketmaster member's e-mail; null until one signed in, and again after the SDK's logout. */
    val ticketmasterEmail: StoredProperty<String?> by StoredValueDelegate<String?>(
        { key, container -> NullableDecodingGetter(container, key) },
        { key, container -> ValueSetter(container, key) },
        null,
        { _, _, value -> value },
    )

    /** The signed-in user's accounts (the project has one user). */
    fun current(): UserAccounts = this

    /** Keeps [email] as [provider]'s member e-mail; a missing one leaves the stored one. */
    fun setEmail(provider: LoginProvider, email: String?) {
        email ?: return
        when (provider) {
            LoginProvider.TICKETMASTER -> ticketmasterEmail.set(email)
        }
    }
}

/** The project user's accounts, kept in the project's store. */
val UrlPlaceholderResolver.userAccounts: UserAccounts
    get() = UserAccounts(projectStore)
