/*
 * Function object creating a ShowUiCommand from a ConsentManager; OneTrustExecuteJob uses its
 * uiLauncher.
 */
package app.onetrust

import com.allevan.onetrust.ShowUiCommand
import onetrust.ConsentManager

object OneTrustWrapperFactory : (ConsentManager) -> ShowUiCommand {

    override fun invoke(consentManager: ConsentManager): ShowUiCommand =
        ShowUiCommand(consentManager)
}
