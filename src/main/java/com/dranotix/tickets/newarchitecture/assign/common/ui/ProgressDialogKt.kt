@file:JvmName("ProgressDialogKt")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.runtime.Composer
import o4.n_2
fun ProgressDialog(composer: Composer, changed: Int) {
   val groupComposer = composer.k(2142955547)
   if (changed == 0 && groupComposer.l()) {
      groupComposer.skipToGroupEnd()
   } else {
      // Remembered no-op dismiss handler
      groupComposer.startReplaceGroup(1563611769)
      // F() yields Composer.Empty only on the first run. Storing the lambda with w() makes later runs
      // reuse that same instance.
      var value = groupComposer.rememberedValue()
      if (value === Composer.Empty) {
         value = {}
         groupComposer.updateRememberedValue(value)
      }
      @Suppress("UNCHECKED_CAST")
      val onDismissRequest = value as () -> Unit
      groupComposer.endReplaceGroup()
      // onDismissRequest does nothing when called.
      o4.a_2.a(onDismissRequest, n_2(4), ComposableSingletonsProgressDialogKt.lambda_1, groupComposer, 438, 0)
   }

   // Re-run this function when its restart scope is invalidated
   val scope = groupComposer.o()
   if (scope != null) {
      scope.d = { restartComposer: Composer, _: Int ->
         ProgressDialog(restartComposer, androidx.compose.runtime.updateChangedFlags(changed or 1))
      }
   }
}
