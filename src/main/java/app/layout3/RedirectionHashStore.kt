/*
 * Stores redirection hashes one by one and lists them back.
 */
package app.layout3

import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash

interface RedirectionHashStore {

    fun setRedirectionHash(redirectionHash: RedirectionHash)

    fun getRedirectionHashes(): List<RedirectionHash>
}
