/*
 * Builds the seat-upgrades card for an event's tickets. build creates a ModuleBase with the
 * seat-upgrades header and applies the optional image and title overrides to views in that header.
 * It then wires the left button to open the seat-upgrade web flow for eventId through
 * webPageSettings and to report the click to the optional analytics callback.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil

class SeatUpgradesModule(
    private val webPageSettings: NAMWebPageSettings,
    private val imageOverride: ModuleBase.ImageOverride? = null,
    private val textOverride: ModuleBase.TextOverride? = null,
    private val eventId:String,
    private val onAnalyticsRequested: ((moduleName: String?, buttonName: String?) -> Unit)? = null
): TicketsSDKModule {

    fun build(context: Context): ModuleBase {
        val moduleName = "ACCOUNT_MANAGER_SEAT_UPGRADES"
        val moduleBase = ModuleBase(context, moduleName).also { module->
            val headerView = module.setHeader(R.layout.tickets_seat_upgrades_module_header)
            if (imageOverride != null) {
                // requireViewById throws if the header layout has no view with this id, so the
                // layout and the override must stay in step.
                val ivImageView = headerView.requireViewById<ImageView>(R.id.iv_tickets_seat_upgrade)
                imageOverride.override(ivImageView)
            }
            if (textOverride != null) {
                val tvTextView = headerView.requireViewById<TextView>(R.id.tickets_module_title)
                textOverride.override(tvTextView)
            }
            module.setLeftButtonText(
                context.getString(R.string.tickets_seat_upgrades_button)
            )
            module.setLeftClickListener { _ ->
                if(TmxNetworkUtil.isDeviceConnected())
                    context.startActivity(
                        webPageSettings.openWebWithCookie(
                            eventId,
                            flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE
                        )
                    )

                onAnalyticsRequested?.invoke(
                    "ACCOUNT_MANAGER_SEAT_UPGRADES",
                    context.getString(R.string.tickets_seat_upgrades_button)
                )
            }
        }
        return moduleBase
    }
}
