@file:JvmName("ProgressDialogKt")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.runtime.Composer
import o4.n_2
import q1.i3_2

fun ProgressDialog(composer: Composer, changed: Int) {
   val groupComposer = composer.k(2142955547)
   if (changed == 0 && groupComposer.l()) {
      groupComposer.O()
   } else {
      // Remembered no-op dismiss handler
      groupComposer.X(1563611769)
      // F() yields Composer.Empty only on the first run. Storing the lambda with w() makes later runs
      // reuse that same instance.
      var value = groupComposer.F()
      if (value === Composer.Empty) {
         value = {}
         groupComposer.w(value)
      }
      @Suppress("UNCHECKED_CAST")
      val onDismissRequest = value as () -> Unit
      groupComposer.R()
      // onDismissRequest does nothing when called.
      o4.a_2.a(onDismissRequest, n_2(4), ComposableSingletonsProgressDialogKt.lambda_1, groupComposer, 438, 0)
   }

   // Re-run this function when its restart scope is invalidated
   val scope = groupComposer.o()
   if (scope != null) {
      scope.d = { restartComposer: Composer, _: Int ->
         ProgressDialog(restartComposer, i3_2.c(changed or 1))
      }
   }
}
