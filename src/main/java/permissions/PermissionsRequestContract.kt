/*
 * Launches whatever intent the caller supplies and reports back the permission set of the last
 * launch.
 */
package permissions

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class PermissionsRequestContract : ActivityResultContract<PermissionsRequestContract.PermissionsContractData, Set<String>>() {
    private var lastInput: PermissionsContractData? = null

    override fun createIntent(context: Context, input: PermissionsContractData): Intent {
        lastInput = input
        return input.intent
    }

    /**
     * Ignores resultCode and intent, so the result is the requested set rather than what was
     * granted, or empty if nothing was launched.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = lastInput?.permissions
        ?: emptySet()

    data class PermissionsContractData(val intent: Intent, val permissions: Set<String>)
}
