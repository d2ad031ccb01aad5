package com.allevan.leapmobile.lorroren.interests.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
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
        // The top stays clear of the screen's floating back and close buttons (64dp).
        Column(Modifier.padding(start = 16.dp, top = 64.dp, end = 16.dp, bottom = 16.dp)) {
            Text(state.title)
            state.subtitle?.let { Text(it) }
            LazyColumn(Modifier.weight(1f)) {
                items(state.interests) { interest ->
                    // The whole row (box and name) toggles the interest.
                    Row(
                        Modifier.fillMaxWidth().heightIn(min = 48.dp)
                            .toggleable(interest.selected, role = Role.Checkbox) { onInterestClick(interest.id, it) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = interest.selected, onCheckedChange = null)
                        Text(interest.title, Modifier.padding(start = 8.dp))
                    }
                }
            }
            Button(onClick = onConfirmClick, modifier = Modifier.fillMaxWidth()) {
                Text(state.buttonTitle)
            }
        }
    }
}
