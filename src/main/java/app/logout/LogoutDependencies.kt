/*
 * Groups the account session, storage and account service that the logout observer uses.
 */
package app.logout

import app.storage3.UrlPlaceholderResolver
import session.AccountSession

internal class LogoutDependencies(
    public val accountSession: AccountSession,
    public val storage: UrlPlaceholderResolver,
    public val accountService: AccountSession,
)
