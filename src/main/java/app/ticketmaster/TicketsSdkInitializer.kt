/*
 * Builds the tickets SDK client when invoked. It resolves the tickets highlight color and the top
 * bar background from the app's color config and wraps them in a color scheme. It then attaches
 * the authentication client, registers the client and its environment with the SDK singleton, and
 * reports completion.
 */
package app.ticketmaster

import android.content.Context
import app.navigation2.ColorResolver
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import core.AppUtils.getApp
import config.ColorConfig
import kotlinx.coroutines.CoroutineScope

class TicketsSdkInitializer(
    private val service: ConcreteTicketmasterIgniteService,
    private val authentication: TMAuthentication,
    private val context: Context,
    private val sdkEnvironment: TicketsSDKSingleton.SDKEnvironment,
    private val sdkRegion: TicketsSDKSingleton.HostEnvironment,
    val onConfigurationDone: (Boolean) -> Unit,
    private val tokenMap: Map<AuthSource, String>
) {

    suspend operator fun invoke(scope: CoroutineScope): TicketsSDKClient {
        val colorContext = getApp()
        val scopes = ColorConfig.scopesFor("tickets")
        // Colors are passed to the SDK as unsigned 32-bit ARGB values
        val tmColor = TicketsColor(
            ColorResolver.resolveColor(colorContext, scopes, ColorScope.defaultColors().text.highlight).toLong() and 0xFFFFFFFFL
        )
        // The same mask applies here: a negative Int such as -16777216 widens to a negative Long,
        // and masking with 0xFFFFFFFF turns it into 4278190080.
        val tmColorTopBar =
            TicketsColor(TopBarColorScope(ColorConfig).backgroundColor().toLong() and 0xFFFFFFFFL)
        val tmColorScheme = TicketsColorScheme(tmColor, tmColorTopBar)
        val client = TicketsSDKClient.Builder(tmColorScheme)
            .authenticationSDKClient(authentication)
            .build(context)
        TicketsSDKSingleton.setTicketsSdkClient(client)
        TicketsSDKSingleton.setEnvironment(context, sdkEnvironment, sdkRegion)
        // Runs only after the client and the environment are registered. It reports true only when
        // tokenMap has at least one entry, so an empty map reports false even though the client
        // was built and returned.
        onConfigurationDone(tokenMap.isNotEmpty())
        return client
    }
}
