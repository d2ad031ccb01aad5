package com.allevan.leapmobile.lorroren.interests.viewmodel

import androidx.lifecycle.ViewModel
import app.interests.InterestsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.lambdas.IKViewBuilder
import evtelix.store.MutableStateFlowStore

internal class InterestsViewModel(
    val navigator: IKViewBuilder,
    val store: MutableStateFlowStore
) : ViewModel() {
    /**
     * Exposes the store's state flow, so the view observes each new InterestsState.
     */
    val stateFlow: Flow<InterestsState> = store.state.map { it as InterestsState }
}
