@file:JvmName("ProgressDialogKt")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.runtime.a_2
import o4.n_2
import q1.i3_2

fun ProgressDialog(composer: a_2, changed: Int) {
   val groupComposer = composer.k(2142955547)
   if (changed == 0 && groupComposer.l()) {
      groupComposer.O()
   } else {
      // Remembered no-op dismiss handler
      groupComposer.X(1563611769)
      // F() yields a_2.a_3.a only on the first run. Storing the lambda with w() makes later runs
      // reuse that same instance.
      var value = groupComposer.F()
      if (value === a_2.a_3.a) {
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
      scope.d = { restartComposer: a_2, _: Int ->
         ProgressDialog(restartComposer, i3_2.c(changed or 1))
      }
   }
}
