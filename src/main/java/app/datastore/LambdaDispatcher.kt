/*
 * Acts as one function object that stands in for many unrelated callbacks: kind picks the branch,
 * captured holds the receiver for that branch, and p1 is its argument. Each branch casts both
 * values to the types it expects, so a mismatch between kind and the objects passed in throws
 * ClassCastException. Return values differ by branch, among them Preferences, Unit, String, Float,
 * Boolean and a view.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.view.ViewGroup
import androidx.compose.runtime.FloatState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.view.updateLayoutParams
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.layer.LayerScope
import app.locals.currentValueOf
import app.node.LocalCallbackNode
import app.runtime.ContentGroup
import app.runtime.ContentReference
import app.scope.CallbackScope
import app.scroll.ScrollModel
import app.style.StyleSheet
import app.tasks.TaskEvent
import app.tasks.TaskRunner
import app.ui2.dpToPx
import app.image.ImageResult
import bindings.DetailScreenBinding
import com.allevan.leapmobile.lorroren.color.Palette
import com.allevan.leapmobile.lorroren.empty.ui.EmptyView
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl
import io.sentry.android.core.d1_2
import kotlinx.serialization.descriptors.SerialDescriptor

/** One-argument function shared by several callbacks; [kind] selects which callback runs. */
class LambdaDispatcher(val captured: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Corrupted store: log it and start over with empty preferences.
                val old = captured as JavaDataStorage
                val ex = p1 as CorruptionException
                d1_2.g(JavaDataStorage::class.simpleName,"CorruptionException in ${old.name} DataStore running in process ${Process.myPid()}",ex)
                emptyPreferences()
            }
            1 -> {
                val old = captured as LocalCallbackNode
                val scope = p1 as CallbackScope
                // The callback gets the scope and the current value of a composition local, read
                // through the node itself.
                old.callback(scope, currentValueOf(old, AndroidCompositionLocals_androidKt.b_5))
                Unit
            }
            2 -> {
                TaskRunner.onEvent(captured as TaskRunner, p1 as TaskEvent)
            }
            3 -> {
                val old = captured as SerialDescriptor
                val index = p1 as Int
                // For an element named "id" whose descriptor has serial name "kotlin.Int", this
                // yields "id: kotlin.Int".
                old.getElementName(index) + ": " + old.getElementDescriptor(index).serialName
            }
            4 -> {
                CheckoutViewModel.g(captured as CheckoutViewModel, p1 as String)
            }

            5 -> {
                val state = captured as ScrollModel
                val y = p1 as Float
                // Example: position 10, remainder 0.4, y 0.7 and max 20 give 11.1, no clamp, diff
                // 1.1 and offset 1. Position becomes 11, the remainder is about 0.1, and 0.7 is
                // returned.
                val newItemY = state.position.intValue + y + state.dragRemainder
                val clampedItemY = newItemY.coerceIn(0f, state.maxPosition.intValue.toFloat())
                // Example: position 10, remainder 0.4, y 2.7 and max 12 give 13.1, which is
                // clamped to 12. The diff of 2.0 moves position to 12 with a remainder of 0 and
                // returns 2.0, not 2.7.
                val overScrolled = newItemY != clampedItemY

                // Perform the drag and keep the fractional part in dragRemainder so it's not
                // lost.
                val dragDiffY = clampedItemY - state.position.intValue
                // Math.round on a Float returns an Int, so only whole steps reach position, and
                // the rest is carried over to the next drag.
                val dragOffsetY = Math.round(dragDiffY)
                state.position.intValue = state.position.intValue + dragOffsetY
                state.dragRemainder = dragDiffY - dragOffsetY

                // When clamped, consume only what was applied; otherwise the whole delta.
                if (overScrolled) dragDiffY else y
            }

            6 -> {
                PurchaseFragment.F(captured as PurchaseFragment, p1 as Boolean)
            }
            7 -> {
                MenuDelegateImpl.d(captured as MenuDelegateImpl, p1 as Boolean)
            }

            8 -> {
                val other = captured as ListFragment
                val context = p1 as Context
                // Builds a new EmptyView on each call. The casts of the fragment's colors and
                // styles fail if they are not the list variants.
                EmptyView(context, null).apply {
                    setup((other.colors as Palette.ListColors).emptyColors, (other.styles as StyleSheet.ListStyle).emptyStyle)
                }
            }
            9 -> {
                val other = captured as DetailScreenBinding
                val result = p1 as ImageResult
                // Wide images get a fixed header height; others are bounded between 200 and 400.
                result.drawable?.also {
                    // Example: 1920×1080 gives about 1.78, so the header is fixed at 200dp.
                    // 1080×1080 gives 1.0, so its height is bounded between 200dp and 400dp.
                    val ratio = it.intrinsicWidth/it.intrinsicHeight.toFloat()
                    if (ratio > 1.7) {
                        other.detailHeaderView.updateLayoutParams<ViewGroup.LayoutParams> { height = dpToPx(200) }
                    }else {
                        other.detailHeaderView.minimumHeight = dpToPx(200)
                        other.detailHeaderView.maxHeight = dpToPx(400)
                    }
                }
            }
            10 -> {
                PrePurchaseDeepLinkFragment.Q(captured as PrePurchaseDeepLinkFragment, p1 as SingleLiveDataValue)
            }
            11 -> {
                (p1 as LayerScope).setValue((captured as FloatState).value)
                Unit
            }
            12 -> {
                com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl.a(
                    captured as com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl,
                    p1 as Boolean
                )
            }
            else -> {
                // Any kind outside 0 to 12 lands here and reports whether the reference points at
                // this exact content group.
                val group = captured as ContentGroup
                (p1 as ContentReference).content == group
            }
        }
    }
}
