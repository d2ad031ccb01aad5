/*
 * Works as a zero-argument function over a captured payload, with the branch fixed by kind; each
 * call casts the payload and reads it or acts on it. Several kinds delegate to a static helper of
 * the payload's class. Others build a shader, refresh a preview's root view and apply pending
 * snapshot changes, forward a selection index, load a drawable on a blocking IO coroutine, or
 * build a polymorphic serial descriptor. Any kind other than 0 to 20 takes the descriptor branch.
 */
package app.dispatch

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.ComposeViewAdapter
import app.brush.BrushSpan
import app.builders.BuilderFunction1
import app.callbacks.CallbackHolder
import app.descriptors.DescriptorKind
import app.descriptors.PolymorphicHolder
import app.descriptors.ValueDescriptors
import app.editor.EditorSnapshot
import app.geometry.SizeValue
import app.iterators.CharSequenceIterator
import app.loading.ConfigLoader
import app.platform.RootView
import app.selection.ScopeHolder
import app.selection.SelectionState
import app.serializers.BaseClassSerializer
import app.snapshot.SnapshotRegistry
import app.state.ComposeState
import app.swipe.SwipeBounds
import app.textfield.TextFieldState
import comparators.TextFieldHelper
import app.textlayout.ComposeReceiver
import app.units.FloatValue
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.internal.ui.ticket.`PurchaseFragment$setupWebView$2`
import com.dranotix.tickets.event_tickets.AddToPhoneBanner
import com.dranotix.tickets.event_tickets.TmxSingleTicketView
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.L
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt.RoktWebViewActivity
import com.dranotix.tickets.transfer.TmxSendTicketsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.descriptors.SerialDescriptor

@Suppress("UNCHECKED_CAST")
class ViewFunction0(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return L(payload as (Any?) -> Any?)
            1 -> return OrdersWebViewActivity.s(payload as OrdersWebViewActivity)
            2 -> {
                val span = payload as BrushSpan
                // createShader receives the packed size read from this state.
                val sizeState = span.sizeState as ComposeState
                // no shader while the size is unspecified (packed 0x7FC000007FC00000) or empty
                return if ((sizeState.value as SizeValue).packed != 0x7FC000007FC00000L
                    && !SizeValue.isEmpty((sizeState.value as SizeValue).packed)
                ) span.brush.createShader((sizeState.value as SizeValue).packed) else null
            }
            3 -> return RoktWebViewActivity.r(payload as RoktWebViewActivity)
            4 -> {
                val adapter: ViewGroup = payload as ComposeViewAdapter
                // The adapter's first child must be a ComposeView; that view's first child is
                // invalidated only when it is a RootView.
                val childAt = adapter.getChildAt(0)
                val content = (childAt as ComposeView).getChildAt(0)
                var rootView: RootView? = null
                if (content is RootView) {
                    rootView = content
                }
                rootView?.invalidateAll()
                // apply pending snapshot changes, if any
                var pending = true
                // The global snapshot's modified set is checked under the registry lock, and
                // applyPendingChanges runs after the lock is released, only when entries existed.
                synchronized(SnapshotRegistry.lock) {
                    val modified = SnapshotRegistry.globalSnapshot.modified
                    if (modified == null || !modified.hasEntries()) {
                        pending = false
                    }
                }
                if (pending) {
                    SnapshotRegistry.applyPendingChanges()
                }
                return Unit
            }
            5 -> {
                val holder = payload as CallbackHolder
                val bridge = holder.owner.bridge
                val index = holder.item.index
                (bridge.target as SelectionState).listener.onIndexChanged(index)
                return true
            }
            // Masking clears both sign bits, so the result is false for the unspecified pair even
            // with sign bits set, such as 0xFFC00000_FFC00000, and true otherwise.
            6 -> return (payload as EditorSnapshot).packed().and(0x7FFFFFFF_7FFFFFFF).let { x -> x != 0x7FC00000_7FC00000 }
            7 -> return `PurchaseFragment$setupWebView$2`.a(payload as PurchaseFragment)
            8 -> {
                val fragment = payload as TicketmasterIgniteFragment
                // runBlocking blocks the calling thread until the IO coroutine finishes, and its
                // result is cast to a nullable Drawable.
                return runBlocking(Dispatchers.IO, TicketmasterIgniteFragment.NavigationFallbackIconCoroutine(fragment, null)) as Drawable?
            }
            9 -> {
                TextFieldHelper.update(payload as TextFieldState)
                return Unit
            }
            10 -> {
                val progress = payload as SwipeBounds.Progress
                // The bounds' start and end plus the progress value are passed to t_2.w, and the
                // float result is wrapped.
                val value = t_2.w(SwipeBounds.start, SwipeBounds.end, progress.invoke())
                return FloatValue(value)
            }
            11 -> return (payload as CharSequenceIterator).next().toString()
            12 -> return TmxNetworkRequestQueue.a(payload as Context)
            // Kind 13 ignores the payload and always returns null.
            13 -> return null
            14 -> return TmxSendTicketsView.A(payload as TmxSendTicketsView)
            15 -> return ConfigLoader.load(payload as ConfigLoader)
            16 -> {
                val scope = payload as ScopeHolder
                val key = scope.key
                // The result is true when the key equals the current receiver's inner raw value;
                // with a null receiver it is true only for a null key.
                val value = (scope.valueState as ComposeState).value as ComposeReceiver?
                return key == value?.inner?.raw
            }
            17 -> return AddToPhoneBanner.a(payload as ViewGroup)
            18 -> return TmxSingleTicketView.D(payload as TmxSingleTicketView)
            19 -> return TmxTicketAccessPagerView.F(payload as TmxTicketAccessPagerView)
            20 -> return TmxTicketsLoadingView.D(payload as TmxTicketsLoadingView)
            else -> {
                val serializer = payload as BaseClassSerializer
                // The descriptor has the polymorphic name and kind, no type-parameter descriptors,
                // and a BuilderFunction1 over the serializer with kind 12; it is then paired with
                // the serializer's base class.
                val descriptor = ValueDescriptors.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.Polymorphic,
                    arrayOf<SerialDescriptor>(),
                    BuilderFunction1(serializer, 12)
                )
                return PolymorphicHolder(descriptor, serializer.baseClass)
            }
        }
    }
}
