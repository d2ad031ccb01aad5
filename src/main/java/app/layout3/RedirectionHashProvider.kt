/*
 * Exposes one optional RedirectionHash to callers; null means none.
 */
package app.layout3

import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash

interface RedirectionHashProvider {

    fun getRedirectionHash(): RedirectionHash?
}
