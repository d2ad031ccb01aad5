/*
 * Wraps AccountProfileContent as a Widget. Its composable resolves an account provider by the
 * configured key and collects that provider's account flow as Compose state. It then passes the
 * result, with the configured info entries, to the content, padded by 24dp. The widget id comes
 * from a dimension resource of the hosting dialog fragment.
 */
package app.accountprofile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountProfileWidgetParameters
import com.allevan.nbaallstar.R

class AccountProfileWidget(
    accountProviderResolver: AccountProviderResolver,
    parameters: AccountProfileWidgetParameters,
    origin: DialogFragment
) : Widget {

    /**
     * The id comes from the double-margin resource in pixels, so it scales with screen density.
     */
    override val widgetId: Int = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    init {
        // The margin is read a second time; the result is not kept
        origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)
    }

    /**
     * The provider is resolved again on each recomposition. If no provider is resolved,
     * accountInfo is null. collectAsState yields null until the flow emits, so the content first
     * shows empty values.
     */
    override val dimensions: @Composable () -> Unit = {
            AccountProfileContent(
                accountInfo = accountProviderResolver.resolve(parameters.provider.key)?.getAccount()
                    ?.collectAsState(initial = null)?.value as AccountProvider.AccountInfo?,
                infoToDisplay = parameters.infoToDisplay,
                modifier = Modifier.padding(24.dp)
            )
        }
}
