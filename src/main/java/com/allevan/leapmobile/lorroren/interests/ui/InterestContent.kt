package com.allevan.leapmobile.lorroren.interests.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.interests.InterestsState
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel

/**
 * The interests picker's content: title, subtitle, one row with a check box an interest, and the
 * confirm button. A tap on a row reports the interest with the selection it gets.
 */
internal class InterestContent {

    @Composable
    fun Content(
        viewModel: InterestsViewModel,
        onInterestClick: (String, Boolean) -> Unit,
        onConfirmClick: () -> Unit,
    ) {
        val state by viewModel.stateFlow.collectAsState(InterestsState())
        Column(Modifier.padding(16.dp)) {
            Text(state.title)
            state.subtitle?.let { Text(it) }
            LazyColumn(Modifier.weight(1f)) {
                items(state.interests) { interest ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = interest.selected, onCheckedChange = { onInterestClick(interest.id, it) })
                        Text(interest.title)
                    }
                }
            }
            Button(onClick = onConfirmClick, modifier = Modifier.fillMaxWidth()) {
                Text(state.buttonTitle)
            }
        }
    }
}
