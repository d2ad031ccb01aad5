package com.allevan.leapmobile.lorroren.interests.viewmodel

import androidx.lifecycle.ViewModel
import app.interests.InterestsState
import kotlinx.coroutines.flow.Flow
import app.lambdas.IKViewBuilder
import evtelix.store.MutableStateFlowStore

internal class InterestsViewModel(
    val navigator: IKViewBuilder,
    val store: MutableStateFlowStore<InterestsState, InterestsAction>
) : ViewModel() {
    /**
     * Exposes the store's dispatch flow, so the view observes each new InterestsState.
     */
    val stateFlow: Flow<InterestsState> = store.dispatch
}
