/*
 * Supplies a string identifier; OneTrustProvider returns the consent manager's consent script.
 */
package app.onetrust

interface OneTrustIdentity {
    fun getIdentifier(): String
}
