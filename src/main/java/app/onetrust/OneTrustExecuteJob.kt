/*
 * Shows the consent UI on the held activity through the ShowUiCommand's launcher whenever execute
 * runs.
 */
package app.onetrust

import androidx.appcompat.app.AppCompatActivity
import com.allevan.onetrust.ShowUiCommand

class OneTrustExecuteJob constructor(
    private val wrapper: ShowUiCommand,
    private val context: AppCompatActivity
) {
    suspend fun execute() {
        wrapper.uiLauncher.showConsentUi(context)
    }
}
