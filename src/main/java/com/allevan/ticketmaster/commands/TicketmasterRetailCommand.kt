/*
 * Command that opens a Ticketmaster retail purchase flow in a container dialog for a given event
 * and market domain. JSON parameters are decoded into TicketmasterRetailCommandData.
 * executeWithParams then builds a container and a TicketmasterRetailAction and asks the route
 * controller to show the dialog, running the action from its callback. As a purchase navigation
 * listener, the command also tears down its stored container when the purchase closes and logs
 * errors from the event details page.
 */
package com.allevan.ticketmaster.commands

import androidx.fragment.app.DialogFragment
import app.navigation3.RouteController
import app.ui.destroySafely
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import dialogcommand.AbstractParameterizedCommand
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import logging.logError
import container.api.ArgsBundle
import com.allevan.ticketmaster.recipe.TicketmasterConfigurationHolder
import app.serialization.ComponentSerializable
import ticketmaster.actions.TicketmasterRetailAction

class TicketmasterRetailCommand(
    val navigator: RouteController,
    val purchaseConfig: TicketmasterConfigurationHolder,
) : AbstractParameterizedCommand<TicketmasterRetailCommand.TicketmasterRetailCommandData>(0),
    TMPurchaseNavigationListener {
    var containerFragment: ContainerFragment? = null

    /**
     * Decodes with the app container's Json instance. A SerializationException is logged and
     * rethrown rather than swallowed.
     */
    override fun parseParams(commandParameters: JsonElement): TicketmasterRetailCommandData {
        val companion = ComponentSerializable.Companion
        val json =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(
                    Json::class,
                    Unit,
                    ArgsBundle(*arrayOf<Any>()),
                ),
            ) as Json
        val decoded =
            try {
                json.decodeFromJsonElement(TicketmasterRetailCommandData.serializer(), commandParameters)
            } catch (e: SerializationException) {
                logError(
                    AppUtils.getApp().logger,
                    "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
                )
                throw e
            }
        return decoded
    }

    override fun executeWithParams(
        params: TicketmasterRetailCommandData,
        fragment: DialogFragment,
    ): Flow<Boolean> {
        fragment?.let {
            val container = ContainerFragment()
            // A fresh container is made on each call, and the command itself is handed to the
            // action along with the container and the params.
            val action = TicketmasterRetailAction(this, 0, container, params)
            navigator.showContainerDialog(fragment, container) { action.invoke() }
        }
        // Emits true straight away, without waiting for the dialog or the action to finish.
        return flowOf(true)
    }

    override fun onLoginSuccess(uri: String) {
        super.onLoginSuccess(uri)
    }

    /**
     * Clearing the field after destroying it makes a repeated close a no-op.
     */
    override fun onPurchaseClosed() {
        containerFragment?.destroySafely()
        containerFragment = null
    }

    override fun errorOnEventDetailsPage(error: Exception) {
        // When the exception has no message, calling toString on the null message logs the text
        // null.
        logError(
            AppUtils.getApp().logger,
            error.message.toString(),
            "TicketmasterRetailCommand",
            error,
        )
    }

    @Serializable
    data class TicketmasterRetailCommandData(val eventId: String, val marketDomain: String) :
        ComponentSerializable<TicketmasterRetailCommandData> {
        override fun serializer(): KSerializer<TicketmasterRetailCommandData> = Companion.serializer()
    }

    companion object {
        val showPurchaseKey = CommandInfo.Key("Ticketmaster.ShowPurchase")
    }
}
