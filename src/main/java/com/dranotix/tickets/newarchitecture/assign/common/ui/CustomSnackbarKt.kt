@file:JvmName("CustomSnackbarKt")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import app.serialization.j_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import com.dranotix.tickets.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import comparators.e_2
import lc0.i0_2
import app.ui.layout.g2_2
import app.ui.layout.i1_2
import androidx.compose.foundation.layout.ColumnScope
import app.ui.layout.x1_2
import app.ui.compose.c3_2
import app.ui.compose.n7_2
import app.ui.compose.q0_2
import app.ui.compose.q7_2
import app.ui.compose.y9_2
import app.ui.compose.z0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
/**
 * Full-width card with a checkmark icon and the message. Bit 0 of default puts 6 into the message
 * bits. Bit 1 makes the modifier be replaced by Modifier.Companion.
 */
fun CustomSnackbar(toastMessage: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
   val groupComposer = composer.k(833997731)
   var dirty: Int
   if ((default and 1) != 0) {
      dirty = changed or 6
   } else if ((changed and 6) == 0) {
      dirty = (if (groupComposer.changed(toastMessage)) 4 else 2) or changed
   } else {
      dirty = changed
   }

   val modifierDefault = default and 2
   if (modifierDefault != 0) {
      // 48 fills the modifier bits, so W is never asked about a value that is replaced anyway.
      dirty = dirty or 48
   } else if ((changed and 48) == 0) {
      dirty = dirty or (if (groupComposer.changed(modifier)) 32 else 16)
   }

   var currentModifier = modifier
   // 19 covers bits 0, 1 and 4. The result equals 18 only when bit 0 is clear and bits 1 and 4 are
   // set; then O runs instead of drawing.
   if ((dirty and 19) == 18 && groupComposer.l()) {
      groupComposer.skipToGroupEnd()
   } else {
      if (modifierDefault != 0) {
         currentModifier = Modifier.Companion
      }
      val fullWidth = b_2.d(currentModifier, 1.0f)
      val spacing = 8f
      val cardModifier = x1_2.f(fullWidth, spacing)
      val colors = q0_2.a(Color.b, groupComposer, 6)
      // spacing (8) is used both as the card's outer padding and as an argument to q0_2.b.
      val elevation = q0_2.b(62, spacing, 0.0f)
      z0_2.a(cardModifier, androidx.compose.foundation.shape.RoundedCornerShape(4f), colors, elevation, null, j_2.b(1135588081, { _: ColumnScope, cardComposer: Composer, cardChanged: Int ->
         if ((cardChanged and 17) == 16 && cardComposer.l()) {
            cardComposer.skipToGroupEnd()
         } else {
            val companion = Modifier.Companion
            val rowModifier = x1_2.f(b_2.d(companion, 1.0f), 16f)
            val message = toastMessage
            val measurePolicy = g2_2.a(n0.b_2.a, Alignment.a_2.k, cardComposer, 48)
            val compositeKeyHash = cardComposer.compositeKeyHashCode.hashCode()
            val localMap = cardComposer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.materializeModifier(cardComposer, rowModifier)
            val constructor = e_2.a_2.b_5
            if (cardComposer.applier == null) {
               androidx.compose.runtime.invalidApplier()
            }

            // Emit the row layout node and apply its properties
            cardComposer.startReusableNode()
            if (cardComposer.inserting) {
               cardComposer.createNode(constructor)
            } else {
               cardComposer.useNode()
            }
            app.compat.NodeUpdater.set(cardComposer, e_2.a_2.g_4, measurePolicy)
            app.compat.NodeUpdater.set(cardComposer, e_2.a_2.f_4, localMap)
            app.compat.NodeUpdater.setInt(cardComposer, compositeKeyHash, e_2.a_2.j)
            app.compat.NodeUpdater.reconcile(cardComposer, e_2.a_2.k)
            app.compat.NodeUpdater.set(cardComposer, e_2.a_2.d_4, materializedModifier)
            c3_2.a(m3.c_2.a(R.drawable.ic_green_checkmark, cardComposer, 0),
               i0_2.n(cardComposer, R.string.tickets_icon_checkmark_description),
               b_2.j(companion, 24f), Color.l, cardComposer, 3464, 0)
            yk.b_2.c(cardComposer, b_2.n(companion, 8f))
            val textColor = Color.e
            val fontSize = u_2.s(16)
            val fontWeight = FontWeight.v
            if (!(1.0f > 0.0)) {
               o0.a_2.a("invalid weight; must be greater than zero")
            }
            // 131024 clears bits 0-3 and 5, so message, weight, color, size and weight style are
            // passed explicitly while the nulls and zeros take defaults. The 1.0f weight is the
            // value tested just above.
            y9_2.b(message, i1_2(1.0f, true), textColor, fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null,
               cardComposer, 200064, 0, 131024)
            cardComposer.endNode()
         }
      }, groupComposer), groupComposer, 196608, 16)
   }

   // Re-run this function when its restart scope is invalidated
   val scope = groupComposer.o()
   if (scope != null) {
      // changed or 1 sets bit 0 before i3_2.c. The original default mask is reused, so the same
      // defaults apply again on restart.
      scope.d = { restartComposer: Composer, _: Int ->
         CustomSnackbar(toastMessage, currentModifier, restartComposer, androidx.compose.runtime.updateChangedFlags(changed or 1), default)
      }
   }
}

fun CustomSnackbarHost(hostState: q7_2, composer: Composer, changed: Int) {
   val groupComposer = composer.k(-169825283)
   val dirty: Int
   if ((changed and 6) == 0) {
      dirty = (if (groupComposer.changed(hostState)) 4 else 2) or changed
   } else {
      dirty = changed
   }

   if ((dirty and 3) == 2 && groupComposer.l()) {
      groupComposer.skipToGroupEnd()
   } else {
      // dirty and 14 keeps only the hostState bits (1-3). 384 sets bits 7 and 8, the slot of the
      // third argument, lambda_1.
      n7_2.b(hostState, null, ComposableSingletonsCustomSnackbarKt.lambda_1, groupComposer, (dirty and 14) or 384)
   }

   val scope = groupComposer.o()
   if (scope != null) {
      scope.d = { restartComposer: Composer, _: Int ->
         CustomSnackbarHost(hostState, restartComposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
      }
   }
}

fun CustomSnackbarPreview(composer: Composer, changed: Int) {
   val groupComposer = composer.k(-110696263)
   if (changed == 0 && groupComposer.l()) {
      groupComposer.skipToGroupEnd()
   } else {
      // 6 fills the message bits, and default 2 selects the default modifier.
      CustomSnackbar("Snackbar toast message", null, groupComposer, 6, 2)
   }

   val scope = groupComposer.o()
   if (scope != null) {
      scope.d = { restartComposer: Composer, _: Int ->
         CustomSnackbarPreview(restartComposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
      }
   }
}
