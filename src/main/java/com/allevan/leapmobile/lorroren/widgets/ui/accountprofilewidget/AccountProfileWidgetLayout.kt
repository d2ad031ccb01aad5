/*
 * Draws the account profile widget in Compose inside a view-based widget layout. The init block
 * installs content that reads paramsState, and bind later stores the decoded parameters there,
 * which recomposes the content. Until bind runs nothing is drawn. After that, the provider is
 * looked up by its key and its account flow is collected into the displayed information.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.accountprofilewidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.accountprofile.AccountProfileContent
import app.resolution.resolve
import app.serialization.ComponentSerializable
import bindings.ComposeWidgetBinding
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.accountprovider.AccountProviderResolver
import com.allevan.leapmobile.lorroren.widgets.initializer.AccountProfileWidgetParameters
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.nbaallstar.R
import conditionchecker.ConditionChecker
import injection.currentScope

/**
 * Shows the avatar of the account of the provider its parameters name, and under it each requested
 * piece of the account's information with its label.
 */
internal class AccountProfileWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WidgetLayout<AccountProfileWidgetParameters>(context, attrs, defStyleAttr) {

    override val widgetCategory: String = "account_profile_widget"
    override val binding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)
    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_double_margin)

    /**
     * Null until the first bind; because it is Compose state, each new value triggers
     * recomposition.
     */
    private val paramsState = mutableStateOf<AccountProfileWidgetParameters?>(null)

    /**
     * This block runs after the property initializers above it, so binding and paramsState already
     * exist when it uses them.
     */
    init {
        binding.compose.setContent {
            viewBuilder.Content {
                val params = paramsState.value ?: return@Content
                // A key with no registered provider shows the signed-out avatar and empty values.
                val account = currentScope().resolve<AccountProviderResolver>().resolve(params.provider.key)
                // collectAsState starts at null, so the first frame shows no account information
                // until the provider's flow emits.
                AccountProfileContent(
                    accountInfo = account?.getAccount()?.collectAsState(initial = null)?.value as AccountProvider.AccountInfo?,
                    infoToDisplay = params.infoToDisplay,
                    modifier = Modifier.padding(24.dp),
                )
            }
        }
    }

    /**
     * Null, because this widget has no title.
     */
    override fun getTitle(params: AccountProfileWidgetParameters): String? = null

    override fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker,
    ) {
        // Parameters of any other type throw ClassCastException here.
        paramsState.value = params as AccountProfileWidgetParameters
    }
}
