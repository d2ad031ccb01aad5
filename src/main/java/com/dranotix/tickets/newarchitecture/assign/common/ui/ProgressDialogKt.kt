@file:JvmName("ProgressDialogKt")

package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A dialog that cannot be dismissed (its dismiss handler does nothing) showing a progress
 * indicator in a 100dp white box with rounded corners.
 */
@Composable
fun ProgressDialog() {
   // Remembered no-op dismiss handler
   val onDismissRequest = remember { {} }
   Dialog(onDismissRequest, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
      Box(
         modifier = Modifier.size(100.dp).background(Color.White, RoundedCornerShape(8.dp)),
         contentAlignment = Alignment.Center
      ) {
         CircularProgressIndicator()
      }
   }
}
