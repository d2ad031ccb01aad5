package app.accountprofile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountProfileWidgetParameters
import com.allevan.nbaallstar.R

/**
 * Wraps AccountProfileContent as a Widget. The account is resolved inside the content lambda, so
 * it is read each time the content composes.
 */
class AccountProfileWidget(
    accountProviderResolver: AccountProviderResolver,
    parameters: AccountProfileWidgetParameters,
    origin: DialogFragment
) : Widget {

    /**
     * Dimensions come from the double-margin resource in pixels, so they scale with screen
     * density.
     */
    override val dimensions = origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    init {
        // The margin is read a second time; the result is not kept
        origin.resources.getDimensionPixelSize(R.dimen.widget_double_margin)
    }

    override val content: @Composable () -> Unit = {
            AccountProfileContent(
                accountInfo = accountProviderResolver.supplier(),
                infoToDisplay = parameters.info,
                modifier = Modifier.padding(24.dp)
            )
        }
}
