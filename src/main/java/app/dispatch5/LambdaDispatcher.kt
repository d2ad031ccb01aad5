/*
 * Dispatches one Kotlin callback to one of thirteen bodies, chosen by the integer id given at
 * construction, and applies it to the captured target and the single argument passed to invoke.
 * Some ids forward straight to static helpers on fragments, view models and screens. Others run
 * their body inline: registration response handling, toggling a schedule favourite, syncing inset
 * consumers during a Compose node traversal, drawing a colour from a State, completing a job, and
 * a key-absence test. The id and the runtime types of target and argument must agree, or the casts
 * throw ClassCastException.
 */
package app.dispatch5

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.InsetsConsumingModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bind.ServiceHolder
import bridge.CoroutineBridge
import app.details.ScheduleItem
import app.details.metricsTracker
import config.AppConfig
import app.events.FavoriteAddedEvent
import app.events.OrderActionTransferUnavailableCallback
import app.items.ItemHolder
import app.jobs.JobHolder
import app.logging.logError
import app.metrics.MetricsTracker
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import app.util.AppUtils
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.pelvalia.account.registration.model.CompletionData
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationData
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationResponse
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.entity.ShareEvent
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScaffoldKt
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import favorites.manager.FavoritesManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.runtime.State
// Runs one of several lambda bodies, selected by id, against the captured target.
class LambdaDispatcher(private val target: Any, private val id: Int) : Function1<Any?, Any> {
    /**
     * The id is fixed per instance, so each dispatcher always runs the same branch. Most branches
     * return Unit. Id 6 returns a traversal action and id 12 returns a Boolean, which is why the
     * return type is Any.
     */
    override fun invoke(p1: Any?): Any {
        when(id) {
            // Ids 0, 1, 2, 4, 8, 10 and 11 do no work here. Each casts the target and argument and
            // returns whatever the matching static helper returns.
            0 -> return CheckoutFragment.G(
                this.target as CheckoutFragment,
                p1 as Boolean
            )
            1 -> return PurchaseFragment.Y(this.target as PurchaseFragment, p1 as String)
            2 -> return PurchaseViewModel.v(
                this.target as PurchaseViewModel,
                p1 as String
            )
            3 -> {
                // This local shadows the target field so the rest of this branch works on the
                // fragment type.
                val target = this.target as RegistrationFragment
                // The view model is only read through value where it is needed, in the delay-job
                // launch and the attendeeAuthenticated path.
                val viewModelLazy = target.viewModel

                val regResponse: RegistrationResponse = p1 as RegistrationResponse
                val regResponseData = regResponse.data

                // An unrecognised type falls to else and returns Unit with no side effects.
                when(regResponse.type) {
                    "deviceLinkingRestarted",
                    "activationRestarted" -> {
                        val viewLifecycleOwner = target.viewLifecycleOwner
                        // Because it uses the view lifecycle owner's scope, the restart coroutine
                        // is cancelled when the fragment's view is destroyed. This path returns
                        // without calling tryStartRegistration.
                        val executor = viewLifecycleOwner.lifecycleScope
                        executor.launch(
                            Dispatchers.IO,
                            block = RegistrationFragment.StartRegistrationCoroutine(target, null)
                        )
                        return Unit
                    }

                    "deviceLinkingComplete",
                    "activationComplete" -> {

                        // isReady works as a two-step latch. The first completion event finds it
                        // false, sets it and goes on to the decode step. A later completion event
                        // finds it true and goes straight to tryStartRegistration.
                        if (target.isReady) {
                            target.tryStartRegistration()
                            return Unit
                        } else {
                            target.isReady = true
                        }
                        val initDelay = target.delayElapsed
                        // The decode and delay setup runs only if no authentication has been
                        // recorded yet and no delay job is pending.
                        if (!initDelay && target.job == null) {
                            try {

                                val companion = ComponentSerializable.Companion
                                val app = AppUtils.getApp()
                                // The Json instance is resolved from the application container on
                                // every event, with an empty ArgsBundle.
                                val json = CoroutineBridge.unwrap(
                                    (app as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf()))
                                ) as Json
                                // A decode failure is logged and rethrown. The outer catch then
                                // handles it by launching the delay job.
                                val result: CompletionData = try {
                                    json.decodeFromJsonElement(
                                        CompletionData.serializer(),
                                        regResponseData
                                    )
                                } catch (e: SerializationException) {
                                    logError(
                                        (AppUtils.getApp() as AppConfig).logger,
                                        "JsonElement decoding of " + companion.javaClass + " went wrong: " + e.message
                                    )
                                    throw e
                                }

                                // If the decoded flag is false, delayElapsed is set here. A later
                                // attendeeAuthenticated event then skips its own decoding and just
                                // calls tryStartRegistration.
                                if (!result.isAttendeeHasAuthenticated) {
                                    target.delayElapsed = true
                                }
                            } catch (e: SerializationException) {

                                // Only a SerializationException leads here. The delay coroutine
                                // runs in the view model's scope, and its job is stored so
                                // attendeeAuthenticated can cancel it.
                                val job2 = viewModelLazy.value as ServiceHolder
                                target.job = job2.viewModelScope.launch(
                                    block = RegistrationFragment.ViewCreatedDelayCoroutine(target, null)
                                )
                            }
                        }
                        // Every first completion event reaches this call, whatever the decode
                        // outcome.
                        target.tryStartRegistration()
                        return Unit
                    }
                    "attendeeAuthenticated" -> {

                        // Cancelling and clearing the job means a pending delay cannot fire after
                        // authentication. It also restores the job == null condition used by the
                        // completion branch.
                        target.job?.cancel(null)
                        target.job = null
                        // delayElapsed guards the decoding below, so RegistrationData is decoded
                        // only once. Example: if a completion event already set it, this event
                        // only calls tryStartRegistration.
                        if (target.delayElapsed) {
                            target.tryStartRegistration()
                            return Unit
                        }
                        target.delayElapsed = true

                        val companion = ComponentSerializable.Companion
                        val app = AppUtils.getApp()
                        val json = CoroutineBridge.unwrap(
                            (app as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf()))
                        ) as Json
                        // There is no outer handler here, so a RegistrationData decode failure is
                        // logged and then propagates out of invoke. In that case neither the
                        // analytics call nor the repository update runs.
                        val registrationData: RegistrationData = try {
                            json.decodeFromJsonElement(RegistrationData.serializer(), regResponseData)
                        } catch (e: SerializationException) {
                            logError(
                                (AppUtils.getApp() as AppConfig).logger,
                                "JsonElement decoding of " + companion.javaClass + " went wrong: " + e.message
                            )
                            throw e
                        }

                        val analyticsApp = AppUtils.getApp()
                        val layoutData = target.getLayoutData() as RegistrationLayoutData
                        val featureInfo = layoutData.featureInfo
                        // screenAnalytics is null when featureInfo is missing, when its params are
                        // missing, or when decoding the params throws anything.
                        val screenAnalytics: ScreenNameAnalytics? = if (featureInfo != null) {
                            val params = featureInfo.params
                            if (params != null) {
                                try {
                                    val paramsApp = AppUtils.getApp()
                                    val paramsJson = CoroutineBridge.unwrap(
                                        (paramsApp as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf()))
                                    ) as Json
                                    val decodedParams: RegistrationLayoutData.Params = try {
                                        paramsJson.decodeFromJsonElement(
                                            RegistrationLayoutData.Params.serializer(),
                                            params
                                        )
                                    } catch (e: SerializationException) {
                                        logError(
                                            (AppUtils.getApp() as AppConfig).logger,
                                            "JsonElement decoding of " + companion.javaClass + " went wrong: " + e.message
                                        )
                                        throw e
                                    }
                                    decodedParams.analytics
                                } catch (e: Throwable) {
                                    // This broader catch also receives the rethrown
                                    // SerializationException. The failure is logged with the
                                    // feature key and treated as having no analytics.
                                    logError(
                                        (AppUtils.getApp() as AppConfig).logger,
                                        "Error parsing FeatureParamsAnalytics " + layoutData.featureKey,
                                        e
                                    )
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        val screenName = screenAnalytics?.screenName
                        // screenName may be null here, and ScreenViewEvent is built with it as is.
                        t_2.I(analyticsApp, RegistrationFragment.ScreenViewEvent(screenName))
                        val viewModel = viewModelLazy.value as ServiceHolder
                        // The decoded registration data is stored in the view model's repository
                        // before tryStartRegistration is called.
                        viewModel.repository.setRegistrationData(registrationData)
                        target.tryStartRegistration()
                        return Unit
                    }
                    else -> return Unit
                }
            }
            4 -> return OrdersScaffoldKt.f(
                this.target as OrdersViewModel,
                p1 as ActivityResult
            )
            5 -> {
                val item = this.target as ScheduleItem
                // Membership is checked by the item's id. Adding and removing, however, pass the
                // whole item.
                val tag = item.id
                val eventCategory = item.source
                val app = AppUtils.getApp()
                // The favourites manager is resolved with the "MySchedule" argument, so this
                // branch always works on that manager instance.
                val favoritesManager = CoroutineBridge.unwrap(
                    (app as AppConfig).resolveInstance(FavoritesManager::class, "MySchedule", ArgsBundle(*arrayOf()))
                ) as FavoritesManager

                val fav = favoritesManager.getFavorites()
                // Each invocation flips the item's favourite state and tracks an event carrying
                // the item's source. Removal tracks OrderActionTransferUnavailableCallback and
                // addition tracks FavoriteAddedEvent.
                if (fav.contains(tag)) {
                    favoritesManager.removeFavorite(item)
                    (metricsTracker.value as MetricsTracker).track(
                        OrderActionTransferUnavailableCallback(eventCategory)
                    )
                } else {
                    favoritesManager.addFavorite(item)
                    (metricsTracker.value as MetricsTracker).track(
                        FavoriteAddedEvent(
                            eventCategory
                        )
                    )
                }
                return Unit
            }
            6 -> {
                val consumer = this.target as InsetsConsumingModifierNode
                // Every node visited must also be an InsetsConsumingModifierNode, or the cast on
                // the next line throws.
                val node = p1 as TraversableNode

                val childNode = node as InsetsConsumingModifierNode
                val insets = consumer.b
                // The child's a is written and M1 called only when it differs from the consumer's
                // b, so unchanged nodes are left alone.
                if (childNode.a != insets) {
                    childNode.a = insets
                    childNode.M1()
                }

                // The traversal does not descend into this node's children but goes on with the
                // rest of the tree.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            7 -> {
                val state = this.target as State
                val drawScope = p1 as DrawScope

                // The State is read on each draw call, so the colour tracks its current value.
                val color = (state.value as Color).a

                // Nothing is drawn when the colour matches Color.l.
                if (!Color.c(color, Color.l)) {
                    DrawScope.P(drawScope, color, 0L, 0L, 0.0f, null, 126)
                }

                return Unit
            }
            8 -> return PrePurchaseBaseFragment.C(
                this.target as PrePurchaseBaseFragment,
                p1 as ShareEvent
            )
            9 -> {
                val holder = this.target as JobHolder
                // A null cause means normal completion. Any other throwable is passed on unchanged
                // as the job's failure.
                val cause = p1 as Throwable?
                val job = holder.job as CompletableJob
                if (cause == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(cause)
                }
                return Unit
            }
            10 -> return MFAActivity.s(this.target as MFAActivity, p1 as MFAErrorType)

            11 -> return ModernAccountsLoginScreen.v(
                this.target as ModernAccountsLoginScreen,
                p1 as String
            )

            12 -> {

                val intentMap = this.target as ItemHolder
                val key = p1 as String

                val keys = intentMap.keys()
                // The result is true when the key is absent. Example: with keys {"a"}, "b" gives
                // true and "a" gives false.
                return !keys.contains(key)
            }

            else -> return DeepLinkViewModel.f(
                this.target as DeepLinkViewModel,
                p1 as Location
            )
        }

    }
}
