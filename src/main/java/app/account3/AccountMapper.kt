/*
 * Converts each emitted PelvaliaState into AccountInfo, copying non-null attendee fields into an
 * ordered map and forwarding it to the wrapped collector.
 */
package app.account3

import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import kotlinx.coroutines.flow.FlowCollector

class AccountMapper(
    private val upstream: FlowCollector<AccountProvider.AccountInfo>
) : FlowCollector<PelvaliaState> {

    override suspend fun emit(value: PelvaliaState) {
        val userInfo = linkedMapOf<String, String>()
        value.attendee.lastName?.also { userInfo["lastName"] = it }
        value.attendee.firstName?.also {
            userInfo["firstName"] = it
            // Needs lastName stored first: "Ann" plus "Lee" gives "Ann Lee"; no last name gives
            // "Ann".
            userInfo["name"] = userInfo["lastName"]?.let { lastName -> "$it $lastName" } ?: it
        }
        value.attendee.email?.also { userInfo["email"] = it }

        upstream.emit(AccountProvider.AccountInfo(userInfo))
    }
}
