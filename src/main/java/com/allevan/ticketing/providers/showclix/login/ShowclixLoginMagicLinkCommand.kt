/*
 * Turns a JSON command payload into a token and a route link, then starts sending the magic link
 * in the background. parseCommandData decodes the parameters with a Json instance taken from the
 * service locator. runCommand takes that decoded object and launches sendMagicLink on the injected
 * scope, passing this command along with it. It then returns without waiting for that work to
 * finish.
 */
package com.allevan.ticketing.providers.showclix.login

import androidx.fragment.app.DialogFragment
import auth.TokenStore
import com.allevan.lorroren.commands.system.CommandInfo
import commands.Command
import http.HttpClient
import injection.serviceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.error
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import repository.Repository
import bridge.CoroutineBridge.unwrap

class ShowclixLoginMagicLinkCommand(
    val httpClient: HttpClient,
    val repository: Repository,
    val tokenStore: TokenStore,
    val scope: CoroutineScope,
) : Command(0) {

    override fun parseCommandData(commandParameters: JsonElement): ComponentSerializable<MagicLinkCommandData> {
        // A Json instance is looked up, with no arguments, on every parse, and the cast assumes
        // the locator returns one.
        val json = unwrap(serviceLocator().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))) as Json
        return try {
            json.decodeFromJsonElement(MagicLinkCommandData.serializer(), commandParameters)
        } catch (e: SerializationException) {
            // Log the decoding failure, then rethrow it
            serviceLocator().logger.error("JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    override fun runCommand(
        params: ComponentSerializable<*>,
        fragment: DialogFragment?,
    ): Flow<Boolean> {
        // Callers must pass the object produced by parseCommandData, since any other type fails
        // this cast with a ClassCastException.
        val data = params as MagicLinkCommandData
        scope.launch {
            sendMagicLink(fragment, data, this@ShowclixLoginMagicLinkCommand)
        }
        // Emits true as soon as the job is launched, so the flow reports neither success nor
        // failure of sending the link.
        return flowOf(true)
    }

    @Serializable
    class MagicLinkCommandData(val token: String, val routeLink: String) : ComponentSerializable<MagicLinkCommandData> {

        override fun serializer(): KSerializer<MagicLinkCommandData> =
            MagicLinkCommandData.serializer()
    }

    companion object {
        val magicLinkKey = CommandInfo.Key("Ticketing.Showclix.MagicLink")
    }
}
